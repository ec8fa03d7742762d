/*
 * Takes an integer code and runs the matching branch. Each branch casts three untyped slots,
 * target, payload and extra, to the types that code expects and forwards them to a listener,
 * collector or static helper. Most branches are a single call. The branches with their own logic
 * rebuild a period queue for an event collector (codes 1 and 7), complete a task after handling an
 * intent (6), and turn a canceled HTTP call into a failure (25). Codes 8 and 9 save a visited page
 * to the history and retitle a browser tab. A code paired with slots of other types throws
 * ClassCastException at its first cast.
 */
package app.dispatch2

import engine.CollectorHolder
import engine.PlayerImpl
import engine.SubtitleCallback
import legacy.LegacyPeriod
import legacy.LegacyPlayer
import legacystats.LegacyEventCollector
import stats.EventCollector
import source.PeriodId
import source.SourceEventListener
import tracking.PeriodTracker
import collect.ImmutableSeq
import collect.ListBuilder
import playback.TimelinePeriod
import pages.CurrentPageHolder
import media.DispatchInfo
import media.ErrorListener
import intents.IntentHandler
import core.AppHolder
import app.db.dao.WebHistoryBean
import app.db.dao.LimitedListCache
import web.BrowserWebView
import tabs.WebTabController
import ads.AdLoadCallback
import net.ResponseWrapper
import net.ResponseCallback
import net.HttpResponse
import app.library.ui.AudioListFragment
import app.library.ui.SubFolderAudioFragment
import app.library.ui.AudioAdapter
import sessions.SessionInfo
import free.video.downloader.converter.music.web.webview.WebViewGroup
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Pair
import android.view.View
import com.applovin.impl.b1_2
import com.applovin.impl.b8_2
import com.applovin.impl.g5_2
import com.applovin.impl.j4_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.r0_2
import com.applovin.impl.t4_2
import com.applovin.impl.u4_2
import com.applovin.impl.v0_2
import com.applovin.impl.v3_2
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.session.SessionManager
import java.io.IOException
import java.util.concurrent.Executor

// Library internals merged into DispatchTask.dispatch() (ExoPlayer analytics, AppLovin,
// Crashlytics, Firebase Performance sessions, an HTTP callback): not built, the served libraries
// and stand-ins are used. Moved here unchanged; DispatchTask keeps the app cases 8, 9, 27, 28.

            0 -> {
                // Index and period id both come from the factory in target, and the parse session
                // comes from extra. Nothing is stored; the listener receives the three values
                // directly.
                val factory = target as ComponentFactory
                val listener = payload as ComponentEventListener
                val session = extra as ParseSession
                listener.onComponentEvent(factory.index, factory.periodId, session)
            }
            1 -> {
                val holder = target as CollectorHolder
                // The queue is built before any tracker field changes, so every step below sees
                // the same list. It is stored on the tracker through ImmutableSeq.copyOf.
                val queue = (payload as ListBuilder).build()
                val collector = holder.collector as EventCollector
                val player = collector.player
                val tracker = collector.tracker
                tracker.queue = ImmutableSeq.copyOf(queue)
                // Only a non-empty queue updates playing and reading; an empty queue leaves both
                // at their earlier values. Example: queue [A, B] with extra B sets playing to A
                // (index 0) and reading to B.
                if (!queue.isEmpty()) {
                    tracker.playing = queue.get(0) as PeriodId
                    tracker.reading = extra as PeriodId
                }
                // The current period is searched for only when none is set yet, using the player,
                // the new queue, the playing id and the stored period. An existing current value
                // is kept even if the queue changed.
                if (tracker.current == null) {
                    tracker.current = PeriodTracker.findCurrent(
                        player,
                        tracker.queue as ImmutableSeq,
                        tracker.playing as PeriodId?,
                        tracker.period as TimelinePeriod?
                    )
                }
                // The timeline refresh runs last, so it sees the queue, playing, reading and
                // current values set above.
                tracker.refresh((player as PlayerImpl).currentTimeline())
            }
            2 -> {
                // Codes 2 and 3 reach the collector through the holder's current page, which must
                // be a SubtitleCallback. pair.first must be an Int index and pair.second a
                // PeriodId.
                val callback = (target as CurrentPageHolder).current as SubtitleCallback
                val collector = callback.collector as EventCollector
                val pair = payload as Pair<*, *>
                val session = extra as ParseSession
                collector.onEventData(pair.first as Int, pair.second as PeriodId, session)
            }
            3 -> {
                val callback = (target as CurrentPageHolder).current as SubtitleCallback
                val collector = callback.collector as EventCollector
                val pair = payload as Pair<*, *>
                // Same routing as code 2, but extra carries an Exception that goes to onEventError
                // instead of a parse session.
                val exception = extra as Exception
                collector.onEventError(pair.first as Int, pair.second as PeriodId, exception)
            }
            4 -> {
                val info = target as DispatchInfo
                // Here the listener comes from payload, while index and period id are read from
                // the DispatchInfo in target.
                val listener = payload as ErrorListener
                val exception = extra as Exception
                listener.onError(info.index, info.periodId, exception)
            }
            5 -> {
                val period = target as IndexedPeriod
                val listener = payload as SourceEventListener
                val session = extra as ParseSession
                // The period id is cast again because IndexedPeriod's field is not typed as
                // PeriodId here.
                listener.onSourceEvent(period.index, period.periodId as PeriodId, session)
            }
            6 -> {
                val handler = target as IntentHandler
                val intent = payload as Intent
                @Suppress("UNCHECKED_CAST")
                val source = extra as TaskCompletionSource<Void>
                // The finally block completes the task even when handle throws, so anything
                // waiting on it is released; the exception still propagates afterwards. setResult,
                // unlike trySetResult, throws IllegalStateException if the source was already
                // completed.
                try {
                    handler.handle(intent)
                } finally {
                    source.setResult(null)
                }
            }
            7 -> {
                val holder = target as CollectorHolder
                val queue = (payload as ListBuilder).build()
                // Code 7 repeats code 1 step for step for the legacy collector, using PeriodKey
                // ids, findCurrentPeriod and refreshTimeline.
                val collector = holder.collector as LegacyEventCollector
                val player = collector.player
                val tracker = collector.tracker
                tracker.queue = ImmutableSeq.copyOf(queue)
                if (!queue.isEmpty()) {
                    tracker.playing = queue.get(0) as PeriodKey
                    tracker.reading = extra as PeriodKey
                }
                if (tracker.current == null) {
                    tracker.current = PeriodTracker.findCurrentPeriod(
                        player,
                        tracker.queue as ImmutableSeq,
                        tracker.playing as PeriodKey?,
                        tracker.period as LegacyPeriod?
                    )
                }
                tracker.refreshTimeline(player.currentTimeline)
            }
            10 -> {
                // Codes 10 to 24 only cast their slots and pass them to one static method of the
                // target's class. The casts must match exactly or the branch throws before the
                // call.
                val first = payload as String
                val second = extra as String
                com.applovin.impl.adview.a_2.m(target as com.applovin.impl.adview.a_2, first, second)
            }
            11 -> {
                val ad = payload as com.applovin.impl.sdk.ad.b_2
                val callback = extra as AdLoadCallback
                b1_2.a(target as b1_2, ad, callback)
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val list = payload as List<Nothing>
                val callback = extra as AdLoadCallback
                b1_2.b(target as b1_2, list, callback)
            }
            13 -> {
                val request = payload as com.applovin.impl.sdk.network.e_2
                val listener = extra as AppLovinPostbackListener
                b8_2.e(target as b8_2, request, listener)
            }
            14 -> {
                val taskRecord = payload as u4_2
                val configurationLoadedListener = extra as t4_2.a_2
                g5_2.e(target as g5_2, taskRecord, configurationLoadedListener)
            }
            15 -> {
                val executor = payload as Executor
                val callback = extra as j4_2.b_2
                j4_2.d(target as j4_2, executor, callback)
            }
            16 -> {
                val event = payload as String
                val ad = extra as MaxAd
                l2_2.B(target as MaxAdReviewListener, event, ad)
            }
            17 -> {
                val adViewListenerWrapper = payload as com.applovin.impl.mediation.ads.a_2.a_3
                val adHolder = extra as com.applovin.impl.mediation.d_2.b_2
                MaxAdViewImpl.b(target as MaxAdViewImpl, adViewListenerWrapper, adHolder)
            }

            18 -> {
                val event = payload as String
                val error = extra as MaxError
                MaxFullscreenAdImpl.b_2.a(target as MaxFullscreenAdImpl.b_2, event, error)
            }

            19 -> {
                val request = payload as com.applovin.impl.sdk.network.d_2
                val listener = extra as AppLovinPostbackListener
                com.applovin.impl.sdk.network.b_2.e(target as com.applovin.impl.sdk.network.b_2, request, listener)
            }

            20 -> {
                val adInfo = payload as r0_2
                val activity = extra as Activity
                v0_2.b(target as v0_2, adInfo, activity)
            }

            21 -> {
                val view = payload as View
                @Suppress("UNCHECKED_CAST")
                val list = extra as List<Nothing>
                v3_2.b(target as v3_2, view, list)
            }
            22 -> {
                val trackerId = payload as String
                val runnable = extra as Runnable
                v3_2.c(target as v3_2, trackerId, runnable)
            }
            23 -> {
                val requestedAd = payload as y1_2
                @Suppress("UNCHECKED_CAST")
                val list = extra as List<Nothing>
                z1_2.b(target as z1_2, requestedAd, list)
            }
            24 -> {
                val throwable = payload as Throwable
                @Suppress("UNCHECKED_CAST")
                val map = extra as Map<String, String>
                // The unchecked cast only checks that extra is a Map. Its entries are passed
                // unverified along with the throwable.
                CrashlyticsCore.i(target as CrashlyticsCore, throwable, map)
            }
            25 -> {
                val responseWrapper = (target as androidx.recyclerview.widget.d_2).c as ResponseWrapper
                // Cancellation is read before any callback runs. A call canceled after its
                // response arrived is therefore still reported through onFailure with an
                // IOException saying Canceled, and extra is never cast in that case.
                val canceled = responseWrapper.call.isCanceled()
                val callback = payload as ResponseCallback
                // A canceled call is reported as a failure instead of delivering the response
                if (canceled) {
                    callback.onFailure(responseWrapper, IOException("Canceled"))
                } else {
                    callback.onResponse(responseWrapper, extra as HttpResponse)
                }
            }
            26 -> {
                // Unlike code 25 there is no cancellation check; the throwable from extra always
                // goes to onFailure.
                val responseWrapper = (target as androidx.recyclerview.widget.d_2).c as ResponseWrapper
                val callback = payload as ResponseCallback
                val throwable = extra as Throwable
                callback.onFailure(responseWrapper, throwable)
            }
            else -> {
                val context = payload as Context
                val sessionInfo = extra as SessionInfo
                // This branch needs a Context in payload and a SessionInfo in extra, and passes
                // both to SessionManager.d.
                SessionManager.d(target as SessionManager, context, sessionInfo)
            }

// App cases 8 (save a visited page to the web history) and 9 (retitle a browser tab): no caller
// builds a DispatchTask with these codes; they wait here for the browser's history DAO
// (WebHistoryBean, historyDao) and WebViewGroup/WebTabController.
            8 -> {
                // Save the visited page to the web history and publish the updated list
                val context = target as Context?
                val applicationContext = context?.applicationContext ?: return
                // A null context or a null url ends the branch without effect. So does a null or
                // empty title, or the url about:blank.
                val url = payload as String? ?: return
                val title = extra as String?
                if (title.isNullOrEmpty() || TextUtils.equals(url, "about:blank")) return
                // The database and its DAO may be null. Every DAO call below uses a safe call, so
                // with no DAO the branch only builds the bean.
                val db = AppHolder.getDatabase(applicationContext)
                val historyDao = db?.historyDao()
                // Each url has at most one history row here. A known url keeps its bean and gets
                // the new title and a fresh timestamp, while a new url gets a bean with an empty
                // favIcon.
                var bean = historyDao?.queryByUrl(url)
                if (bean == null) {
                    bean = WebHistoryBean(
                        createTimeMillis = System.currentTimeMillis(),
                        url = url,
                        title = title,
                        favIcon = ""
                    )
                } else {
                    bean.title = title
                    bean.createTimeMillis = System.currentTimeMillis()
                }
                // insert2 is called for new and updated beans alike. The list from getAll is then
                // handed to publishTopItems.
                historyDao?.insert2(bean)
                LimitedListCache.publishTopItems(historyDao?.getAll())
            }
            9 -> {
                val webViewGroup = target as WebViewGroup
                val webView = payload as BrowserWebView
                // If the WebView has no label in this group, nothing changes and the listener is
                // not told.
                val webLabel = WebViewGroup.findLabelByWebView(webViewGroup, webView)
                if (webLabel != null) {
                    webViewGroup.updateLabel(webLabel, extra as String)
                    // The listener is notified only after the label is updated, and it must be a
                    // WebTabController or the cast throws.
                    val listener = webViewGroup.infoChangedListener
                    if (listener != null) {
                        (listener as WebTabController).onWebViewChanged()
                    }
                }
            }
