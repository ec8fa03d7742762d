/*
 * Implements a single Action0 whose invoke runs the behaviour chosen by the integer t, with p as
 * the object that branch casts and works on. Branches return different kinds of result: text that
 * embeds a field of p, a view, a built object such as an ad loader, dialog or list, or Unit or
 * null after a side effect like deleting a download, resuming tasks or launching a coroutine. The
 * caller must pair each t with a p of the matching type, since every cast is unchecked and a
 * mismatch throws ClassCastException. Any t outside 0 to 28 falls through to the last branch,
 * which expects a video view.
 */
package app.ui.list

import app.ads.admob.AdListenerCallback
import app.ads.admob.AdmobNativeAd
import app.ads.admob.NativeAdListener
import app.analytics.EventTagLambda
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncListDiffer
import app.media2.BaseActivity
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.task.NovaTask
import com.synerix.android.ump.facebook.ParsedMedia
import com.synerix.android.vidma.player.App
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.house.HouseFamilyActivity
import com.synerix.android.vidma.player.iap.IapActivity
import com.synerix.android.vidma.player.preview.audio.VidmaAudioActivity
import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView
import com.synerix.android.vidma.player.setting.PlaybackSettingActivity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.gson.Gson
import core.AppCoroutines
import app.ui.action.TipDialogAction as FeedbackCallback
import feedback.FeedbackConfig
import app.ui.action.DownloadSettingsCheck as FeedbackDialogTask
import free.video.downloader.converter.music.brasatro.ui.FBVideo
import free.video.downloader.converter.music.brasatro.ui.LoginActivity
import free.video.downloader.converter.music.main.WebMainActivity
import free.video.downloader.converter.music.view.activity.ImgPreviewActivity
import free.video.downloader.converter.music.view.activity.LinkActivity
import free.video.downloader.converter.music.view.view.DownloadVideoButton
import app.home.ui.GridFragment
import app.player.callbacks.MultiListener
import app.player.callbacks.TypeEventData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.media3.MediaInfo2
import app.ui.media.DownloadedVideoMenuDialog
import app.download.ui.OptionsFragment
import app.web.ParseResult
import app.player.ui2.MediaSourceSetupCoroutine
import popup.MenuPopup
import app.functions.Action0
import app.library.ui.SearchFragment
import app.support.ServiceHolder
import app.download.ui2.TaskListAdapter

class MultiAction(
    val t: Int,
    val p: Any?,
) : Action0 {

    override fun invoke(): Any? {
        val p = p
        // Branches without an explicit return give their last expression as the result of invoke.
        return when (t) {
            0 -> {
                // The adapter must be in list mode, since items is cast to ArrayList; the text
                // matches the verbose log in notifyDataChanged.
                val adapter = p as BaseItemAdapter<*>
                "notifyDataChanged: dataList.size: ${(adapter.items as ArrayList<*>).size}"
            }

            1 -> {
                val activity = p as PlaybackSettingActivity
                // runCatching absorbs a failed startActivity, for example when no settings screen
                // handles the picture-in-picture action on this device.
                runCatching {
                    val intent = Intent(
                        Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS,
                        Uri.parse("package:${activity.packageName}")
                    )
                    activity.startActivity(intent)
                }
                Unit
            }

            2 -> {
                val popupDialog = p as MenuPopup
                popupDialog.contentView.findViewById<View>(R.id.rect_royal)
            }

            3 -> {
                val ad = p as AdmobNativeAd
                // Returns the configured AdLoader without requesting an ad; loading is left to
                // whoever receives it.
                AdLoader.Builder(ad.appContext, ad.adUnitId)
                    .forNativeAd(NativeAdListener(ad))
                    .withAdListener(AdListenerCallback(ad, 1))
                    .withNativeAdOptions(
                        if (ad.appContext.resources.getBoolean(R.bool.ad_admob_left_media)) {
                            NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT).build()
                        } else {
                            NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
                        }
                    ).build()
            }

            4 -> {
                val activity = p as ImgPreviewActivity
                "ImgPreviewTT:: onCreate: imgUrl: ${activity.imagePath}"
            }

            5 -> {
                val activity = p as LinkActivity
                "LinkActivityTT:: checkAutoDownload: hasFocus: ${activity.hasFocus}"
            }

            6 -> {
                val menu = p as DownloadedVideoMenuDialog
                // Removes the menu's single task through the downloader before the success event
                // is logged.
                NovaDownloader.delete(listOf(menu.task))
                com.bumptech.glide.AppUtils.logEvent("vp_4_2_1_dled_vid_menu_delete_succ")
                return Unit
            }

            7 -> {
                val button = p as DownloadVideoButton
                "WebParentTag:: updateEndStatus: curStatus: ${button.btnStatus}"
            }

            8 -> {
                // The source is written, read back into a local and then cleared, so the shared
                // field does not carry over to later feedback requests.
                FeedbackConfig.source = "downloader"
                val activity = p as WebMainActivity
                val source = FeedbackConfig.source
                FeedbackConfig.source = ""
                // A finishing activity gets no dialog; otherwise the task runs in the activity's
                // lifecycleScope and is cancelled when that lifecycle is destroyed.
                if (!activity.isFinishing) {
                    val onResult = FeedbackCallback(activity, 0, source)
                    activity.lifecycleScope.launch(block = FeedbackDialogTask(activity, source, false, onResult, null))
                }
                Unit
            }

            9 -> {
                val model = p as ParseResult?
                "WebParentTag:: fabLayoutClick: parseProgress: $model"
            }

            10 -> {
                val dialog = p as OptionsFragment
                "refreshSelect: isDarkTheme: true, isOpenInBackground: ${dialog.iconsSwapped}"
            }

            11 -> {
                val holder = p as ServiceHolder
                (holder.first as App).applicationContext
            }

            12 -> {
                // p is the reference cell the compiler makes for a captured var; its element is
                // read as a nullable String.
                val fileName = p as Ref.ObjectRef<*>
                "WebParentTag::WebView:: initBaseView: fileName: ${fileName.element as String?}"
            }

            13 -> {
                val request = p as WebResourceRequest?
                "shouldOverrideUrlLoading: ===>shouldOverrideUrlLoading.url: ${request?.url}"
            }

            14 -> {
                val detail = p as RenderProcessGoneDetail?
                "WebParentTag::WebView:: onRenderProcessGone: ${detail?.didCrash()}"
            }

            15 -> {
                val activity = p as BaseActivity
                // Reports the end of the activity's startup drawing and returns null instead of
                // Unit.
                activity.reportFullyDrawn()
                return null
            }

            16 -> {
                // requireParentFragment throws IllegalStateException when the grid fragment has no
                // parent fragment.
                val parentFragment = (p as GridFragment).requireParentFragment()
                return parentFragment
            }

            17 -> {
                // Returns a fresh media record with type 0.
                MediaInfo2().apply {
                    mediaType = 0
                }
            }

            18 -> {
                // The click event is logged before any check, so it is recorded even when nothing
                // is played.
                com.bumptech.glide.AppUtils.logEventWithBuilder("vp_5_music_listentoall_click", EventTagLambda(20))
                val fragment = p as SearchFragment
                val adapter = fragment.getListAdapter()
                if (adapter != null) {
                    val currentList = adapter.currentList
                    if (currentList != null) {
                        // Only audio items (media type 3) are passed to the player
                        val audioList = currentList.filter { (it as MediaInfo2).mediaType == 3 }
                        // An empty filtered list, a missing adapter or a detached fragment opens
                        // nothing.
                        if (audioList.isNotEmpty()) {
                            fragment.activity?.let { activity ->
                                app.media4.CompositeFactory.openMusicPlayer(
                                    activity,
                                    "search",
                                    audioList,
                                    fragment.binding.listControlLayout.loopStatus,
                                    true,
                                )
                            }
                        }
                    }
                }
                Unit
            }

            19 -> {
                val adapter = p as TaskListAdapter
                @Suppress("UNCHECKED_CAST")
                (adapter.items as ArrayList<NovaTask>).forEach {
                    // Stopped tasks get status 3 and are resumed; failed tasks with isAddressValid
                    // false are retried; all others are left alone.
                    when {
                        it.isStop -> {
                            it.setStatus(3)
                            NovaDownloader.resumeTask(it)
                        }

                        it.isFail && !it.isAddressValid -> {
                            NovaDownloader.reTryTask(it)
                        }

                        else -> {}
                    }
                }
                // Passing false keeps the header row and redraws only the task rows when the
                // adapter has a header.
                adapter.notifyDataChanged(false)
                Unit
            }

            20 -> {
                val data = p as ParsedMedia?
                return "getParseInfoList: data: ${Gson().toJson(data)}"
            }

            21 -> {
                val holder = p as ServiceHolder
                // Only this field of the holder is cleared; its other members are untouched.
                holder.fifth = null
                return Unit
            }

            22 -> {
                FeedbackConfig.source = "downloader"
                val activity = p as FragmentActivity
                val source = FeedbackConfig.source
                FeedbackConfig.source = ""
                if (!activity.isFinishing) {
                    val onResult = FeedbackCallback(activity, 0, source)
                    activity.lifecycleScope.launch(block = FeedbackDialogTask(activity, source, false, onResult, null))
                }
                Unit
            }

            // Does nothing and returns Unit.
            23 -> Unit

            24 -> {
                val video = p as FBVideo?
                return "onDataReceived: detectVideo: $video"
            }

            25 -> {
                val activity = p as LoginActivity
                "onCreate: type: ${activity.siteName} loginHelper: ${activity.loginHandler}"
            }

            26 -> {
                val listener = p as MultiListener
                val items = mutableListOf<TypeEventData>()

                // The first promotion entry is always added, with its description read from the
                // owning activity's resources.
                items.add(
                    TypeEventData(
                        name = "Vidma Recorder",
                        desc = (listener.owner as HouseFamilyActivity).getString(R.string.video_recorder),
                        pck = "vidma.screenrecorder.videorecorder.videoeditor.pro",
                        url = "https://play.google.com/store/apps/details?id=vidma.screenrecorder.videorecorder.videoeditor.pro&referrer=utm_source%3DVidmaPlyaerApp%26utm_medium%3Dcpc%26utm_campaign%3DINHOUSE-Recorder-014-221128%26anid%3Dadmob",
                        icon = R.drawable.icon_house_family_recorder,
                        bg = R.drawable.bg_house_family_recorder,
                        eventTag = "recorder"
                    )
                )

                // The second entry is added only on API level 28 and above, so the result holds
                // one or two entries.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    items.add(
                        TypeEventData(
                            name = "Vidma Editor",
                            desc = (listener.owner as HouseFamilyActivity).getString(R.string.function_1_info),
                            pck = "vidma.video.editor.videomaker",
                            url = "https://play.google.com/store/apps/details?id=vidma.video.editor.videomaker&referrer=utm_source%3DVidmaPlyaerApp%26utm_medium%3Dcpc%26utm_campaign%3DINHOUSE-Editor%26anid%3Dadmob",
                            icon = R.drawable.icon_house_family_editor,
                            bg = R.drawable.bg_house_family_editor,
                            eventTag = "editor"
                        )
                    )
                }
                return items
            }

            27 -> {
                val activity = p as IapActivity
                // The dialog is built but not shown; touches outside it do not dismiss it.
                ProgressDialog(activity).apply {
                    setCanceledOnTouchOutside(false)
                    setMessage(activity.resources.getString(R.string.Priority_funcs_01))
                }
            }

            28 -> {
                val sb = p as StringBuilder
                "reportInsFbParseError: urlMsgStr: $sb"
            }

            else -> {
                val view = p as GestureControlVideoView
                // Runs in the app-wide scope, so the setup is not cancelled when the view or its
                // screen goes away.
                AppCoroutines.appScope.launch(block = MediaSourceSetupCoroutine(view, null))
                Unit
            }
        }
    }

}
