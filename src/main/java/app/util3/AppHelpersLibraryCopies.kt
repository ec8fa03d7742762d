/*
 * Standalone helpers with no shared logic: keyframe parsing wrappers, an ad-request extra, a
 * packed duration encoder, a depth-first tree walk, emoji font provider lookup, an image-loading
 * registry builder, a path-data parser, a database builder guard, instant-app detection and a
 * one-thread executor. Path parsing is the only chained flow: parseSvgPathData cuts the string at
 * command letters with nextStart, and parseFloats reads each segment by calling extract repeatedly
 * with one reused ExtractFloatResult. The only mutable shared state is the pair of top-level
 * fields that cache the instant-app answer, which isInstantApp2 reads and writes together under
 * its lock.
 */
package app.util3

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.webkit.URLUtil
import androidx.room.RoomDatabase
import app.analytics2.AnalyticsLogger
import app.analytics2.LinkType
import app.anim.AnimatableScaledValue
import app.anim.AnimatableValue
import app.anim.parser.KeyframesParser
import app.anim.parser.ValueParsers
import app.assetfd.AssetFdComponent
import app.assets.AssetComponent
import app.bitmap.BitmapDecoderAdapter
import app.bitmap.BitmapSampler
import app.bitmap.ExtraHeaderParser
import app.bitmap.FrameBitmapDecoder
import app.bitmap.FrameDecoder
import app.bitmap.HeaderParser
import app.bitmap.PassThroughDecoder
import app.bitmap.PlatformBitmapDecoder
import app.bitmap.PoolBitmapEncoder
import app.bitmap.SampledBitmapDecoder
import app.bytebuf.ByteBufferFrameInitializer
import app.check.Checks
import app.support.Decoder
import app.combo.ComboComponent
import app.composition.ParseContext
import app.decode.GifBytesTranscoder
import app.drawable.AnimatedDrawableDecoder
import app.drawable.ResDrawableDecoder
import app.drawbytes.DrawableBytesTranscoder
import app.emoji.EmojiFontConfig
import app.emoji.EmojiFontLoader
import app.emoji.SigningCompositeFactory
import app.font.FontRequestSpec
import app.frames.FrameInitializer
import app.gif.GifBufferDecoder
import app.gif.GifImage
import app.gif.GifStreamDecoder
import app.gifdecoder.GifFrameSource
import app.hls.HlsSource
import app.imageload.ImageModule
import app.json.JsonInput
import app.json.JsonSource
import app.loader.ContextUriLoaderFactory
import app.loader.FileLoaderFactory
import app.loader.ImageUrl
import app.loader.LoaderFactory
import app.loader.ResourceDrawableLoaderFactory
import app.loader.ResourceFdLoaderFactory
import app.loader.UriStreamLoaderFactory
import app.media4.CompositeFactory
import app.mediastore.MediaStoreLoaderFactory
import app.metrics.DisplayScale
import app.naming.MediaNames
import app.net.UrlLoaderFactory
import app.compat.bridge.ComponentHolder
import app.path.PathNode
import app.platform.Platforms
import app.res.LoaderComponent
import app.res.StreamComponent
import app.resolver.ResolverComponent
import app.resuri.ResourceUriFactory
import app.rewind.BufferRewinderFactory
import app.support.BytesTranscoder
import app.support.NamedThreadFactory
import app.time.DurationUnits
import app.tree.TreeNode
import app.treewalk.TreeVisitor
import app.util.UrlMatchers
import app.web.UrlDataCache
import com.synerix.android.vidma.player.App
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.data.l_2
import com.bytedance.sdk.openadsdk.api.PAGRequest
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.gms.internal.measurement.y1_2
import free.video.downloader.converter.music.main.WebMainActivity
import free.video.downloader.converter.music.util.MediaNameType
import free.video.downloader.converter.music.web.data.WebMediaModel
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.enums.EnumEntries
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

// Copies of library internals (Lottie, Glide, emoji2, PathParser, Room, Pangle, kotlin.time, jsoup,
// firebase-iid, instant apps) that were merged into AppHelpers.kt; not built: the served libraries
// are used instead. Moved here unchanged from AppHelpers.kt.

// Application context the cached instant-app result belongs to.
@JvmField
var appContext: Context? = null

/**
 * Cached instant-app answer; null means not yet computed. isInstantApp2 resets it to null before
 * computing again whenever appContext no longer matches.
 */
@JvmField
var isInstantAppCache: Boolean? = null

/**
 * Parses keyframes scaled by DisplayScale.factor() with the standard value parser and true as the
 * last flag, then wraps them with the tag 3; the low and high variants below differ only in scale,
 * parser, flag and tag.
 */
fun createFrameDecoder(source: JsonSource, options: ParseContext): AnimatableValue {
    var samplingStrategy =
        KeyframesParser.parse(source, options, DisplayScale.factor(), ValueParsers.standard, true)
    return AnimatableValue(samplingStrategy, 3)
}

/**
 * Copies the mediation watermark into the request's extra-info map; url only gates the call and
 * its value is never stored.
 */
fun addAdmobWatermark(
    r: PAGRequest,
    url: String?,
    mediationAdConfiguration: MediationAdConfiguration
) {
    // An empty or null url, or an empty or null watermark, leaves the request untouched.
    if (TextUtils.isEmpty(url)) {
        return
    }
    val watermark: String? = mediationAdConfiguration.getWatermark()
    if (TextUtils.isEmpty(watermark)) {
        return
    }
    // An existing map is reused so entries already in it are kept, and a new HashMap is created
    // only when none is set; setExtraInfo is called in both cases.
    var extraInfo: MutableMap<String, Any?>? = r.getExtraInfo()
    if (extraInfo == null) {
        extraInfo = HashMap()
    }
    extraInfo.put("admob_watermark", watermark)
    r.setExtraInfo(extraInfo)
}

// Encodes the value as a raw duration: nanoseconds shifted left by one, or
// milliseconds shifted left by one with the lowest bit set when nanoseconds would overflow.
fun durationFromUnit(value: Int, unit: DurationUnit): Long {
    // DurationUnit constants are ordered from NANOSECONDS up to DAYS, so this takes NANOSECONDS
    // through SECONDS; an Int count of seconds is at most about 2.1e18 ns, which still fits a Long
    // after the shift.
    if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
        return DurationUnits.convert(value.toLong(), unit, DurationUnit.NANOSECONDS) shl 1
    }
    val longValue: Long = value.toLong()
    val mNANOSECONDS = DurationUnit.NANOSECONDS
    // The nanosecond bound 4611686018426999999 is expressed in the caller's unit so the range
    // check compares like with like; an Int inside it takes the nanosecond form, larger counts in
    // coarse units fall through to milliseconds.
    val comparableSelector: Long = DurationUnits.convert(4611686018426999999L, mNANOSECONDS, unit)
    if (-comparableSelector <= longValue && longValue <= comparableSelector) {
        return DurationUnits.convert(longValue, unit, mNANOSECONDS) shl 1
    }
    // The millisecond conversion uses java.util.concurrent.TimeUnit, which saturates at
    // Long.MIN_VALUE and Long.MAX_VALUE rather than overflowing, and the result is then clamped to
    // ±4611686018427387903 so the shift below cannot overflow.
    val mMILLISECONDS = DurationUnit.MILLISECONDS
    val convert: Long = mMILLISECONDS.toTimeUnit().convert(longValue, unit.toTimeUnit())
    val clamped = when {
        convert < -4611686018427387903L -> -4611686018427387903L
        convert > 4611686018427387903L -> 4611686018427387903L
        else -> convert
    }
    // Example: a clamped value of 10 ms becomes (10 shl 1) + 1 = 21; the set low bit marks
    // milliseconds, while the nanosecond branches always leave it clear.
    return (clamped shl 1) + 1L
}

/**
 * Walks the subtree under root depth first without a stack, calling enter before a node's children
 * and exit after them, with depth counted from 0 at root. Example for root with leaf children A
 * and B: enter(root,0), enter(A,1), exit(A,1), enter(B,1), exit(B,1), exit(root,0). Siblings of
 * root are never visited, because the climb stops at depth 0 and the root check below ends the
 * walk.
 */
fun traverseTree(action: TreeVisitor, root: TreeNode) {
    var i: Int
    var node: TreeNode? = root
    i = 0

// Start with initial node element. Depth is 0.
    while (node != null) {
        action.enter(node, i)

// Proceed with first child if there is one.
        if (node.childCount() > 0) {
            node = node.childNodes()[0]
            i++
            continue
        }

// No more children, pop from stack until we find unvisited node and go to its right (first unvisited) sibling.
// If no unvisited node is found and we hit the root element return
        while (node!!.nextSibling() == null && i > 0) {
            // Each finished node is closed and the walk climbs to its parent, decrementing depth,
            // until an ancestor has a next sibling or depth 0 is reached.
            action.exit(node, i)
            node = node.parent
            i--
        }

// All children processed, pop current node.
// If we hit root here, it means the traverse is completed.
        action.exit(node, i)
        // Reaching root here means every descendant has had exit called, so the walk ends even if
        // root has a next sibling.
        if (node === root) {
            break
        }

// Proceed with pos+1 (next sibling).
        node = node.nextSibling()
    }
}

/**
 * Finds an emoji font content provider and builds a font request for it, or returns null when none
 * qualifies. Only the first provider whose package carries FLAG_SYSTEM is used; an empty query
 * result, providers without applicationInfo, or a lookup failure all lead to null.
 */
fun createEmojiFontConfig(context: Context): EmojiFontConfig? {
    // On API 28 and above the signing-certificate variant of the factory is used to read the
    // provider's signatures; both are built with the argument 15.
    val mutableConfigUsingSigningCerts: CompositeFactory = if (Build.VERSION.SDK_INT >= 28) {
        SigningCompositeFactory(15)
    } else {
        CompositeFactory(15)
    }
    val pm = context.packageManager
    Checks.checkNotNull(pm, "Package manager required to locate emoji font provider")
    val resolveInfos =
        pm.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
    var providerInfo: ProviderInfo? = null
    // Only a provider from a system package is accepted.
    for (resolveInfo in resolveInfos) {
        val pi = resolveInfo.providerInfo ?: continue
        val ai = pi.applicationInfo ?: continue
        // The mask must match exactly, so only providers installed as part of the system image are
        // accepted.
        if ((ai.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
            providerInfo = pi
            break
        }
    }
    var emojiCompatConfig: FontRequestSpec? = null
    if (providerInfo != null) {
        try {
            val providerAuthority = providerInfo.authority
            val providerPackage = providerInfo.packageName
            // Every signature's bytes go into one list, and that list is wrapped as the single
            // certificate set of the font request.
            val signatures =
                mutableConfigUsingSigningCerts.getSigningSignatures(pm, providerPackage)
            val signatureByteArrayList: MutableList<ByteArray> = ArrayList()
            for (signature in signatures) {
                signatureByteArrayList.add(signature.toByteArray())
            }
            emojiCompatConfig = FontRequestSpec(
                providerAuthority, providerPackage, "emojicompat-emoji-font",
                Collections.singletonList(signatureByteArrayList)
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // A package that disappears between the query and the signature lookup is logged and
            // leaves the config null, so the function returns null instead of throwing.
            Log.wtf("emoji2.text.DefaultEmojiConfig", e)
        }
    }
    return if (emojiCompatConfig != null) EmojiFontConfig(EmojiFontLoader(context,
        emojiCompatConfig)) else null
}

/**
 * Builds an image-loading Registry from the Glide instance's pools and context: header parsers
 * first, then decoders, loader factories, encoders, rewinders and transcoders, each call adding to
 * the same registry in this order. Several source and target pairs are registered more than once
 * with different components, so the order of these calls is part of the result. After the
 * built-ins, a non-empty manifestModules list throws and the generated module, if any, registers
 * its own components last.
 */
fun createGlideRegistry(
    glide: Glide,
    manifestModules: List<*>,
    annotationGeneratedModules: ImageModule?
): Registry {
    // These pool and option values come from fields of the Glide instance and its context; the
    // same bitmapPool and arrayPool are shared by most components built below.
    val bitmapPool = glide.a
    val glideContext = glide.c
    val context = glideContext.applicationContext
    val optionsWrapper = glideContext.h
    val registry = Registry()

    val imageHeaderParser = HeaderParser()
    // Additions to the parser list are done while holding the lock on registry.g, so the list is
    // not modified concurrently with other holders of that lock.
    synchronized(registry.g) { registry.g.parsers.add(imageHeaderParser) }
    // A second header parser is added only on API 27 and above.
    if (Build.VERSION.SDK_INT >= 27) {
        val pageHeaderParser = ExtraHeaderParser()
        synchronized(registry.g) { registry.g.parsers.add(pageHeaderParser) }
    }
    val resources: Resources = context.getResources()
    val headerParsers = registry.e()
    val arrayPool = glide.d
    val gifBufferDecoder = GifBufferDecoder(context, headerParsers, bitmapPool, arrayPool)
    val parcelFrameDecoder = FrameDecoder(bitmapPool, FrameInitializer(24))
    val downsampler = BitmapSampler(
        registry.e(),
        resources.getDisplayMetrics(),
        bitmapPool,
        arrayPool
    )
    val byteBufferBitmapDecoder: Decoder
    val fileDescriptorBitmapDecoder: Decoder
    // Platform bitmap decoders are chosen only when both API 28+ holds and the options map has the
    // d_2 key; otherwise both decoders wrap the shared downsampler, one directly and one through
    // an adapter with the array pool.
    if (Build.VERSION.SDK_INT >= 28
        && (optionsWrapper.values as Map<*, *>).containsKey(com.bumptech.glide.d_2::class.java)
    ) {
        fileDescriptorBitmapDecoder = PlatformBitmapDecoder(1)
        byteBufferBitmapDecoder = PlatformBitmapDecoder(0)
    } else {
        byteBufferBitmapDecoder = SampledBitmapDecoder(downsampler, 0)
        fileDescriptorBitmapDecoder = BitmapDecoderAdapter(downsampler, 2, arrayPool)
    }

    // The animated drawable decoders for streams and buffers exist only on API 28 and above, and
    // they are registered before every other decoder in this function.
    if (Build.VERSION.SDK_INT >= 28) {
        registry.d(
            "Animation", InputStream::class.java,
            Drawable::class.java,
            AnimatedDrawableDecoder(
                ComboComponent(headerParsers, false, arrayPool, 28), 1
            )
        )
        registry.d(
            "Animation", ByteBuffer::class.java,
            Drawable::class.java,
            AnimatedDrawableDecoder(
                ComboComponent(headerParsers, false, arrayPool, 28), 0
            )
        )
    }

    val resourceDrawableDecoder = ResDrawableDecoder(context)
    val resourceLoaderFileStreamUriDecoder = PoolBitmapEncoder(
        arrayPool
    )
    val webpDrawableDecoder = BytesTranscoder(13, false)
    val byteBufferGifDecoder = GifBytesTranscoder(1)
    val contentResolver: ContentResolver = context.getContentResolver()
    registry.a(ByteBuffer::class.java, LoaderFactory(5))
    registry.a(InputStream::class.java, ComponentHolder(12, arrayPool))
    // Building Bitmaps
    registry.d(
        "Bitmap",
        ByteBuffer::class.java,
        Bitmap::class.java,
        byteBufferBitmapDecoder
    )
    registry.d(
        "Bitmap",
        InputStream::class.java,
        Bitmap::class.java,
        fileDescriptorBitmapDecoder
    )
    // This decoder is skipped when the build fingerprint is exactly "robolectric"; the frame
    // decoder registered next for the same pair is added in every case.
    if ("robolectric" != Build.FINGERPRINT) {
        registry.d(
            "Bitmap",
            ParcelFileDescriptor::class.java,
            Bitmap::class.java,
            SampledBitmapDecoder(downsampler, 1)
        )
    }
    registry.d(
        "Bitmap",
        ParcelFileDescriptor::class.java,
        Bitmap::class.java,
        parcelFrameDecoder
    )
    registry.d(
        "Bitmap",
        AssetFileDescriptor::class.java,
        Bitmap::class.java,
        FrameDecoder(bitmapPool, FrameInitializer(23))
    )
    registry.c(Bitmap::class.java, Bitmap::class.java, LoaderFactory.identity)
    registry.d(
        "Bitmap",
        Bitmap::class.java,
        Bitmap::class.java,
        PassThroughDecoder(0)
    )
    registry.b(Bitmap::class.java, resourceLoaderFileStreamUriDecoder)
    // Bitmap Drawables
    registry.d(
        "BitmapDrawable",
        ByteBuffer::class.java,
        BitmapDrawable::class.java,
        BitmapDecoderAdapter(resources, byteBufferBitmapDecoder)
    )
    registry.d(
        "BitmapDrawable", InputStream::class.java,
        BitmapDrawable::class.java,
        BitmapDecoderAdapter(resources, fileDescriptorBitmapDecoder)
    )
    registry.d(
        "BitmapDrawable",
        ParcelFileDescriptor::class.java,
        BitmapDrawable::class.java,
        BitmapDecoderAdapter(resources, parcelFrameDecoder)
    )
    registry.b(
        BitmapDrawable::class.java, ComboComponent(
            bitmapPool, false, resourceLoaderFileStreamUriDecoder, 26
        )
    )
    // GIFs
    registry.d(
        "Animation", InputStream::class.java,
        GifImage::class.java,
        GifStreamDecoder(headerParsers, gifBufferDecoder, arrayPool)
    )
    registry.d(
        "Animation",
        ByteBuffer::class.java,
        GifImage::class.java,
        gifBufferDecoder
    )
    registry.b(GifImage::class.java, CompositeFactory(1))
    // Bitmap
    registry.c(GifFrameSource::class.java, GifFrameSource::class.java, LoaderFactory.identity)
    registry.d(
        "Bitmap",
        GifFrameSource::class.java,
        Bitmap::class.java,
        FrameBitmapDecoder(bitmapPool)
    )
    // Drawables
    registry.d(
        "legacy_append",
        Uri::class.java,
        Drawable::class.java,
        resourceDrawableDecoder
    )
    registry.d(
        "legacy_append",
        Uri::class.java,
        Bitmap::class.java,
        BitmapDecoderAdapter(resourceDrawableDecoder, 1, bitmapPool)
    )
    registry.h(BufferRewinderFactory(0))
    // Files
    registry.c(File::class.java, ByteBuffer::class.java, LoaderFactory(6))
    registry.c(File::class.java, InputStream::class.java, FileLoaderFactory(3, LoaderFactory(9)))
    registry.d(
        "legacy_append",
        File::class.java,
        File::class.java,
        PassThroughDecoder(2)
    )
    registry.c(File::class.java, ParcelFileDescriptor::class.java, FileLoaderFactory(3, LoaderFactory(8)))
    registry.c(File::class.java, File::class.java, LoaderFactory.identity)
    registry.h(l_2(arrayPool))
    // The same fingerprint check gates this rewinder factory, while the two registered before it
    // are always added.
    if (Build.FINGERPRINT != "robolectric") {
        registry.h(BufferRewinderFactory(2))
    }

    // Resources
    val resourceStreamFactory = LoaderComponent(13, context)
    val resourceFdFactory = ResourceFdLoaderFactory(context)
    val resourceDrawableFactory = ResourceDrawableLoaderFactory(context, 0)
    registry.c(Int::class.javaPrimitiveType, InputStream::class.java, resourceStreamFactory)
    registry.c(Int::class.javaObjectType, InputStream::class.java, resourceStreamFactory)
    registry.c(Int::class.javaPrimitiveType, AssetFileDescriptor::class.java,
        resourceFdFactory)
    registry.c(Int::class.javaObjectType, AssetFileDescriptor::class.java, resourceFdFactory)
    registry.c(Int::class.javaPrimitiveType, Drawable::class.java, resourceDrawableFactory)
    registry.c(Int::class.javaObjectType, Drawable::class.java, resourceDrawableFactory)
    registry.c(Uri::class.java, InputStream::class.java, UriStreamLoaderFactory(context, 0))
    registry.c(Uri::class.java, AssetFileDescriptor::class.java, ContextUriLoaderFactory(context, 1))
    val resourceUriFactory = LoaderComponent(14, resources)
    val resourceAssetFdFactory = ResourceUriFactory(resources, 1)
    val resourceStreamLoader = StreamComponent(16, resources)
    registry.c(Int::class.javaObjectType, Uri::class.java, resourceUriFactory)
    registry.c(Int::class.javaPrimitiveType, Uri::class.java, resourceUriFactory)
    registry.c(Int::class.javaObjectType, AssetFileDescriptor::class.java,
        resourceAssetFdFactory)
    registry.c(Int::class.javaPrimitiveType, AssetFileDescriptor::class.java,
        resourceAssetFdFactory)
    registry.c(Int::class.javaObjectType, InputStream::class.java, resourceStreamLoader)
    registry.c(Int::class.javaPrimitiveType, InputStream::class.java, resourceStreamLoader
    )
    // Strings and Uris
    registry.c(String::class.java, InputStream::class.java, ComponentHolder(10))
    registry.c(Uri::class.java, InputStream::class.java, ComponentHolder(10))
    registry.c(String::class.java, InputStream::class.java, LoaderFactory(13))
    registry.c(String::class.java, ParcelFileDescriptor::class.java, LoaderFactory(12))
    registry.c(String::class.java, AssetFileDescriptor::class.java,
        LoaderFactory(11))
    registry.c(Uri::class.java, InputStream::class.java, AssetComponent(14, context.getAssets()))
    registry.c(Uri::class.java, AssetFileDescriptor::class.java,
        AssetFdComponent(14, context.getAssets()))
    registry.c(Uri::class.java, InputStream::class.java, ContextUriLoaderFactory(context, 2))
    registry.c(Uri::class.java, InputStream::class.java, UriStreamLoaderFactory(context, 1))
    if (Build.VERSION.SDK_INT >= 29) {
        registry.c(Uri::class.java, InputStream::class.java,
            MediaStoreLoaderFactory(context, InputStream::class.java))
        registry.c(Uri::class.java, ParcelFileDescriptor::class.java,
            MediaStoreLoaderFactory(context, ParcelFileDescriptor::class.java))
    }
    registry.c(
        Uri::class.java, InputStream::class.java, LoaderComponent(15, contentResolver)
    )
    registry.c(Uri::class.java, ParcelFileDescriptor::class.java, StreamComponent(17, contentResolver)
    )
    registry.c(Uri::class.java, AssetFileDescriptor::class.java, ResolverComponent(10, contentResolver)
    )
    registry.c(Uri::class.java, InputStream::class.java, LoaderFactory(14))
    registry.c(URL::class.java, InputStream::class.java, UrlLoaderFactory())
    registry.c(Uri::class.java, File::class.java, ContextUriLoaderFactory(context, 0))
    registry.c(ImageUrl::class.java, InputStream::class.java, LoaderComponent(16))
    // Byte arrays
    registry.c(ByteArray::class.java, ByteBuffer::class.java, LoaderFactory(2))
    registry.c(ByteArray::class.java, InputStream::class.java, LoaderFactory(4))
    registry.c(Uri::class.java, Uri::class.java, LoaderFactory.identity)
    registry.c(Drawable::class.java, Drawable::class.java, LoaderFactory.identity)
    registry.d(
        "legacy_append",
        Drawable::class.java,
        Drawable::class.java,
        PassThroughDecoder(1)
    )
    // Transcoders
    registry.i(
        Bitmap::class.java,
        BitmapDrawable::class.java,
        AssetComponent(22, resources)
    )
    registry.i(
        Bitmap::class.java,
        ByteArray::class.java, webpDrawableDecoder
    )
    registry.i(
        Drawable::class.java,
        ByteArray::class.java,
        DrawableBytesTranscoder(bitmapPool, webpDrawableDecoder, byteBufferGifDecoder, 16)
    )
    registry.i(
        GifImage::class.java,
        ByteArray::class.java,
        byteBufferGifDecoder
    )
    val byteBufferFrameDecoder = FrameDecoder(bitmapPool, ByteBufferFrameInitializer())
    registry.d(
        "legacy_append",
        ByteBuffer::class.java,
        Bitmap::class.java,
        byteBufferFrameDecoder
    )
    registry.d(
        "legacy_append",
        ByteBuffer::class.java,
        BitmapDrawable::class.java,
        BitmapDecoderAdapter(resources, byteBufferFrameDecoder)
    )
    // Any manifest module makes this throw whatever y1_2.j returns for the iterator, so only an
    // empty list lets the build continue.
    val moduleIterator = manifestModules.iterator()
    if (moduleIterator.hasNext()) {
        throw y1_2.j(moduleIterator)
    }
    // The generated module receives the registry after all built-in registrations above, and a
    // null module is skipped.
    annotationGeneratedModules?.registerComponents(context, glide, registry)
    return registry
}
/**
 * Parses path data into an array of path nodes.
 */
@Suppress("FunctionName")
fun parseSvgPathData(pathData: String): Array<PathNode> {
    // Cuts the string into segments that each begin at a command letter and turns every non-blank
    // segment into a PathNode of its first character and its numbers. Example "M1,2L3,4Z":
    // segments "M1,2" and "L3,4" yield [1,2] and [3,4], and the final "Z" is added by the check
    // after the loop.
    val list: ArrayList<PathNode> = arrayListOf()
    var start = 0
    var end = 1
    // end starts one past start so the command letter at start is not found again by nextStart.
    while (end < pathData.length) {
        end = nextStart(pathData, end)
        val s = pathData.substring(start, end).trim { it <= ' ' }
        if (s.isNotEmpty()) {
            val arr = if (s[0] == 'z' || s[0] == 'Z') {
                FloatArray(0)
            } else {
                parseFloats(s)
            }
            list.add(PathNode(s[0], arr))
        }
        start = end
        end++
    }
    // When the last command letter is also the string's last character the loop exits before
    // slicing it, so it is added here with no numbers.
    if (end - start == 1 && start < pathData.length) {
        list.add(PathNode(pathData[start], FloatArray(0)))
    }
    return list.toTypedArray()
}


/**
 * Calculate the position of the next comma or space or negative sign
 * @param s the string to search
 * @param start the position to start searching
 * @param result the result of the extraction, including the position of the
 * the starting position of next number, whether it is ending with a '-'.
 */
private fun extract(s: String, start: Int, result: ExtractFloatResult?) {
// Now looking for ' ', ',', '.' or '-' from the start.
    var currentIndex = start
    // Separators are a space, a comma, a '-' that is not at start and does not follow 'e' or 'E',
    // or a second '.'; a '-' or '.' separator begins the next number, so the caller does not skip
    // it.
    var foundSeparator = false
    var endWithNegOrDot = false
    var secondDot = false
    var isExponential = false
    // Example with "M1e-3" from start 1: 'e' sets the exponent flag, so the following '-' is kept,
    // and the scan reaches the end at 5 giving "1e-3".
    while (currentIndex < s.length) {
        val isPrevExponential = isExponential
        isExponential = false
        when (s[currentIndex]) {
            ' ', ',' -> foundSeparator = true
            '-' ->                 // The negative sign following a 'e' or 'E' is not a separator.
                if (currentIndex != start && !isPrevExponential) {
                    foundSeparator = true
                    endWithNegOrDot = true
                }
            'e', 'E' -> isExponential = true
            '.' ->                 // A second '.' starts the next number.
                if (!secondDot) {
                    secondDot = true
                } else {
                    foundSeparator = true
                    endWithNegOrDot = true
                }
        }
        if (foundSeparator) {
            break
        }
        currentIndex++
    }
    // result must not be null; its fields are overwritten on every call, so the caller reads them
    // before calling again.
    result!!.mEndWithNegOrDot = endWithNegOrDot
    result.mEndPosition = currentIndex
}

/**
 * Parse the floats in the string.
 * This is an optimized version of parseFloat(s.split(",|\\s"));
 *
 * @param s the string containing a command and list of floats
 * @return the array of floats
 */
@Suppress("SameParameterValue")
private fun parseFloats(s: String): FloatArray {
    // Reads the numbers after the command letter by calling extract repeatedly with one reused
    // result object. Example "M1-2": extract stops at the '-' giving "1", the '-' is kept as the
    // next start, and "-2" follows, giving [1, -2]. A token Float cannot parse is rethrown as a
    // RuntimeException naming the whole segment.
    try {
        // Each number takes at least one character, so s.length slots are always enough; only the
        // first count entries are passed on.
        val results = FloatArray(s.length)
        var count = 0
        var startPosition = 1 // skip the command, e.g. 'm' or "M"
        val result = ExtractFloatResult()
        val totalLength = s.length
        // The startPosition should always be the first character of the
// current number in this loop.
        while (startPosition < totalLength) {
            extract(s, startPosition, result)
            val endPosition = result.mEndPosition
            if (startPosition < endPosition) {
                results[count++] = java.lang.Float.valueOf(
                    s.substring(startPosition, endPosition))
            }
            // Consecutive separators such as ", " make startPosition equal endPosition, and the
            // check above then adds nothing for the empty token.
            startPosition = if (result.mEndWithNegOrDot) {
// Keep the '-' or '.' sign with next number.
                endPosition
            } else {
                endPosition + 1
            }
        }
        // count is passed so only the parsed prefix of the oversized array is kept.
        return resizeFloatArray(results, count)
    } catch (e: NumberFormatException) {
        throw RuntimeException("error in parsing \"$s\"", e)
    }
}

/**
 * Calculate the position of the next path command letter
 *
 * @param s the string to search
 * @param start the position to start searching
 * @return the position of the next command letter at or after the start position
 */
private fun nextStart(s: String, start: Int): Int {
    // Returns the index of the first ASCII letter at or after start, or s.length when none
    // follows.
    var end = start
    var c: Char
    while (end < s.length) {
        c = s[end]
        // 'e' or 'E' are not path commands but may appear in a number's
// scientific notation, so they are skipped when searching for the next command.
        if (((c - 'A') * (c - 'Z') <= 0 || (c - 'a') * (c - 'z') <= 0)
            && c != 'e' && c != 'E'
        ) {
            // The product test holds only when c lies within 'A'..'Z' or 'a'..'z' inclusive; for
            // example 'L' gives (11)(-14) <= 0, while '3' lies below both ranges and gives a
            // positive product.
            return end
        }
        end++
    }
    return end
}


/**
 * Mutable output of extract, created once per parseFloats call and reused for every number in the
 * segment.
 */
class ExtractFloatResult internal constructor() {
    // We need to return the position of the next separator and whether the
// next float starts with a '-' or a '.'.
    var mEndPosition = 0
    /**
     * True when the scan stopped at a '-' or a second '.', which then belongs to the next number
     * instead of being skipped.
     */
    var mEndWithNegOrDot = false
}

/**
 * Rejects a blank name before creating the builder; the name is passed through unchanged
 * otherwise.
 */
fun <T : RoomDatabase> buildRoomDatabase(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> {
    // isBlank also treats a whitespace-only name as empty, and require throws
    // IllegalArgumentException with this message.
    require(!name.isBlank()) {
        "Cannot build a database with null or empty name." +
                " If you are trying to create an in memory database, use Room" +
                ".inMemoryDatabaseBuilder"
    }
    return RoomDatabase.Builder(context, klass, name)
}

/**
 * Builds a new array of the same size, passing each element to the PathNode constructor that takes
 * a node, in index order.
 */
fun Array<PathNode>.copyPathData(): Array<PathNode> {
    return Array(size) { i ->
        PathNode(this[i])
    }

}

@Synchronized
fun Context.isInstantApp2(): Boolean {
    val applicationContext: Context = applicationContext
    // The cached result is reused only for the same application context.
    if (isInstantAppCache == null || appContext == null || appContext !== applicationContext) {
        // Clearing first means a failure below leaves no stale answer paired with the new context.
        isInstantAppCache = null
        // With the platform API the package manager answers directly; otherwise the presence of
        // the runtime class on this context's class loader is taken as the answer.
        if (Platforms.hasInstantAppApi()) {
            isInstantAppCache = applicationContext.packageManager.isInstantApp
        } else {
            try {
                this.getClassLoader()
                    .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                isInstantAppCache = true
            } catch (e: ClassNotFoundException) {
                isInstantAppCache = false
            }
        }
        appContext = applicationContext
    }
    // Either branch above sets the cache, so this cast sees a Boolean.
    return isInstantAppCache as Boolean
}

/**
 * Runs tasks one at a time on at most one named thread. With zero core threads and an unbounded
 * queue, ThreadPoolExecutor queues every task and starts a single worker when none exists, and
 * that worker ends after 30 seconds without work.
 */
fun createIidExecutor(): ThreadPoolExecutor {
    return ThreadPoolExecutor(
        0,  /* corePoolSize */
        1,  /* maxPoolSize */
        30L,  /* keepAliveTime */
        TimeUnit.SECONDS, LinkedBlockingQueue(), NamedThreadFactory("firebase-iid-executor")
    )
}

/**
 * Same parse as createFrameDecoder but unscaled (1.0f), with the low value parser, false as the
 * flag and tag 0.
 */
fun createFrameDecoderLow(source: JsonSource, options: ParseContext): AnimatableValue {
    var samplingStrategy =
        KeyframesParser.parse(source, options, 1.0f, ValueParsers.low, false)
    return AnimatableValue(samplingStrategy, 0)
}

/**
 * Uses the display scale only when requiresTranscoding is true, otherwise 1.0f, parses with the
 * scaled value parser and false, and wraps the result with the tag 7.
 */
fun createSourceWithScale(source: JsonInput, options: ParseContext, requiresTranscoding: Boolean): AnimatableScaledValue {
    var samplingStrategy =
        KeyframesParser.parse(
            source,
            options,
            if (requiresTranscoding) DisplayScale.factor() else 1.0f,
            ValueParsers.scaled, false
        )
    return AnimatableScaledValue(7, samplingStrategy)
}


/**
 * Unscaled parse with the high value parser and false, wrapped with tag 2.
 */
fun createFrameDecoderHigh(source: JsonSource, options: ParseContext): AnimatableValue {
    var samplingStrategy =
        KeyframesParser.parse(source, options, 1.0f, ValueParsers.high, false)
    return AnimatableValue(samplingStrategy, 2)
}
