package app.service.adapter

import android.content.Context
import android.content.Intent
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.purchase.data.PurchaseEvent
import com.bumptech.glide.AppUtils
import app.home.ui.EventBundleSetter
import free.video.downloader.converter.music.downloading.DownloadingActivity
// Imports of the library copies below (not built).
/*
import android.graphics.Rect
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.session.h_2
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.fragment.app.b0_2
import appset.AppSetClient
import appset.AppSetParcels
import appset.AppSetServiceProxy
import cache.ValueResolver
import callbacks.EventCallback
import codec.CodecList
import com.bumptech.glide.b_2
import com.google.android.gms.appset.zza
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.e3
import com.google.android.gms.internal.measurement.p3_2
import com.google.android.gms.internal.measurement.r3
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.gson.internal.k
import common.AppHolder
import extractor.ExtractorInput
import extractor.ExtractorOutput
import extractor.NoOpTrackOutput
import extractor.SeekMap
import extractor.TrackOutput
import extractor.UnseekableSeekMap
import flags.FlagListener
import flags.FlagSupplier
import http.HttpErrorResponse
import inject.InstanceProvider
import media.OptionsFactory
import media.ValueCallback
import modules.VersionSelection
import ogg.StreamSeeker
import request.RequestConfig
import shape.FixedCornerSize
import shape.ShapeModel
import storage.CorruptionHandler
import styles.Styleables
import tracking.AdEventTracker
import versions.VersionChecks
import versions.VersionPolicy
import versions.VersionSource
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap
*/

/**
 * A decompiler merge: the app's own part is the companion's download-history and purchase-event
 * helpers and a plain marker object (ExistAdDialog binds ServiceAdapter(6) to its ad). The rest are
 * copies of library internals (Glide, Gson, ExoPlayer extractors, DataStore, Play services AppSet
 * and measurement flags, UMP, Material, Firebase Performance), kept below in comments: not built,
 * the served libraries run their own code.
 */
class ServiceAdapter(val type: Int) /* : b_2, k,
    OptionsFactory, ValueCallback, EventCallback, ExtractorOutput, CorruptionHandler,
    VersionSource, VersionPolicy, com.google.android.gms.common.api.internal.j,
    ValueResolver, StreamSeeker, UserMessagingPlatform.OnConsentFormLoadFailureListener,
    CodecList, InstanceProvider, FlagListener, FlagSupplier */ {

    /**
     * The extra argument is ignored; only the type is kept.
     */
    constructor(type: Int, extra: Any?) : this(type)

    // The media-session form (library types) is not built.
    /*
    /**
     * This constructor always uses type 8, whatever session or fragment is passed.
     */
    constructor(session: h_2?, fragment: b0_2?) : this(8)

    */
    companion object {
        var instance : ServiceAdapter? = null

        // Material CalendarItemStyle and an HTTP fetcher copy: not built.
        /*
        fun fromStyleResource(context: Context, styleResId: Int): ServiceAdapter {
            // A zero style resource is rejected before any attributes are read.
            AppHolder.checkArgument(
                "Cannot create a CalendarItemStyle with a styleResId of 0",
                styleResId != 0
            )
            val obtainStyledAttributes =
                context.obtainStyledAttributes(styleResId, Styleables.CALENDAR_ITEM)
            val dimensionPixelOffset: Int =
                obtainStyledAttributes.getDimensionPixelOffset(0, 0)
            val dimensionPixelOffset2: Int =
                obtainStyledAttributes.getDimensionPixelOffset(
                    2,
                    0
                )
            // The attribute indices map to Rect as 0 left, 2 top, 1 right and 3 bottom, not in
            // index order.
            val rect = Rect(
                dimensionPixelOffset,
                dimensionPixelOffset2,
                obtainStyledAttributes.getDimensionPixelOffset(1, 0),
                obtainStyledAttributes.getDimensionPixelOffset(3, 0)
            )
            AdEventTracker.readColorStateList(
                context,
                obtainStyledAttributes,
                4
            )
            AdEventTracker.readColorStateList(
                context,
                obtainStyledAttributes,
                9
            )
            AdEventTracker.readColorStateList(
                context,
                obtainStyledAttributes,
                7
            )
            obtainStyledAttributes.getDimensionPixelSize(8, 0)
            ShapeModel.builder(
                context,
                obtainStyledAttributes.getResourceId(5, 0),
                obtainStyledAttributes.getResourceId(6, 0),
                FixedCornerSize(0)
            ).build()
            // All attribute reads must happen before recycle, because the typed array is invalid
            // afterwards.
            obtainStyledAttributes.recycle()
            val instance = ServiceAdapter(2)
            AppHolder.checkValue(rect.left)
            AppHolder.checkValue(rect.top)
            AppHolder.checkValue(rect.right)
            AppHolder.checkValue(rect.bottom)
            return instance

        }

        @Throws(IOException::class)
        fun openGetConnection(str: String): HttpErrorResponse {
            // The caller owns the returned connection, and connect() throws IOException on network
            // failure.
            val openConnection = URL(str).openConnection() as HttpURLConnection
            openConnection.requestMethod = "GET"
            openConnection.connect()
            return HttpErrorResponse(openConnection)
        }

        */
        @JvmStatic
        fun logPurchaseEvent(purchaseEvent: PurchaseEvent) {
            when (purchaseEvent) {
                PurchaseEvent.QueryProductStart -> AppUtils.logEvent("vp_vip_query_start")
                PurchaseEvent.QueryProductSucc -> AppUtils.logEvent("vp_vip_query_succ")
                PurchaseEvent.QueryProductFail -> AppUtils.logEvent("vp_vip_query_fail")
                PurchaseEvent.RestorePurchaseStart -> AppUtils.logEvent("vp_vip_restore_start")
                PurchaseEvent.RestorePurchaseSucc -> AppUtils.logEvent("vp_vip_restore_succ")
                PurchaseEvent.RestorePurchaseFail -> AppUtils.logEvent("vp_vip_restore_fail")
                PurchaseEvent.RestoreViaInAppMsg -> {
                    AppUtils.logEvent("vp_vip_restore_via_in_app_msg")
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        fun showDownloadHistory(
            context: Context?,
            type: String?,
            source: String?,
            show_rating: Boolean = false
        ) {

            // With a null context no activity starts, but the finished counters below are still
            // reset.
            if (context != null) {
                val intent = Intent(context, DownloadingActivity::class.java).apply {
                    putExtra("show_rating", show_rating)
                }
                context.startActivity(intent)
            }
            val downloadRecordManager = NovaDownloader.downloadRecordManager
            // The count is cleared both in memory and in preferences, so the two stay in step. The
            // preference write is applied asynchronously.
            downloadRecordManager.finishedCount.update(0)
            val sharedPreferences = downloadRecordManager.context
                .getSharedPreferences("downloader_preferences", 0)
            sharedPreferences.edit().putInt("recently_download_finished_count", 0).apply()
            AppUtils.logEventWithBuilder("vp_4_2_dl_history_show", EventBundleSetter(type, source, 1))
        }
    }

    // The library interfaces' members: not built.
    /*
    override fun requiresFeature(
        feature: String?,
        mimeType: String?,
        codecCapabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        // This is true only for the secure-playback feature with video/avc. All other pairs return
        // false.
        return "secure-playback" == feature && "video/avc" == mimeType
    }
    /**
     * Both arguments are cast unchecked, so passing anything but an AppSetClient and a
     * TaskCompletionSource throws ClassCastException.
     */
    override fun accept(obj: Any?, obj2: Any?) {
        val client = obj as AppSetClient
        val taskCompletionSource = obj2 as TaskCompletionSource<*>

        val service: AppSetServiceProxy = client.service as AppSetServiceProxy

        val id: Parcelable = zza(
            null,
            null
        )
        val callback = androidx.room.k(
            taskCompletionSource
        )
        val obtain: Parcel = Parcel.obtain()
        obtain.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        // loads the parcel helper class
        AppSetParcels.marker
        // The 1 marks the following parcelable as present; it must come before writeToParcel.
        obtain.writeInt(1)
        id.writeToParcel(obtain, 0)
        obtain.writeStrongBinder(callback)
        val obtain2: Parcel = Parcel.obtain()
        try {
            service.remote.transact(1, obtain, obtain2, 0)
            // This rethrows any exception the remote side wrote into the reply.
            obtain2.readException()
        } finally {
            obtain.recycle()
            obtain2.recycle()
        }
    }


    override fun supportsFeature(
        feature: String?,
        codecCapabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        return false
    }

    override fun build(): RequestConfig {
        return RequestConfig()
    }

    override fun handleCorruption(e: CorruptionException): Any? {
        // Rethrowing propagates corruption to the caller instead of supplying replacement data.
        throw e
    }

    override fun getSeekTimeUs(input: ExtractorInput?): Long {
        return -1
    }

    /**
     * The remote version is requested with the flag set to true only when no local version exists
     * (local version 0).
     */
    override fun selectVersion(
        ctx: Context,
        prefix: String,
        snapshotReader: VersionSource
    ): VersionSelection {
        val rangeInfo = VersionSelection()
        val version = snapshotReader.getLocalVersion(ctx, prefix)
        rangeInfo.localVersion = version
        val minVersion = if (version != 0) {
            snapshotReader.getRemoteVersion(ctx, prefix, false)
        } else {
            snapshotReader.getRemoteVersion(ctx, prefix, true)
        }
        rangeInfo.remoteVersion = minVersion

        // The selection is 0 when neither side has a version, -1 when local is at least remote,
        // and 1 otherwise. For example, local 3 with remote 5 gives 1, and local 5 with remote 5
        // gives -1.
        rangeInfo.selection = if (rangeInfo.localVersion == 0 && minVersion == 0) {
            0
        } else if (rangeInfo.localVersion >= minVersion) {
            -1
        } else 1
        return rangeInfo
    }

    override fun createSeekMap(): SeekMap {
        // The duration passed is one above Long.MIN_VALUE.
        return UnseekableSeekMap(-9223372036854775807L)
    }

    override fun resolve(key: String?, value: String?): String? {
        return null
    }

    override fun getLocalVersion(ctx: Context, prefix: String): Int {
        return VersionChecks.localVersion(ctx, prefix)
    }

    override fun get(): Any {
        val configManager = RemoteConfigManager.getInstance()
        e_2.j(configManager)
        return configManager
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun getRemoteVersion(ctx: Context, prefix: String, s: Boolean): Int {
        return VersionChecks.remoteVersion(ctx, prefix, s)
    }

    /**
     * The collection kind depends on the constructor type: 3 gives ArrayDeque, 4 gives
     * ConcurrentHashMap, and any other value falls through to the last branch.
     */
    override fun x(): Any {
        return when (type) {
            3 -> ArrayDeque<Any>()
            4 -> ConcurrentHashMap<Any, Any>()
            else -> com.google.gson.internal.j<Any, Any>(true)
        }
    }

    override fun onConsentFormLoadFailure(error: FormError) {
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=${error.message}")
    }

    override fun onSeekDone(value: Any?) {
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    override fun startSeek(position: Long) {
    }

    override fun endTracks() {
    }

    override fun onSeekMapReady(seekMap: SeekMap?) {
    }

    /**
     * Every call returns a fresh NoOpTrackOutput, so samples for any track id are dropped.
     */
    override fun track(id: Int, trackType: Int): TrackOutput {
        return NoOpTrackOutput()
    }
    /**
     * Types 27 and 28 read their own flags, and every other type shares the last branch.
     */
    override fun readBooleanFlag(): Any {
        return when (type) {
            27 -> {
                c3_2.b.get()
                e3.a.a() as Boolean
            }
            28 -> {
                p3_2.b.get()
                r3.a.a() as Boolean
            }
            else -> {
                p3_2.b.get()
                r3.b.a() as Boolean
            }
        }

    }
    */

}
