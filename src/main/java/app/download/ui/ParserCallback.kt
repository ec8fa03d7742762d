package app.download.ui

import android.app.Activity
import analytics.AnalyticsHolder
import app.analytics2.LinkType
import app.library.ui.ProviderFactory
import app.ixviren.FbParser
import app.parser.link.EventMessage
import app.parser.link.ParseMediaCoroutine
import app.settings.ActionRunner
import app.store.keys.AppDispatchers
import app.store.keys.AppScope
import app.store.keys.CoroutineLauncher
import app.tls.AppHelper
import com.synerix.android.downloader.db.task.NovaTask
import com.synerix.android.ump.facebook.ParsedMedia
import fetch.FetchResult
import free.video.downloader.converter.music.brasatro.server.bean.ParserStateBean
import parse.ParseInfo
import storage.StorageInfo

// Callback shared by several call sites; [kind] picks which one it serves.
class ParserCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Always returns Unit. Each kind casts result and the four slots to the types its own call
     * site passed, so pairing a kind with other arguments throws ClassCastException.
     */
    override fun invoke(result: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 differ only in the dialog type cast from first. Both dismiss the
            // dialog on either path.
            0 -> {
                val storageInfo = result as StorageInfo?
                val dialog = first as MediaSelectDialog
                // A null StorageInfo takes the bindItems path, the same as enableNewStorage being
                // false.
                if (storageInfo != null && storageInfo.exists) {
                    AppHelper.openDownloadedTask(third as Activity, fourth as NovaTask)
                    dialog.dismissSafely()
                } else {
                    dialog.listener?.bindItems(second as ParseInfo, dialog.dataList)
                    dialog.dismissSafely()
                }
            }

            1 -> {
                val storageInfo = result as StorageInfo?
                val dialog = first as BaseBottomSheetDialog
                if (storageInfo != null && storageInfo.exists) {
                    AppHelper.openDownloadedTask(third as Activity, fourth as NovaTask)
                    dialog.dismissSafely()
                } else {
                    dialog.listener?.bindItems(second as ParseInfo, dialog.dataList)
                    dialog.dismissSafely()
                }
            }

            2 -> {
                val fetchResult = result as FetchResult<ParsedMedia>
                val media = fetchResult.data
                val onComplete = first as (Any?, Any?) -> Any?
                if (media != null && fetchResult.code == 2000) {
                    AnalyticsHolder.eventBus.logLazily(ProviderFactory(4))
                    onComplete(true, FbParser.buildItems(fetchResult, second as String?, third as String?, fourth as String?))
                } else {
                    AnalyticsHolder.eventBus.logLazily(ProviderFactory(4))
                    onComplete(false, null)
                }
            }

            else -> {
                val parserStateBean = result as ParserStateBean
                // Branches on the enum's ordinal, so reordering parsingState's constants changes
                // which branch runs.
                val state = parserStateBean.parsingState.ordinal
                val url = third as String?
                when (state) {
                    0 -> {
                        AnalyticsHolder.eventBus.logLazily(EventMessage(url, 0))
                        (first as (Any?, Any?) -> Any?).invoke(second as LinkType?, url)
                    }
                    else -> {
                        // fourth is cast only here, so state 0 never needs it. Ordinals other than
                        // 0, 1 and 2 do nothing but return Unit.
                        val callback = fourth as (Any?, Any?) -> Any?
                        when (state) {
                            1 -> {
                                AnalyticsHolder.eventBus.logLazily(ActionRunner(url, 25, parserStateBean))
                                // The same callback is handed to ParseMediaCoroutine, launched on
                                // AppDispatchers.io in AppScope.scope.
                                CoroutineLauncher.launch(AppScope.scope, AppDispatchers.io, ParseMediaCoroutine(parserStateBean, url, callback, null), 2)
                            }
                            2 -> {
                                AnalyticsHolder.eventBus.logLazily(EventMessage(url, 1))
                                callback(false, null)
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
