/*
 * Provides adapters for toolbar menus, swipe dismissal, Glide fetchers and loaders, Gson EnumSet
 * construction, webkit boundary proxies, interstitial ad events, consent-update failures,
 * telemetry binder calls and call results. Each interface method casts delegate to the one type
 * its role expects, so a call on an object built for another role fails with ClassCastException.
 * The secondary constructors build the delegate for their role: createDelegate picks an empty
 * container by kind, and the others wrap an error-log lambda, a TextView helper or finished
 * AudioAttributes. onMenuModeChange and get branch on kind; the companion's dispatchMessage fans a
 * lazily built message out to every registered logger.
 */
package app.compat.bridge

// Library internals merged into ComponentHolder (appcompat Toolbar menu dispatch, Material
// SwipeDismissBehavior, Glide loaders, Gson EnumSet constructor, datatransport, GMS telemetry,
// androidx.webkit boundary proxies, Pangle interstitial, UMP consent, Retrofit await, a
// Timber-like logger): not built, the served libraries are used. Moved here unchanged from
// ComponentHolder.kt, which keeps the app role (the lazy debug log its callers use).

import app.dispatch2.PaidEventListener

import http.HttpRequest

import pangle.PangleInterstitialAd

import reporting.ErrorLogLambda

import mediautil.FlagSetBuilder
import mediautil.Platform

import wrapper.NativeWrapper

import viewcompat.InsetsCompat
import viewcompat.InsetsListener
import viewcompat.ViewHelper

import loader.DataLoader
import loader.FetcherFactory
import app.database.Loader
import app.database.LoaderContext
import loader.UriDataLoader

import webkit.WebViewFactory

import accessibility.ViewCommand

import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Parcel
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.T_2

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.e_2
import com.google.android.gms.common.internal.p_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor

import net.ApiCall
import net.ContextComponent
import net.LocaleListWrapper
import net.ResponseWrapper

import parse.ParseResult
import parse.ParseResultSink

import app.player.bridge.MenuHost

import selection.SelectionObserver
import selection.SelectionSource

import menu.MenuCallback
import menu.MenuState

import di.ComponentProvider
import callback.Callback
import inject.InstanceFactory
import inject.InstanceProvider
import schema.EventSchemaManager
import model.Component
import factory.ComponentFactory
import sheet.EdgeToEdgeCallback
import sheet.SheetDialog
import json.JsonConfig
import json.JsonStreamWriter
import registry.AdapterRegistration
import adapter.Adapter
import log.LogRegistry
import functions.Action0
import audio.AudioAttributesApi29
import audio.AudioAttributesApi32
import audio.AudioAttributesSpec
import text.TextViewHelper
import parcel.ParcelHelper
import telemetry.TelemetryClient
import telemetry.TelemetryService
import proxy.BoundaryProxy
import async.PendingResult
import result.Results

import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.EnumSet
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

import kotlin.KotlinNullPointerException

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

import consent.Checks
import consent.ConsentDefaults
import consent.ConsentManager
import consent.ConsentSource
import consent.ConsentWrapper
import app.player.listener.ProviderFactory

import retrofit2.HttpException

/**
 * Shared implementation of many small callbacks and factories; [kind] selects the role
 * and [delegate] holds the object that role works on.
 */
private class ComponentHolderLibraryParts(
    @JvmField val kind: Int,
    @JvmField val delegate: Any?
) : WebViewFactory,
    InsetsListener,
    ComponentProvider,
    PAGInterstitialAdInteractionListener,
    NativeWrapper,
    Loader,
    FetcherFactory,
    ViewCommand,
    InstanceProvider,
    e_2,
    ObjectConstructor<Any>,
    RemoteCall<Any, Any?>,
    Callback,
    LocaleListWrapper,
    SelectionObserver,
    MenuCallback,
    ProviderFactory,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    /**
     * The delegate comes from createDelegate: kinds 6, 14, 20 and 24 get their own empty
     * container, and any other kind gets a HashSet.
     */
    constructor(kind: Int) : this(kind, createDelegate(kind))

    /**
     * This constructor fixes kind 7, with an ErrorLogLambda bound to the given context as its
     * delegate.
     */
    constructor(context: Context) : this(
        kind = 7,
        delegate = ErrorLogLambda().apply { this.context = context }
    )

    /**
     * This constructor fixes kind 25 and wraps the view in a TextViewHelper.
     */
    constructor(view: TextView) : this(25, TextViewHelper(view))

    /**
     * This constructor fixes kind 15. The AudioAttributes are built once, here, and the spec is
     * not kept afterwards.
     */
    constructor(spec: AudioAttributesSpec) : this(15, buildAudioAttributes(spec))

    override fun onMenuModeChange(resource: MenuState) {
        when (kind) {
            // For kind 23, when q() on the decor toolbar returns true the panel is closed.
            // Otherwise the panel is opened only if onPreparePanel for the options panel returns
            // true, so a refused prepare leaves it closed.
            23 -> {
                val menuHost = delegate as MenuHost
                val overflowShowing = menuHost.decorToolbar.toolbar.q()
                val window = menuHost.windowCallback
                // 108 is the support action bar panel feature id.
                if (overflowShowing) {
                    window.onPanelClosed(108, resource)
                } else if (window.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, resource)) {
                    window.onMenuOpened(108, resource)
                }
            }
            else -> {
                // Any other kind treats delegate as a Toolbar. Its providers hear of the change
                // only when there is no expanded menu or it is not showing its overflow, while O_2
                // is told whenever it is non-null.
                val toolbar = delegate as Toolbar
                val expandedMenu = toolbar.a_4.t
                if (expandedMenu == null || !expandedMenu.isShowingOverflow()) {
                    for (provider in toolbar.G.c as CopyOnWriteArrayList<*>) {
                        (provider as T_2).a.s(resource)
                    }
                }
                toolbar.O_2?.onMenuModeChange(resource)
            }
        }
    }

    /**
     * This swipe-dismiss action does something only when w(v) returns true; otherwise it returns
     * false and the view is left untouched.
     */
    override fun perform(v: View): Boolean {
        val d2 = delegate as SwipeDismissBehavior<*>
        if (d2.w(v)) {
            val viewMap = ViewHelper.viewMap
            val isRtl = v.layoutDirection == 1
            val direction = d2.d
            // Direction 0 in a right-to-left layout (layoutDirection 1) or direction 1 in a
            // left-to-right one slides the view left by its width. Every other pairing, such as
            // direction 0 in left-to-right, slides it right.
            if ((direction == 0 && isRtl) || (direction == 1 && !isRtl)) {
                v.offsetLeftAndRight(-v.width)
            } else {
                v.offsetLeftAndRight(v.width)
            }
            // Sets the view fully transparent after the slide, and the method then reports the
            // action as performed.
            v.alpha = 0.0f
            return true
        }
        return false
    }

    /**
     * Reads the Uri through the ContentResolver held as delegate.
     */
    override fun createFetcher(resource: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(delegate as ContentResolver, resource, 0)
    }

    /**
     * Reads the default display again on every call and passes it straight to the listener.
     */
    override fun register(activity: PaidEventListener) {
        val resource = (delegate as WindowManager).defaultDisplay
        activity.onDefaultDisplayChanged(resource)
    }

    /**
     * Only a true accessible adds i to the set. A false value leaves the set unchanged rather than
     * removing i.
     */
    fun setCheckedState(i: Int, accessible: Boolean) {
        val flagSetBuilder = delegate as FlagSetBuilder
        if (accessible) {
            flagSetBuilder.add(i)
        }
    }

    /**
     * Kind 12 builds a new EventSchemaManager on every call, from the factory's Context and the
     * current schema version. Every other kind returns the factory's component after passing it to
     * e_2.j.
     */
    override fun get(): Any {
        when (kind) {
            12 -> {
                val context = (delegate as InstanceFactory).instance as Context
                val version = EventSchemaManager.schemaVersion
                return EventSchemaManager(context, version, "com.google.android.datatransport.events")
            }
            else -> {
                val d2 = (delegate as ComponentFactory).component as Component
                com.bumptech.glide.e_2.j(d2)
                return d2
            }
        }
    }

    /**
     * Replaces the bottom sheet's edge-to-edge callback for the new insets. The previous callback
     * is first taken out of the behavior's W_3 list, so it is not left behind. The new one is
     * added only if the list lacks it, and the insets are returned unchanged.
     */
    override fun onApplyWindowInsets(v: View, viewType: InsetsCompat): InsetsCompat {
        val window = delegate as SheetDialog
        val i = window.edgeToEdgeCallback
        if (i != null) {
            window.behavior.W_3.remove(i)
        }
        val resource = EdgeToEdgeCallback(window.bottomSheet, viewType)
        window.edgeToEdgeCallback = resource
        resource.setWindow(window.window)
        val d2 = window.behavior
        val m = window.edgeToEdgeCallback
        val callbacks = d2.W_3
        if (!callbacks.contains(m)) {
            callbacks.add(m)
        }
        return viewType
    }

    fun clearLocalMessage(i: Int, tag: String?) {
        val tid = delegate as ThreadLocal<*>
        // Reads and drops this thread's stored message when one is present; other threads' values
        // are not affected.
        val message = tid.get() as String?
        if (message != null) {
            tid.remove()
        }
        val value = LogRegistry.loggers.size
    }

    /**
     * Scans the registrations in order under the instance lock. The first one whose dataClass
     * equals c or is a supertype of it wins, so a broad class registered earlier hides narrower
     * ones registered later. Returns null when none matches.
     */
    @Synchronized
    fun findAdapterFor(c: Class<*>): Adapter? {
        val size = (delegate as ArrayList<*>).size
        var i = 0
        while (i < size) {
            val adapterRegistration = (delegate as ArrayList<*>)[i] as AdapterRegistration
            if (adapterRegistration.dataClass.isAssignableFrom(c)) {
                return adapterRegistration.adapter
            }
            i++
        }
        return null
    }

    /**
     * The declared type must be parameterized with a concrete class. EnumSet<Foo> yields an empty
     * EnumSet of Foo, while a raw EnumSet, or one whose argument is a type variable or wildcard,
     * throws JsonIOException.
     */
    override fun construct(): Any {
        val type = delegate as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        // The enum type in this cast only satisfies the compiler; it is erased at runtime.
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<TimeUnit>)
    }

    fun toJson(resource: Any?): String {
        val stringWriter = StringWriter()
        try {
            val dVar = delegate as JsonConfig
            // The writer uses the config's object encoders, value encoders, fallback encoder and
            // null-skipping flag, in that order.
            val jsonWriter = JsonStreamWriter(
                stringWriter,
                dVar.objectEncoders,
                dVar.valueEncoders,
                dVar.fallbackEncoder,
                dVar.ignoreNullValues
            )
            jsonWriter.write(resource)
            jsonWriter.finish()
            // Flushes the output so that buffered text reaches the StringWriter before it is read.
            jsonWriter.output.flush()
        } catch (unused: IOException) {
            // Errors are ignored; whatever was written so far is returned.
        }
        val resource2 = stringWriter.toString()
        return resource2
    }

    /**
     * The loader context is not used; the returned loader wraps this object.
     */
    override fun build(i_p1: LoaderContext): DataLoader {
        return UriDataLoader(this)
    }

    /**
     * Sends the payload held as delegate to the service binder as transaction 1, using the one-way
     * flag. The parcel starts with the interface token, then an int: 0 means there is no payload,
     * and 1 means the parcelled payload follows.
     */
    override fun accept(resource: Any, result: TaskCompletionSource<Any?>) {
        val service = (resource as TelemetryClient).service as TelemetryService
        val obtain = Parcel.obtain()
        obtain.writeInterfaceToken(service.c)
        val resource2 = ParcelHelper.state
        val d5 = delegate as p_2?
        if (d5 == null) {
            obtain.writeInt(0)
        } else {
            obtain.writeInt(1)
            d5.writeToParcel(obtain, 0)
        }
        // The parcel is recycled even if transact throws. The task receives a null result only
        // after the send returns normally.
        try {
            service.b.transact(1, obtain, null, 1)
        } finally {
            obtain.recycle()
        }
        result.setResult(null)
    }

    /**
     * Wraps whatever the selection source provides in a ParseResultSink. A value that is not a
     * ParseResult fails the cast.
     */
    override fun provide(): Any {
        val resource = (delegate as SelectionSource).provide()
        val parseResultSink = ParseResultSink(resource as ParseResult)
        return parseResultSink
    }

    /**
     * Each boundary getter asks the delegate factory for its object and wraps it in a proxy that
     * implements the requested boundary interface.
     */
    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryProxy.createProxy(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryProxy.createProxy(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    override fun createWebView(webview: WebView): WebViewProviderBoundaryInterface {
        return BoundaryProxy.createProxy(
            WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(webview)
        ) as WebViewProviderBoundaryInterface
    }

    /**
     * Feature names come straight from the delegate factory, without a proxy.
     */
    override fun getWebViewFeatures(): Array<String> {
        return (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Each ad event is forwarded only while the ad has a callback set; otherwise it is dropped.
     */
    override fun onAdClicked() {
        val resource = (delegate as PangleInterstitialAd).interstitialAdCallback
        resource?.reportAdClicked()
    }

    override fun onAdDismissed() {
        val resource = (delegate as PangleInterstitialAd).interstitialAdCallback
        resource?.onAdClosed()
    }

    override fun onAdShowed() {
        val d2 = delegate as PangleInterstitialAd
        val resource = d2.interstitialAdCallback
        // A shown ad reports an open and then an impression, both to the same callback.
        if (resource != null) {
            resource.onAdOpened()
            d2.interstitialAdCallback!!.reportAdImpression()
        }
    }

    override fun clear() {
        // Nothing to release.
    }

    /**
     * Resumes the pending result with the throwable wrapped by Results.failure.
     */
    override fun onCallFailure(call: ApiCall, t: Throwable) {
        val k = Results.failure(t)
        (delegate as PendingResult).resume(k)
    }

    /**
     * Clears the manager's pending-request flag while holding its lock, the same lock the
     * manager's other users synchronize on.
     */
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        val m = delegate as ConsentManager
        synchronized(m.lock) {
            m.requestPending = false
        }
    }

    /**
     * There are three outcomes. An unsuccessful status resumes with an HttpException, and a
     * non-null body resumes with the body. A null body resumes with a KotlinNullPointerException
     * that names the service type and method from the request's ContextComponent tag; that tag
     * must be present, or r!! throws.
     */
    override fun deliverResponse(call: ApiCall, response: ResponseWrapper) {
        val isSuccessful = response.rawResponse.isSuccessful()
        val continuation = delegate as PendingResult
        if (!isSuccessful) {
            continuation.resume(Results.failure(HttpException(response)))
        } else {
            val body = response.body
            if (body != null) {
                continuation.resume(body)
            } else {
                val t: HttpRequest = call.request()
                val r = ContextComponent::class.java.cast((t.tags as Map<*, *>)[ContextComponent::class.java])
                val response2 = r!!
                continuation.resume(Results.failure(KotlinNullPointerException("Response from " + response2.serviceType.name + "." + response2.method.name + " was null but response body type was declared as non-null")))
            }
        }
    }

    override fun onMenuItemSelected(menu: MenuState, item: MenuItem): Boolean {
        if (kind == 23) {
            return false
        }
        val c = (delegate as Toolbar).O_2
        return false
    }

    /**
     * The default config is checked with checkNotNull before it is paired with the ConsentSource
     * held as delegate.
     */
    override fun createWrapper(): Any {
        val v = ConsentDefaults.config
        Checks.checkNotNull(v)
        return ConsentWrapper(delegate as ConsentSource, v)
    }

    companion object {
        @JvmStatic
        fun dispatchMessage(produceMsg: Action0) {
            if (LogRegistry.loggers.size > 0) {
                val loggers = LogRegistry.loggers
                var message: Any? = null
                for (logger in loggers) {
                    if (message == null) {
                        if (LogRegistry.loggers.size > 0) {
                            message = produceMsg.invoke()
                        }
                    }
                    logger.clearLocalMessage(3, message as String?)
                }
            }
        }

        /**
         * Marked volatile so that a value written by one thread is visible to reads on other
         * threads.
         */
        @JvmField
        @Volatile
        var sInstance: ComponentHolder? = null

        private fun createDelegate(kind: Int): Any {
            return when (kind) {
                6 -> CopyOnWriteArrayList<Any>()
                14 -> FlagSetBuilder(0)
                20 -> ArrayList<Any>()
                24 -> ThreadLocal<Any>()
                else -> HashSet<Any>()
            }
        }

        /**
         * Content type, flags and usage are always set. The capture policy is applied only from
         * API 29 and the spatialization behavior only from API 32, so on older platforms those
         * spec fields have no effect.
         */
        private fun buildAudioAttributes(d: AudioAttributesSpec): AudioAttributes {
            val builder = AudioAttributes.Builder()
                .setContentType(d.contentType)
                .setFlags(d.flags)
                .setUsage(d.usage)
            val sdkInt = Platform.sdkInt
            if (sdkInt >= 29) {
                AudioAttributesApi29.setAllowedCapturePolicy(builder, d.allowedCapturePolicy)
            }
            if (sdkInt >= 32) {
                AudioAttributesApi32.setSpatializationBehavior(builder, d.spatializationBehavior)
            }
            return builder.build()
        }
    }
}
