/*
 * Routes one task kind to a single library or app call. Each numbered branch casts receiver and
 * the slots first, second and third to the types that kind expects, then makes one main call, in
 * most kinds a helper called on a class that takes the receiver as its first argument. The casts
 * are the only checks: a slot of the wrong type fails with ClassCastException before the branch's
 * main call runs. Kinds 1 and 2 catch failures and report them to a callback, while the other
 * branches let exceptions from their call leave run(). The kinds handled in this block are 0 to
 * 11, then 13.
 */
package app.dispatch3

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.analytics.AnalyticsHolder
import app.callback.ValueChangeHandler
import app.core.AppHolder
import app.data.ContentLoader
import app.data.MultiHolder
import app.download.ui.ParserCallback
import app.events.ResultPoster
import app.facebook.FacebookJsBridge
import app.fetch.FetchResult
import app.ixviren.FbParser
import app.ixviren.FbTaskCallback
import app.load.LoadCallback
import app.player.tracks.OnValueChangeListener
import app.transport.EncodedEvent
import app.transport.TransportContext
import app.transport.callback.ResultCallback
import app.transport.encoding.EventEncoder
import app.transport.runtime.TransportRuntime
import app.transport.scheduling.TaskExecutor
import app.transport.task.DelayedEventTask
import app.ui.binding.AbstractRulerBinding
import app.ui.sheet.SheetHelper
import app.util.AnalyticsLogger
import app.util4.TaggedDelegate
import carousel.CarouselScale
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.AdRequestDispatcher
import com.applovin.impl.AdRequestHolder
import com.applovin.impl.AdViewEventDispatcher
import com.applovin.impl.AdViewPresenter
import com.applovin.impl.AdWebViewHelper
import com.applovin.impl.InterstitialRenderer
import com.applovin.impl.adview.AdViewListener
import com.applovin.impl.mediation.MediationAdHelper
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.AdLoadManager
import com.applovin.impl.sdk.SdkContext
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinAd
import com.synerix.android.ump.facebook.FbContext
import com.synerix.android.ump.facebook.FbParseUtils
import com.synerix.android.ump.facebook.MediaSniffer
import com.synerix.android.ump.facebook.ParsedMedia
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.internal.measurement.BindingInflater
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import free.video.downloader.converter.music.brasatro.ui.FBVideo
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.MediaTypeInfo
import kotlin.jvm.internal.ParseOptions
import org.json.JSONObject

// Library internals merged into MultiTaskRunnable.run() (Mintegral/AppLovin/Pangle init,
// datatransport, Crashlytics user metadata): not built, the served libraries and stand-ins are
// used. Moved here unchanged; MultiTaskRunnable keeps the app kinds 12, 14 and the speed ruler.

            0 -> {
                // The SDK object is read from a property on the adapter class, not from receiver,
                // which this kind never uses. The cast of first to Map<String, String> checks only
                // that it is a Map, because the key and value types are erased at runtime.
                val sdk = MintegralMediationAdapter.mBridgeSdk
                val callback = third as InitializationCompleteCallback
                // The callback is wrapped in TaggedDelegate with tag 3 before being passed to
                // init.
                sdk.init(first as Map<String, String>, second as Context, TaggedDelegate(3, callback))
            }
            /**
             * The four casts run before the try, so a wrong slot type escapes as
             * ClassCastException instead of reaching failure().
             */
            1 -> {
                val loader = receiver as ContentLoader
                val context = second as Context
                val adTag = first as String
                val loadCallback = third as LoadCallback
                // success() is inside the try, so an exception it throws is also passed to
                // failure().
                try {
                    loader.load(context, adTag)
                    loadCallback.success()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    loadCallback.failure(e)
                }
            }
            2 -> {
                val runtime = receiver as TransportRuntime
                val transportContext = first as TransportContext
                val resultCallback = second as ResultCallback
                val event = third as EncodedEvent
                // The logger is read from the TransportRuntime class and is shared by every
                // runtime, not taken from this receiver.
                val logger = TransportRuntime.logger
                try {
                    // An unregistered backend completes the callback with IllegalArgumentException
                    // and schedules nothing.
                    val backend = runtime.backendRegistry.get(transportContext.backendName)
                    if (backend == null) {
                        // For a backendName of "x", the message reads "Transport backend 'x' is
                        // not registered", and the same text is logged and passed to the callback.
                        val message = "Transport backend '" + transportContext.backendName + "' is not registered"
                        logger.warning(message)
                        resultCallback.complete(IllegalArgumentException(message))
                    } else {
                        // Encoding runs before scheduling. An Exception from either is passed to
                        // the callback, but an Error propagates.
                        val encoded = (backend as EventEncoder).encode(event)
                        (runtime.scheduler as TaskExecutor).execute(
                            DelayedEventTask(
                                runtime,
                                transportContext,
                                encoded,
                                1,
                            ),
                        )
                        // Success is reported once the task is handed to the executor, not once
                        // the event is delivered.
                        resultCallback.complete(null)
                    }
                } catch (e: Exception) {
                    // String concatenation turns a null message into the text "null", so an
                    // exception without a message logs "Error scheduling event null". The callback
                    // receives the exception itself.
                    logger.warning("Error scheduling event " + e.message)
                    resultCallback.complete(e)
                }
            }
            /**
             * The argument order differs from the slot order: first carries the listener, second
             * the Activity and third a String, which goes last.
             */
            3 -> {
                val renderer = receiver as InterstitialRenderer
                val activity = second as Activity
                InterstitialRenderer.show(renderer, first as AdViewListener, activity, third as String)
            }
            4 -> {
                AdWebViewHelper.process(
                    receiver as AdWebViewHelper,
                    first as AdWebViewHelper.Callback,
                    second as String,
                    third as String,
                )
            }
            /**
             * The call takes the slots as second, third, first: Context, then observer, then the
             * ViewGroup.
             */
            5 -> {
                AdViewPresenter.attach(
                    receiver as AdViewPresenter,
                    second as Context,
                    third as AppLovinFullscreenAdViewObserver,
                    first as ViewGroup,
                )
            }
            /**
             * Here receiver is the event listener, not an SDK object, and it is passed first,
             * followed by the ad, the view and the error code.
             */
            6 -> {
                AdViewEventDispatcher.dispatch(
                    receiver as AppLovinAdViewEventListener,
                    first as AppLovinAd,
                    second as AppLovinAdView,
                    third as AppLovinAdViewDisplayErrorCode,
                )
            }
            /**
             * In this kind, first is the Activity and second a separate Context, both passed
             * through as given.
             */
            7 -> {
                MaxFullscreenAdImpl.showAdInContext(
                    receiver as MaxFullscreenAdImpl,
                    first as Activity,
                    second as Context,
                    third as MediationAdHelper.AdCallback,
                )
            }
            /**
             * Unlike kind 7, the Activity comes in third, after two Strings.
             */
            8 -> {
                MaxFullscreenAdImpl.showAdWithPlacement(
                    receiver as MaxFullscreenAdImpl,
                    first as String,
                    second as String,
                    third as Activity,
                )
            }
            /**
             * The File in first is passed together with its request and the listener that is told
             * the outcome.
             */
            9 -> {
                AdLoadManager.loadFile(
                    receiver as AdLoadManager,
                    first as File,
                    second as AdLoadManager.AdRequest,
                    third as AdLoadManager.AdLoadListener,
                )
            }
            /**
             * Receiver is cast to SdkContext, not to a helper type, and is passed as the first
             * argument of the image call.
             */
            10 -> {
                ImageViewUtils.loadImageIntoView(
                    receiver as SdkContext,
                    first as String,
                    second as ImageView,
                    third as Uri,
                )
            }
            /**
             * Third must already be a JSONObject, since it is passed on without any parsing here.
             */
            11 -> {
                AdRequestDispatcher.dispatch(
                    receiver as AdRequestDispatcher,
                    first as String,
                    second as AdRequestHolder,
                    third as JSONObject,
                )
            }
            /**
             * The star-projected casts to Map<*, *> and List<*> need no unchecked suppression and
             * check only the container type.
             */
            13 -> {
                // second and first are passed in swapped order relative to the other kinds.
                UserMetadata.writeUpdate(
                    receiver as UserMetadata,
                    second as String,
                    first as Map<*, *>,
                    third as List<*>,
                )
            }
