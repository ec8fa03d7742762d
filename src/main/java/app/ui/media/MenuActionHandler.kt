/*
 * Turns menu taps, dialog results, storage checks, parser states and subtitle picks into actions,
 * using one callback class whose integer kind picks the branch. Each instance is built with a kind
 * and three captured values, and is then handed as a callback to dialogs and helpers, which later
 * call invoke with their result. Some branches chain: an audio or video menu branch builds a
 * second handler (kind 4 or 8) and gives it to a rename dialog, so the confirmed name comes back
 * into this class. The meaning and type of target, payload and extra change with kind, and each
 * branch casts them to what it expects.
 */
package app.ui.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.AsyncListDiffer
import app.analytics2.AnalyticsLogger
import app.analytics2.LinkType
import app.browser.DetectionHost
import app.core.AppHolder
import app.data.MultiTypeHolder
import app.data.NetworkStreamBean
import app.data.SubtitleBean
import app.dialog.ActionType
import app.dialog.ConfirmDialogFragment
import app.dialog.MediaActionDialog
import app.dialog.RenameDialogFragment
import app.dialog.VideoInfoDialogFragment
import app.download.ui2.DownloadingCallback
import app.download.ui2.TaskListAdapter
import app.library.ui.BaseRecyclerFragment
import app.library.ui.ProviderFactory
import app.ixviren.LinkSource
import app.ixviren.ParseResultCallback
import app.ixviren.ParserDataFetch
import app.media2.MediaOperator
import app.media3.MediaInfo2
import app.download.ui.MediaSelectDialog
import app.prefs.PrefsKt
import app.settings.ActionRunner
import app.solver.StringUtils
import strings.StringUtils2
import app.access.AccessResult
import app.store.keys.AppScope
import app.store.keys.BackgroundScope
import app.solver.StringBuilderFactory
import app.subtitle.LoadSubtitleCoroutine
import app.subtitle.SubtitleViewHandler
import app.tls.AppHelper
import app.ui.action.ClickActionHandler
import helpers.ActivityUtils
import app.util2.Pair2
import app.util3.AppHelpers
import app.util3.CollectionUtils
import app.video2.ContextComponent
import app.video2.NetworkStreamFragment
import app.video2.VideoListFragment
import app.web.UrlDataCache
import alerts.ResizableDialog
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.task.NovaTask
import com.synerix.android.vidma.player.debug.DebugMediaInfoActivity
import free.video.downloader.converter.music.brasatro.server.bean.ParserStateBean
import parse.ParseInfo

/**
 * Callback shared by several menus and dialogs; [kind] selects which action runs
 * with the captured [target], [payload] and [extra] values.
 */
class MenuActionHandler : Function1<Any?, Any?> {
    /**
     * Kinds 0 to 9 have their own branches; any other value falls to the subtitle branch at the
     * end of invoke.
     */
    private val kind: Int
    /**
     * Together with payload and extra, this holds whatever the chosen kind casts it to, so a
     * handler built with mismatched values fails with a ClassCastException only when invoke runs.
     */
    private val target: Any?
    private val payload: Any?
    private val extra: Any?

    constructor(kind: Int, target: Any?, extra: Any?, payload: String) {
        // The payload is typed String here but stored as Any?, so the same field also serves kinds
        // that keep non-string payloads.
        this.kind = kind
        this.target = target
        this.payload = payload
        this.extra = extra
    }

    /**
     * Fixes kind 6, the parser-state branch: a detection host, the link text and the callback that
     * receives the parse result.
     */
    constructor(target: DetectionHost, payload: String, extra: ParseResultCallback) {
        this.kind = 6
        this.target = target
        this.payload = payload
        this.extra = extra
    }

    /**
     * Takes the same four fields as the first constructor in a different order; every parameter
     * but kind is Any?, so the compiler cannot catch swapped arguments.
     */
    constructor(payload: Any?, target: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.target = target
        this.extra = extra
    }

    /** A tapped entry of the media action sheet goes to invoke. */
    fun onAction(type: ActionType) {
        invoke(type)
    }

    /** A confirmed text (a new file name from the rename dialog) goes to invoke. */
    fun onText(text: String) {
        invoke(text)
    }

    /**
     * The result is always Unit. A parameter of the wrong type for the current kind throws at the
     * cast rather than being ignored.
     */
    override fun invoke(parameter: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0: rename a downloaded task. Payload holds the current name and the second
                // element of the extra pair is appended to the new name.
                val newName = parameter as String
                val task = (target as DownloadedVideoMenuDialog).task
                val oldName = (extra as Pair<*, *>).second as String
                // An unchanged name does nothing and logs nothing. Otherwise, for "clip" plus
                // ".mp4" the task is renamed to "clip.mp4".
                if (!(payload as String).contentEquals(newName)) {
                    NovaDownloader.renameTask(task.taskId, StringBuilderFactory.create(newName).append(oldName).toString())
                    com.bumptech.glide.AppUtils.logEvent("vp_4_2_1_dled_vid_menu_rename_succ")
                }
            }
            1 -> {
                // Kind 1: a parse succeeded. The result is logged and forwarded to the function
                // held in extra.
                val parseInfo = parameter as ParseInfo
                val cache = target as UrlDataCache
                val parse = cache.getParseInfo()
                // The page URL is copied into adapterPageUrl, so the detect-success call runs only
                // the first time a given URL is seen and not on repeat results for it.
                if (parse.adapterPageUrl != parse.url) {
                    parse.adapterPageUrl = parse.url
                    AppHelpers.sendNewDetectSuccess(LinkType.COMMON, parse.url)
                }
                // Unlike the call above, this event is logged on every invocation, tagged with the
                // site name held in payload.
                val logBundle = Bundle()
                logBundle.putString("site", payload as String)
                AnalyticsLogger.logEvent(logBundle, "new_detect_success_1")
                (extra as Function1<Any?, Unit>).invoke(parseInfo)
            }
            2 -> {
                val newName = parameter as String
                // Kind 2: when the name differs from payload, every entry in the selection
                // dialog's list gets the new name plus the suffix in extra, and the item chosen by
                // pickItem becomes the binding's view model.
                if (!(payload as String).contentEquals(newName)) {
                    val fragment = target as MediaSelectDialog
                    for (media in fragment.dataList as List<ParseInfo>) {
                        media.name = StringBuilderFactory.create(newName).append(extra as String).toString()
                    }
                    val binding = fragment.binding
                    if (binding != null) {
                        binding.viewModel = CollectionUtils.pickItem(fragment.dataList) as ParseInfo
                    }
                    com.bumptech.glide.AppUtils.logEvent("vp_4_1_web_dl_popup_rename_succ")
                }
            }
            3 -> {
                val action = parameter as ActionType
                val fragment = payload as BaseRecyclerFragment
                val media4 = this.target as MediaInfo2
                when (action) {
                    ActionType.MENU_RENAME -> {
                        val raw = media4.displayName
                        val dot = StringUtils.findIndex(".", raw, 6)
                        // A findIndex result of -1 keeps the whole name as the base with an empty
                        // extension. If it returns 4 for "song.mp3", the base is "song" and the
                        // extension ".mp3".
                        val base = if (dot == -1) media4.displayName else media4.displayName.substring(0, dot)
                        val ext = if (dot == -1) "" else media4.displayName.substring(dot, media4.displayName.length)
                        // The extension rides in the kind 4 handler's payload, so the rename
                        // dialog edits only the base and the extension is appended again later.
                        val handler = MenuActionHandler(4, fragment, media4, ext)
                        com.bumptech.glide.AppUtils.logEvent("vp_1_3_3_home_mus_menu_rename_click")
                        val rename = RenameDialogFragment()
                        rename.confirmCallback = ClickActionHandler(base, 7, handler)
                        rename.cancelCallback = ProviderFactory(2)
                        val bundle = Bundle()
                        bundle.putString("video_name", base)
                        rename.arguments = bundle
                        val fm = fragment.childFragmentManager
                        val tx = fm.beginTransaction()
                        tx.add(rename, "RenameDialog")
                        // commitAllowingStateLoss lets the dialog be added even after the fragment
                        // has saved its state; that transaction may then be lost on restore.
                        tx.commitAllowingStateLoss()
                    }
                    ActionType.MENU_DELETE -> {
                        com.bumptech.glide.AppUtils.logEvent("vp_1_3_3_home_mus_menu_delete_click")
                        val confirm = ConfirmDialogFragment()
                        confirm.onConfirmCallback = ActionRunner(fragment, 21, media4)
                        confirm.onCancelCallback = ProviderFactory(3)
                        val ctx = fragment.getContext()
                        // Message and title are set only while the fragment has a context;
                        // otherwise the dialog shows without them.
                        if (ctx != null) {
                            confirm.message = ctx.getString(2132017291)
                            confirm.title = ctx.getString(2132018167)
                        }
                        val fm = fragment.childFragmentManager
                        val tx = fm.beginTransaction()
                        tx.add(confirm, "ConfirmDialog")
                        tx.commitAllowingStateLoss()
                    }
                    ActionType.MENU_SHARE -> {
                        val uri = media4.uri
                        // Without a URI, nothing is shared and no event is logged.
                        if (uri != null) {
                            com.bumptech.glide.AppUtils.logEvent("vp_1_3_3_home_mus_menu_share_click")
                            val ctx = (extra as MediaActionDialog).requireContext()
                            app.share.ShareUtils.shareUri(ctx, uri, "audio/*")
                        }
                    }
                    ActionType.MENU_INFO -> {
                        com.bumptech.glide.AppUtils.logEvent("vp_1_3_3_home_mus_menu_info_click")
                        val info = VideoInfoDialogFragment()
                        info.videoInfo = media4
                        info.show(fragment.childFragmentManager, "MediaInfoDialog")
                    }
                    ActionType.MENU_EDIT -> {
                        com.bumptech.glide.AppUtils.logEvent("vp_1_3_3_home_mus_menu_edit_click")
                        val menuDialog = extra as MediaActionDialog
                        // The store page opens only while the menu dialog is still attached.
                        if (menuDialog.getContext() != null) {
                            AppHelper.openUrl(menuDialog.activity, "https://play.google.com/store/apps/details?id=" + "com.example.cliptool")
                        }
                    }
                    ActionType.DEBUG -> {
                        val menuDialog = extra as MediaActionDialog
                        val ctx = menuDialog.requireContext()
                        val intent = Intent(ctx, DebugMediaInfoActivity::class.java)
                        // The debug screen receives only the item's toString text, not the item
                        // itself.
                        intent.putExtra("debug_info", media4.toString())
                        menuDialog.startActivity(intent)
                    }
                }
            }
            4 -> {
                val newName = parameter as String
                val fragment = target as BaseRecyclerFragment
                // Kind 4: validates the name typed in the audio rename dialog. An empty name, or
                // one that the matches call flags against ".mp4", is refused with a toast.
                if (StringUtils2.matches(newName, ".mp4", true) || newName.length == 0) {
                    Toast.makeText(fragment.requireContext(), "Invalid Audio Name!", 0).show()
                } else {
                    val full = StringBuilderFactory.create(newName).append(payload as String).toString()
                    val adapter = fragment.getListAdapter()
                    var exists = false
                    if (adapter != null) {
                        // The duplicate check compares the full name, base plus extension, with
                        // every display name in the adapter's current list. When the fragment has
                        // no adapter, no check is made.
                        for (item in (adapter.items as AsyncListDiffer<*>).currentList) {
                            if ((item as MediaInfo2).displayName == full) {
                                exists = true
                                break
                            }
                        }
                    }
                    if (exists) {
                        Toast.makeText(fragment.requireContext(), "Audio Name Existed!", 0).show()
                    } else {
                        val media4 = extra as MediaInfo2
                        val newFull = newName + payload as String
                        // The fragment, the item, the new full name and code 17 go into the
                        // callback that handles the rename result. Nothing is renamed when the
                        // item has no URI.
                        val cb = MultiTypeHolder(fragment, media4, newFull, 17)
                        val uri = media4.uri
                        if (uri != null) {
                            MediaOperator.renameMedia(AppHolder.context(), uri, media4.localPath, newFull, cb)
                        }
                    }
                }
            }
            5 -> {
                // Kind 5: the result of a storage access request for a download task. A null
                // result counts as denied.
                val storage = parameter as AccessResult?
                val task = this.payload as NovaTask
                val adapter = this.target as TaskListAdapter
                if (storage != null && storage.granted) {
                    // On a grant, the adapter's observer is told about the task, if one is set,
                    // and the task is marked visited.
                    val observer = adapter.selectionObserver as DownloadingCallback?
                    if (observer != null) {
                        observer.notifyTask(task)
                    }
                    NovaDownloader.visitRecordManager.markTaskVisited(task.taskId)
                } else {
                    // On a denial, the task status is reset to 0, the adapter state is set to
                    // false, and a dialog is shown using the context of the view held in extra.
                    task.setStatus(0)
                    adapter.updateState(false)
                    val ctx = (extra as View).context
                    ActivityUtils.showDialog(ResizableDialog(ctx, 2))
                }
            }
            6 -> {
                val resource = parameter as ParserStateBean<*>
                // Kind 6 branches on the position of the parser state in its enum. Positions
                // beyond 2 do nothing.
                when (resource.parsingState.ordinal) {
                    0 -> {
                        val linkType = com.bumptech.glide.AppUtils.toLinkType(LinkSource.LINK)
                        (target as DetectionHost).handleLink(linkType, payload as String)
                    }
                    1 -> {
                        // The fetch runs on the IO dispatcher in the background scope, with the
                        // link from payload and the result callback from extra.
                        AppScope.launchTask(
                            BackgroundScope.instance,
                            kotlinx.coroutines.Dispatchers.IO,
                            ParserDataFetch(resource, payload as String, extra as ParseResultCallback, null),
                            2
                        )
                    }
                    2 -> {
                        (extra as ParseResultCallback).onResult(false, null)
                    }
                    else -> {}
                }
            }
            7 -> {
                // Kind 7 mirrors kind 3 for video items, with video event names, a kind 8 rename
                // handler, video sharing and different callback codes.
                val action = parameter as ActionType
                val fragment = payload as VideoListFragment
                val media4 = this.target as MediaInfo2
                when (action) {
                    ActionType.MENU_RENAME -> {
                        val raw = media4.displayName
                        val extIndex = StringUtils.findIndex(".", raw, 6)
                        val base = if (extIndex == -1) media4.displayName else media4.displayName.substring(0, extIndex)
                        val ext = if (extIndex == -1) "" else media4.displayName.substring(extIndex, media4.displayName.length)
                        val handler = MenuActionHandler(8, fragment, media4, ext)
                        com.bumptech.glide.AppUtils.logEvent("vp_1_3_1_home_vid_menu_rename_click")
                        val rename = RenameDialogFragment()
                        rename.confirmCallback = ClickActionHandler(base, 13, handler)
                        rename.cancelCallback = ProviderFactory(11)
                        val bundle = Bundle()
                        bundle.putString("video_name", base)
                        rename.arguments = bundle
                        val fm = fragment.childFragmentManager
                        val tx = fm.beginTransaction()
                        tx.add(rename, "RenameDialog")
                        tx.commitAllowingStateLoss()
                    }
                    ActionType.MENU_DELETE -> {
                        com.bumptech.glide.AppUtils.logEvent("vp_1_3_1_home_vid_menu_delete_click")
                        // Unlike the audio branch, this confirm dialog gets no message or title.
                        val confirm = ConfirmDialogFragment()
                        confirm.onConfirmCallback = ActionRunner(fragment, 28, media4)
                        confirm.onCancelCallback = ProviderFactory(12)
                        val fm = fragment.childFragmentManager
                        val tx = fm.beginTransaction()
                        tx.add(confirm, "ConfirmDialog")
                        tx.commitAllowingStateLoss()
                    }
                    ActionType.MENU_SHARE -> {
                        val uri = media4.uri
                        if (uri != null) {
                            com.bumptech.glide.AppUtils.logEvent("vp_1_3_1_home_vid_menu_share_click")
                            val ctx = (extra as MediaActionDialog).requireContext()
                            app.share.ShareUtils.shareUri(ctx, uri, "video/*")
                        }
                    }
                    ActionType.MENU_INFO -> {
                        com.bumptech.glide.AppUtils.logEvent("vp_1_3_1_home_vid_menu_info_click")
                        val info = VideoInfoDialogFragment()
                        info.videoInfo = media4
                        info.show(fragment.childFragmentManager, "MediaInfoDialog")
                    }
                    ActionType.MENU_EDIT -> {
                        com.bumptech.glide.AppUtils.logEvent("vp_1_3_1_home_vid_menu_edit_click")
                        val menuDialog = extra as MediaActionDialog
                        if (menuDialog.getContext() != null) {
                            AppHelper.openUrl(menuDialog.activity, "https://play.google.com/store/apps/details?id=" + "com.example.cliptool")
                        }
                    }
                    ActionType.DEBUG -> {
                        val menuDialog = extra as MediaActionDialog
                        val ctx = menuDialog.requireContext()
                        val intent = Intent(ctx, DebugMediaInfoActivity::class.java)
                        intent.putExtra("debug_info", media4.toString())
                        menuDialog.startActivity(intent)
                    }
                }
            }
            8 -> {
                // Kind 8 mirrors kind 4 for videos. The fragment supplies its adapter through
                // currentAdapter, and the rename callback gets code 20.
                val newName = parameter as String
                val fragment = target as VideoListFragment
                if (StringUtils2.matches(newName, ".mp4", true) || newName.length == 0) {
                    Toast.makeText(fragment.requireContext(), "Invalid Video Name!", 0).show()
                } else {
                    val full = StringBuilderFactory.create(newName).append(payload as String).toString()
                    val adapter = fragment.currentAdapter()
                    var exists = false
                    if (adapter != null) {
                        for (item in (adapter.items as AsyncListDiffer<*>).currentList) {
                            if ((item as MediaInfo2).displayName == full) {
                                exists = true
                                break
                            }
                        }
                    }
                    if (exists) {
                        Toast.makeText(fragment.requireContext(), "Video Name Existed!", 0).show()
                    } else {
                        val media4 = extra as MediaInfo2
                        val newFull = newName + payload as String
                        val cb = MultiTypeHolder(fragment, media4, newFull, 20)
                        val uri = media4.uri
                        if (uri != null) {
                            MediaOperator.renameMedia(AppHolder.context(), uri, media4.localPath, newFull, cb)
                        }
                    }
                }
            }
            9 -> {
                // Kind 9: menu for a saved network stream. Rename opens the fragment's bookmark
                // editor and delete asks for confirmation first; debug and info actions fall
                // through to the empty else.
                val action = parameter as ActionType
                val fragment = payload as NetworkStreamFragment
                val bean = this.target as NetworkStreamBean
                when (action) {
                    ActionType.MENU_RENAME -> {
                        fragment.showEditBookmarkDialog(bean)
                    }
                    ActionType.MENU_DELETE -> {
                        val confirm = ConfirmDialogFragment()
                        confirm.onConfirmCallback = ContextComponent(fragment, 0, bean)
                        confirm.onCancelCallback = ProviderFactory(13)
                        val ctx = fragment.getContext()
                        if (ctx != null) {
                            confirm.message = ctx.getString(2132017291)
                            confirm.title = ctx.getString(2132018168)
                        }
                        val fm = fragment.childFragmentManager
                        val tx = fm.beginTransaction()
                        tx.add(confirm, "ConfirmDialog")
                        tx.commitAllowingStateLoss()
                    }
                    ActionType.MENU_EDIT -> {
                        val menuDialog = extra as MediaActionDialog
                        if (menuDialog.getContext() != null) {
                            AppHelper.openUrl(menuDialog.activity, "https://play.google.com/store/apps/details?id=" + "com.example.cliptool")
                        }
                    }
                    ActionType.MENU_SHARE -> {
                        // Share opens the store page for this app's own package name and does not
                        // share the stream.
                        val menuDialog = extra as MediaActionDialog
                        val ctx = menuDialog.getContext()
                        if (ctx != null) {
                            val pkg = ctx.packageName
                            AppHelper.openUrl(menuDialog.activity, "https://play.google.com/store/apps/details?id=$pkg")
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                // Fallback kind: loads the chosen subtitle in the prefs scope and runs the
                // callback from extra, but only while the subtitle view has not been dismissed.
                val subtitle = payload as SubtitleViewHandler
                val ctx = target as Context
                val callback = extra as Function0<Unit>
                val item = parameter as SubtitleBean
                if (!subtitle.dismissed) {
                    AppScope.launchTask(PrefsKt.scope, null, LoadSubtitleCoroutine(item, subtitle, ctx, callback, null), 3)
                }
            }
        }
        return Unit
    }
}
