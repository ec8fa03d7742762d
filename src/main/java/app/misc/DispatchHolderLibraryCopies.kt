package app.misc

import D8.t_2
import J0.M_2
import J0.Z_2
import O1.q_2
import O1.r_2
import Q6.p_2
import app.dispatch5.A_2
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Layout
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.concurrent.ScheduledExecutorService
import l8.Q_2
import w0.b0_2


// Library internals merged into DispatchHolder (ExoPlayer extension probes, Firebase
// registrars, media session and bundle helpers): not built, the served libraries are used. Moved
// here unchanged from DispatchHolder.kt, which keeps the Cloud Functions result continuation.

// Class header as merged:
class DispatchHolder(val kind: Int) : D8.f_2, G0.m_2, a6.c_2, z0.c_2, w0.h_2, k8.f_2, q_2, M5.h_2,
    Continuation<Any?, Any?> {

    /**
     * Rebuilds an object from a bundle whose keys are field indices written in base 36. Kind 8,
     * kind 22 and all other kinds each build a different type.
     */
    override fun a_5(bundle: Bundle): a6.d_2 {
        var windowColorSet = true
        return when (kind) {
            8 -> {
                // Integer.toString(n, 36) yields "0"–"9" for 0–9, then "a" for 10 up to "g" for
                // 16.
                val text = bundle.getCharSequence(Integer.toString(0, 36))
                val textAlignment = bundle.getSerializable(Integer.toString(1, 36)) as Layout.Alignment?
                val multiRowAlignment = bundle.getSerializable(Integer.toString(2, 36)) as Layout.Alignment?
                val bitmap = bundle.getParcelable<Bitmap>(Integer.toString(3, 36))
                val line: Float
                val lineType: Int
                // line and lineType are read only as a pair. If either key is missing, both fall
                // back to unset markers.
                if (bundle.containsKey(Integer.toString(4, 36)) && bundle.containsKey(Integer.toString(5, 36))) {
                    line = bundle.getFloat(Integer.toString(4, 36))
                    lineType = bundle.getInt(Integer.toString(5, 36))
                } else {
                    // -3.4028235E38f is -Float.MAX_VALUE. It and Int.MIN_VALUE are the values used
                    // whenever a key is absent.
                    line = -3.4028235E38f
                    lineType = Int.MIN_VALUE
                }
                val lineAnchor = if (bundle.containsKey(Integer.toString(6, 36))) bundle.getInt(Integer.toString(6, 36))
                else Int.MIN_VALUE
                val position = if (bundle.containsKey(Integer.toString(7, 36))) bundle.getFloat(Integer.toString(7, 36))
                else -3.4028235E38f
                val positionAnchor = if (bundle.containsKey(Integer.toString(8, 36))) bundle.getInt(Integer.toString(8, 36))
                else Int.MIN_VALUE
                val textSize: Float
                val textSizeType: Int
                // Text size is paired the same way, using keys "a" and "9".
                if (bundle.containsKey(Integer.toString(10, 36)) && bundle.containsKey(Integer.toString(9, 36))) {
                    textSize = bundle.getFloat(Integer.toString(10, 36))
                    textSizeType = bundle.getInt(Integer.toString(9, 36))
                } else {
                    textSize = -3.4028235E38f
                    textSizeType = Int.MIN_VALUE
                }
                val size = if (bundle.containsKey(Integer.toString(11, 36))) bundle.getFloat(Integer.toString(11, 36))
                else -3.4028235E38f
                val bitmapHeight = if (bundle.containsKey(Integer.toString(12, 36))) bundle.getFloat(Integer.toString(12, 36))
                else -3.4028235E38f
                val windowColor: Int
                if (bundle.containsKey(Integer.toString(13, 36))) {
                    windowColor = bundle.getInt(Integer.toString(13, 36))
                } else {
                    // windowColorSet is cleared so that windowColorEnabled cannot be true without
                    // a stored colour.
                    windowColor = -16777216
                    windowColorSet = false
                }
                // Enabled only when key "e" is true and a colour was present.
                val windowColorEnabled = if (!bundle.getBoolean(Integer.toString(14, 36), false)) false else windowColorSet
                val verticalType = if (bundle.containsKey(Integer.toString(15, 36))) bundle.getInt(Integer.toString(15, 36))
                else Int.MIN_VALUE
                // A missing shear defaults to 0 rather than the unset marker.
                val shearDegrees = if (bundle.containsKey(Integer.toString(16, 36))) bundle.getFloat(Integer.toString(16, 36))
                else 0.0f
                G6.b_2(text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position,
                    positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorEnabled, windowColor,
                    verticalType, shearDegrees)
            }
            22 -> {
                // The nested bundle under "0" is required; !! throws if it is absent.
                val groupBundle = bundle.getBundle(Integer.toString(0, 36))!!
                val formatBundles = groupBundle.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
                // A missing format list falls back to Q_2.e instead of failing.
                val formats = if (formatBundles == null) {
                    Q_2.e
                } else {
                    T6.a_2.s(A_2.H, formatBundles)
                }
                val id = groupBundle.getString(Integer.toString(1, 36), "")
                val trackGroup = B6.Q_2(id, *(formats.toArray(arrayOfNulls<A_2>(0)) as Array<A_2>))
                // The index array under "1" is required, and an empty array becomes an empty list.
                val trackIndices = bundle.getIntArray(Integer.toString(1, 36))!!
                p_2(trackGroup,
                    if (trackIndices.size == 0) Collections.emptyList<Int>() else n8.a_2(0, trackIndices.size, trackIndices))
            }
            else -> U6.b_2(bundle.getInt(Integer.toString(0, 36), -1),
                bundle.getInt(Integer.toString(1, 36), -1), bundle.getInt(Integer.toString(2, 36), -1),
                bundle.getByteArray(Integer.toString(3, 36)))
        }
    }

    override fun a(bundle: Bundle): w0.i_2 {
        // A missing list yields an empty Z_2().
        val groupBundles = bundle.getParcelableArrayList<Bundle>(Z_2.e)
        return if (groupBundles == null) Z_2()
        else Z_2(*(z0.a_2.p(b0_2.h, groupBundles).toArray(arrayOfNulls<b0_2>(0)) as Array<b0_2>))
    }

    /**
     * Releases the b field of the M_2 item.
     */
    override fun accept(item: Any?) {
        (item as M_2).b.release()
    }

    override fun apply(input: Any?): Any? {
        val entry = input as l1.a_2
        return when (kind) {
            // Kind 11 returns field b; every other kind returns c.
            11 -> entry.b
            else -> entry.c
        }
    }

    /**
     * Does nothing for every kind.
     */
    override fun b(e: Exception) {}

    override fun c(dispatcher: O1.p_2, event: r_2) {
        // Kinds 13–16 pick the dispatcher call; any other kind calls e().
        when (kind) {
            13 -> dispatcher.f(event)
            14 -> dispatcher.c(event)
            15 -> dispatcher.d(event)
            16 -> dispatcher.b()
            else -> dispatcher.e()
        }
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class,
        InvocationTargetException::class)
    /**
     * Kind 18 returns FlacExtractor's Int constructor only when FlacLibrary.isAvailable() returns
     * true, and null otherwise. Other kinds look up MidiExtractor's no-arg constructor. A missing
     * class throws ClassNotFoundException.
     */
    fun createExtractorConstructor(): Constructor<*>? {
        val constructor: Constructor<*>? = null
        return when (kind) {
            18 -> if (java.lang.Boolean.TRUE == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                    .getMethod("isAvailable").invoke(null))
                Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(P0.p_2::class.java)
                    .getConstructor(Int::class.javaPrimitiveType)
            else constructor
            else -> Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(P0.p_2::class.java)
                .getConstructor()
        }
    }

    fun isAvailable(): Boolean {
        return when (kind) {
            // Only kind 23 reports unavailable.
            23 -> false
            else -> true
        }
    }

    override fun g(container: t_2): Any? {
        // Kinds 0–2 return executors, and kind 3 returns E8.o_2.INSTANCE. Kinds 4–6 and all others
        // delegate to a registrar with the container.
        return when (kind) {
            0 -> ExecutorsRegistrar.a_4.get() as ScheduledExecutorService
            1 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            2 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            3 -> E8.o_2.INSTANCE
            4 -> TransportRegistrar.c(container)
            5 -> TransportRegistrar.b(container)
            6 -> TransportRegistrar.a(container)
            else -> FirebaseInstallationsRegistrar.a(container)
        }
    }

    /**
     * Does nothing for every kind.
     */
    override fun release() {}

