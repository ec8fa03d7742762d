package app.download.ui

// Kinds of ParserCallback that nothing constructs (only kinds 0 and 1 are used, by MediaSelectDialog
// and ClickDispatcher): 2, the Facebook fetch result, and the default, the server parse state; they
// wait for FetchResult, EventMessage, ParseMediaCoroutine and the app.store.keys launch helpers
// (declared nowhere). Moved here unchanged; not built.
// The parts are kept as a comment, so the file builds to nothing until they can come back.
/*

import app.analytics2.LinkType
import app.library.ui.ProviderFactory
import app.ixviren.FbParser
import app.parser.link.EventMessage
import app.parser.link.ParseMediaCoroutine
import app.settings.ActionRunner
import app.store.keys.AppDispatchers
import app.store.keys.AppScope
import app.store.keys.CoroutineLauncher
import com.synerix.android.ump.facebook.ParsedMedia
import fetch.FetchResult
import free.video.downloader.converter.music.brasatro.server.bean.ParserStateBean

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
*/
