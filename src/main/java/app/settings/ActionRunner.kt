/*
 * Dispatches on caseId to one of thirty branches (0 to 28 plus else), each casting the captured
 * values to the types it expects, so a caller must pair each caseId with matching arguments or the
 * cast fails at run time. Text-only branches build a String from the captured values as they are
 * when invoke runs. Action branches return Unit after side effects. Those side effects include
 * launching work in lifecycle scopes, clearing a pendingAction field around a callback, opening an
 * intent URI, or deleting media on the IO dispatcher.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.task.NovaTask
import com.synerix.android.vidma.player.App
import com.synerix.android.vidma.player.setting.PlaybackSettingActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import free.video.downloader.converter.music.data.LabelData
import free.video.downloader.converter.music.brasatro.server.bean.ParserStateBean
import free.video.downloader.converter.music.main.WebMainActivity
import free.video.downloader.converter.music.web.ui.WebFragment
import free.video.downloader.converter.music.web.webview.WebViewGroup
import java.io.File
import java.net.URISyntaxException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.callback.BooleanCallback
import app.data.MultiTypeHolder
import app.core.AppHolder
import app.media3.MediaInfo2
import app.download.ui2.TaskListAdapter
import app.download4.DownloadViewModel
import app.download4.OnlineFragment
import app.download4.OnlineRefreshContinuation
import app.listener.CheckResultListener
import app.logging.Loggers
import app.logs.LogMessages
import app.library.ui.BaseRecyclerFragment
import app.media2.deleteFile
import app.media2.deleteMedia
import parse.ParseInfo
import app.ui.action.ActionHandler
import app.ui.action.DownloadSettingsCheck
import app.video2.VideoListFragment
import app.web.UrlDataCache
import app.web.AdapterCacheProxy
import app.web.WebCallback
import app.web.WebTaskRunner

// Runs one of several small actions, chosen by caseId, on the two captured values.
class ActionRunner(
    val first: Any?,
    val caseId: Int,
    val second: Any?,
) : () -> Any? {

    /**
     * Any caseId outside 0 to 28, negative ones included, lands in else, which treats first as a
     * MediaInfo2 and second as a MultiTypeHolder exactly like case 22.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            val dialog = first as MaxTaskDialog
            val activity = second as PlaybackSettingActivity
            // The loader runs in the dialog's lifecycleScope, so it is cancelled when the dialog's
            // lifecycle is destroyed; it reads only activity.binding, so clearing
            // playbackController next does not affect it.
            dialog.lifecycleScope.launch(block = MaxTaskSettingLoader(activity))
            activity.playbackController = null
            Unit
        }

        1 -> {
            // localUri is interpolated as is, so a null value shows as the text null; the second
            // value is labelled mimeType in the message.
            val pro = (first as NovaTask).localUri
            val dest = second as String
            "createBinding: path:$pro, mimeType: $dest"
        }

        2 -> {
            // The Ref holders themselves are passed on, so NovaDownloader.describeTask sees
            // whatever they contain when invoke runs, not when this runner was built.
            val pro = first as Ref.ObjectRef<*>
            val dest = second as Ref.LongRef
            NovaDownloader.describeTask(pro, dest)
        }

        3 -> {
            // Same pattern as case 2, pairing a LongRef holder with a File for describeFile.
            val pro = first as Ref.LongRef
            val dest = second as File
            NovaDownloader.describeFile(pro, dest)
        }

        4 -> {
            // The task id is read from the LongRef's element at invoke time, and the source URL
            // comes from the ParseInfo.
            val pro = first as Ref.LongRef
            val dest = second as ParseInfo
            "NovaDownloadTT:: download: 开始下载 m3u8:::  taskid::  " + pro.element + " :::" + dest.sourceUrl
        }

        5 -> {
            val pro = first as UrlDataCache
            val dest = second as AdapterCacheProxy
            // dataSet.size is measured when invoke runs, so the message reports the size at that
            // moment, e.g. 0 for an empty data set.
            pro.tag + ":: onDataChanged: size: " + dest.dataSet.size
        }

        6 -> {
            val pro = first as UrlDataCache
            val dest = second as String
            pro.tag + ":: interceptUrl: 直接解析 ====> " + dest
        }

        7 -> {
            // isSupportCommon() is called on every invoke, and dest is rendered through its
            // toString().
            val pro = first as UrlDataCache
            val dest = second as ParseInfo
            "WebParentTag::WebView onDataChanged: isNotRefresh: false, isSupportCommon: " + pro.isSupportCommon() + ", info " + dest
        }

        8 -> {
            val pro = first as Ref.IntRef
            val dest = second as UrlDataCache
            // The shared counter is bumped before LogMessages receives the holder, then the
            // cache's loader retries; e.g. a count of 2 becomes 3 for this retry.
            pro.element++
            Loggers.main.debug(LogMessages(pro, 1))
            dest.loader.retry()
            Unit
        }

        9 -> {
            val pro = first as WebFragment
            val dest = second as WebCallback
            // pendingAction is cleared before the callback runs, so a new pending action set by
            // the callback itself survives; case 23 uses the opposite order.
            pro.pendingAction = null
            dest.invoke()
            Unit
        }

        10 -> {
            // Only the list's size and the ObjectRef's current element are used; the star
            // projections mean no element type is checked.
            val pro = first as ArrayList<*>
            val dest = second as Ref.ObjectRef<*>
            "WebParentTag:: initLabelView: dataList.size: " + pro.size + ", curLabel: " + dest.element
        }

        11 -> {
            // Both values may be null; a null view URL or request prints as null, since
            // dest?.getUrl() short-circuits.
            val pro = first as String?
            val dest = second as WebResourceRequest?
            "WebParentTag:: shouldOverrideUrlLoading: view.url: " + pro + ", url: " + dest?.getUrl()
        }

        12 -> {
            val pro = first as String
            val dest = second as WebMainActivity
            val intent: Intent
            try {
                // Parsing with URI_INTENT_SCHEME turns an intent: string into an Intent; a
                // malformed string throws URISyntaxException, which the catch records to
                // Crashlytics and prints without starting anything.
                intent = Intent.parseUri(pro, Intent.URI_INTENT_SCHEME)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing the component and selector after parsing means the URI cannot name an
                // explicit target; resolution goes through action, data and the added BROWSABLE
                // category.
                intent.setComponent(null)
                intent.selector = null
                // With an empty match list startActivity is never called, so no
                // ActivityNotFoundException is raised for an unhandled URI.
                val list = dest.getPackageManager()
                    .queryIntentActivities(intent, 0)
                if (list.isNotEmpty()) {
                    dest.startActivity(intent)
                }
            } catch (e: URISyntaxException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
            Unit
        }

        13 -> {
            // BooleanCallback variant 0 wraps the listener; a finishing activity answers false at
            // once without launching the check.
            val callback = BooleanCallback(second as CheckResultListener, 0)
            val activity = first as WebMainActivity
            if (activity.isFinishing) {
                callback.invoke(false)
            } else {
                // Otherwise the check runs in the activity's lifecycleScope with the key
                // downloader and false, receiving ActionHandler(0, callback) that wraps the same
                // callback.
                val handler = ActionHandler(0, callback)
                activity.lifecycleScope.launch(
                    block = DownloadSettingsCheck(
                        activity, "downloader",
                        false, handler
                    )
                )
            }
            Unit
        }

        14 -> {
            // Both flags are read from their holders at invoke time, not when the runner was
            // created.
            val isAllInLoading = first as Ref.BooleanRef
            val isAllComplete = second as Ref.BooleanRef
            "checkDownloadStatus: isAllInLoading: " + isAllInLoading.element + ", isAllComplete: " + isAllComplete.element
        }

        15 -> {
            val iconPath = first as String?
            val labelData = second as LabelData?
            "notifyLabelInfo: iconPath: " + iconPath + ", labelData: " + labelData
        }

        16 -> {
            val pro = first as WebViewGroup
            val dest = second as String?
            "WebParentTag:: loadUrl curLabel: " + pro.curLabel + ", loadUrl: " + dest
        }

        17 -> {
            val pro = first as LabelData?
            val dest = second as WebViewGroup
            "WebParentTag:: closeLabel: labelBean: " + pro + "， curLabel：" + dest.curLabel
        }

        18 -> {
            // destUri is the ObjectRef's element at invoke time, and it may be null.
            val pro = first as Uri?
            val dest = second as Ref.ObjectRef<*>
            "saveToMediaStore: fromUri: " + pro + ", destUri: " + dest.element
        }

        19 -> {
            val pro = first as Uri?
            val toUri = second as Uri?
            "moveFromUriToUri: fromUri: " + pro + ", toUri: " + toUri
        }

        20 -> {
            val pro = first as ParseInfo
            // dest may be null, in which case the merge status prints as null through the safe
            // call.
            val dest = second as NovaTask?
            "videoIsChecked: fileType: " + pro.fileType + ", findTask?.getMergeStatus(): " + dest?.mergeStatus
        }

        21 -> {
            val pro = first as BaseRecyclerFragment
            val dest = second as MediaInfo2
            // The observer handed to both delete helpers is built from this fragment and media
            // item with variant 18 before the URI is checked.
            val observer =
                MultiTypeHolder(pro, dest, null, 18)
            dest.uri
                ?.let { uri ->
                    val application: App = AppHolder.instance()
                    if (URLUtil.isFileUrl(uri.toString())) {
                        // Deletion runs in GlobalScope on Dispatchers.IO, so it is not cancelled
                        // when the fragment goes away; deleteFile takes (uri, application,
                        // observer) but deleteMedia takes (uri, observer, application).
                        GlobalScope.launch(
                            Dispatchers.IO,
                            block = { deleteFile(
                                uri, application, observer
                            ) },
                        )
                    } else {
                        GlobalScope.launch(
                            Dispatchers.IO,
                            block = { deleteMedia(
                                uri, observer, application
                            ) },
                        )
                    }
                }
            Unit
        }

        22 -> {
            // Unlike case 21 the observer comes from the caller, and second is cast only inside
            // let, so a null uri skips that cast entirely.
            val pro = first as MediaInfo2
            pro.uri
                ?.let { uri ->
                    val application: App = AppHolder.instance()
                    val fileUrl = URLUtil.isFileUrl(uri.toString())
                    val observer = second as MultiTypeHolder
                    if (fileUrl) {
                        GlobalScope.launch(
                            Dispatchers.IO,
                            block = { deleteFile(
                                uri, application, observer
                            ) },
                        )
                    } else {
                        GlobalScope.launch(
                            Dispatchers.IO,
                            block = { deleteMedia(
                                uri, observer, application
                            ) },
                        )
                    }
                }
            Unit
        }

        23 -> {
            // The action runs first and pendingAction is cleared after it, so any pending action
            // the call assigns to the adapter is overwritten with null.
            val pro = first as Function0<*>
            val dest = second as TaskListAdapter
            pro.invoke()
            dest.pendingAction = null
            Unit
        }

        24 -> {
            val callback = BooleanCallback(second as CheckResultListener, 1)
            val activity = first as FragmentActivity
            if (activity.isFinishing) {
                callback.invoke(false)
            } else {
                val handler = ActionHandler(0, callback)
                activity.lifecycleScope.launch(
                    block = DownloadSettingsCheck(
                        activity, "downloader",
                        false, handler
                    )
                )
            }
            Unit
        }

        25 -> {
            val pro = first as String?
            val dest = second as ParserStateBean<*>
            "ServerParserTT:: serverParse: SUCCESS, website: " + pro + ", bean.parserData: " + dest.parserData
        }

        26 -> {
            val pro = first as OnlineFragment
            val dest = second as DownloadViewModel
            // launchWhenCreated holds OnlineRefreshContinuation until the fragment's lifecycle is
            // at least CREATED, then runs it with the view model and fragment.
            pro.lifecycleScope.launchWhenCreated(
                OnlineRefreshContinuation(
                    dest,
                    pro
                )
            )
            Unit
        }

        27 -> {
            val pro = first as OnlineFragment
            // pendingAction is cleared before the optional function runs; a null second only
            // clears the field.
            pro.pendingAction = null
            val dest = second as Function0<*>?
            dest?.invoke()
            Unit
        }

        28 -> {
            val pro = first as VideoListFragment
            val dest = second as MediaInfo2
            // Same deletion flow as case 21, for a VideoListFragment with observer variant 27.
            val observer =
                MultiTypeHolder(pro, dest, null, 27)
            dest.uri
                ?.let { uri ->
                    val application: App = AppHolder.instance()
                    if (URLUtil.isFileUrl(uri.toString())) {
                        GlobalScope.launch(
                            Dispatchers.IO,
                            block = { deleteFile(
                                uri, application, observer
                            ) },
                        )
                    } else {
                        GlobalScope.launch(
                            Dispatchers.IO,
                            block = { deleteMedia(
                                uri, observer, application
                            ) },
                        )
                    }
                }
            Unit
        }

        else -> {
            // Repeats case 22: the caller supplies the MultiTypeHolder, cast only when the item
            // has a uri.
            val pro = first as MediaInfo2
            pro.uri
                ?.let { uri ->
                    val application: App = AppHolder.instance()
                    val fileUrl = URLUtil.isFileUrl(uri.toString())
                    val observer = second as MultiTypeHolder
                    if (fileUrl) {
                        GlobalScope.launch(
                            Dispatchers.IO,
                            block = { deleteFile(
                                uri, application, observer
                            ) },
                        )
                    } else {
                        GlobalScope.launch(
                            Dispatchers.IO,
                            block = { deleteMedia(
                                uri, observer, application
                            ) },
                        )
                    }
                }
            Unit
        }
    }
}
