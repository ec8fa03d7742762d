/*
 * One class fills several unrelated roles through four untyped slots, first to fourth, whose
 * meaning depends on which constructor built the object. As a scope, first is the parent, second
 * the d_2 that runs statements, third the name-to-value map and fourth a map of names that declare
 * and assign never change. lookup, isDefined and assign walk the parent chain through first. As a
 * permission cache, second and third lazily hold the WAKE_LOCK and ACCESS_NETWORK_STATE results.
 * build checks the parameters in first against the two keys in second and third and the id in
 * fourth.
 */
package app.dispatch4

import android.content.Context
import android.database.Cursor
import android.util.Log
import androidx.recyclerview.widget.d_2
import androidx.room.p_2
import androidx.room.s_2
import com.synerix.android.downloader.db.MediaInfoDatabase_Impl
import com.google.android.gms.internal.ads.Bg
import com.google.android.gms.internal.ads.Cg
import com.google.android.gms.internal.ads.Eg
import com.google.android.gms.internal.ads.Fh
import com.google.android.gms.internal.ads.G5_2
import com.google.android.gms.internal.ads.Gm
import com.google.android.gms.internal.ads.Ip
import com.google.android.gms.internal.ads.J5_2
import com.google.android.gms.internal.ads.Jg
import com.google.android.gms.internal.ads.Mo
import com.google.android.gms.internal.ads.Oo
import com.google.android.gms.internal.ads.Oq
import com.google.android.gms.internal.ads.PC
import com.google.android.gms.internal.ads.Ss
import com.google.android.gms.internal.ads.Um
import com.google.android.gms.internal.ads.Us
import com.google.android.gms.internal.ads.Wg
import com.google.android.gms.internal.ads.Yi
import com.google.android.gms.internal.ads.Zy
import com.google.android.gms.internal.ads.aF
import com.google.android.gms.internal.ads.ac
import com.google.android.gms.internal.ads.dF
import com.google.android.gms.internal.ads.ez
import com.google.android.gms.internal.ads.fs
import com.google.android.gms.internal.ads.fz
import com.google.android.gms.internal.ads.hF
import com.google.android.gms.internal.ads.ie
import com.google.android.gms.internal.ads.ks
import com.google.android.gms.internal.ads.mD
import com.google.android.gms.internal.ads.nj
import com.google.android.gms.internal.ads.ps
import com.google.android.gms.internal.ads.tr
import com.google.android.gms.internal.ads.uA
import com.google.android.gms.internal.ads.zzfbh
import com.google.android.gms.internal.measurement.e_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.n_2
import convert.Converters
import core.AppHolder
import media.DownloadTask2
import media.MediaInfoInsertAdapter
import media.TaskDao
import module.AdModule
import text.StringUtils
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.Collections

// Library internals merged into MediaInfoAccess (FCM permission checks, a script scope,
// Tink AEAD key builder, GMS ads tasks and their constructors): not built. Moved here unchanged;
// MediaInfoAccess keeps the media_info DAO role.


    constructor(kind: Int) {
        // kind 6 leaves all four slots null. Any other kind, including the 0 used by getInstance,
        // puts an empty ArrayDeque in fourth.
        when (kind) {
            6 -> {
                first = null
                second = null
                third = null
                fourth = null
            }
            else -> {
                first = null
                second = null
                third = null
                fourth = ArrayDeque<Any>()
            }
        }
    }

    /**
     * Starts a scope with empty value and name maps, linked to the given parent. newChildScope
     * passes the current object as parent together with its own d_2.
     */
    constructor(parent: MediaInfoAccess?, evaluator: d_2?) {
        third = HashMap<String, n_2>()
        fourth = HashMap<String, Any>()
        this.first = parent
        this.second = evaluator
    }

    constructor(graph: Jg, module: AdModule) {
        this.second = graph
        this.first = module
        val graphQ: aF = graph.q
        this.third = aF.b(Um(graphQ, 25))
        val provider1 = tr(module, 1)
        val provider2 = tr(module, 2)
        val provider4 = tr(module, 4)
        val graphH: Cg = graph.h
        val graphE: aF = graph.e
        // Several objects from here on are constructed and never stored. Only third and fourth
        // keep results from this constructor.
        Fh(graphH, graphE, provider1, provider2, provider4)
        Bg(graphH, 27)
        val provider0 = tr(module, 0)
        Wg(24, provider0)
        Eg(graphE, graphH, 7)
        val provider3 = tr(module, 3)
        val provider6 = tr(module, 6)
        val graphP: aF = graph.P
        Gm(graphP, provider3, provider4, provider0, graphE, provider6, provider6)
        ie(provider0, graphP, graphE, 29)
        val provider5 = tr(module, 5)
        val signalsProvider = aF.b(mD.n)
        val buildUrlProvider = aF.b(nj.R)
        val httpProvider = aF.b(ac.v)
        val preProcessProvider = aF.b(nj.S)
        dF.b
        // The map receives four stage entries, GMS_SIGNALS, BUILD_URL, HTTP and PRE_PROCESS. Each
        // provider is passed to J5_2.q with the label provider before it is put.
        val map: LinkedHashMap<Any, Any> = G5_2.G(4)
        val gmsSignals = Us.GMS_SIGNALS
        J5_2.q(signalsProvider, "provider")
        map.put(gmsSignals, signalsProvider)
        val buildUrl = Us.BUILD_URL
        J5_2.q(buildUrlProvider, "provider")
        map.put(buildUrl, buildUrlProvider)
        val http = Us.HTTP
        J5_2.q(httpProvider, "provider")
        map.put(http, httpProvider)
        val preProcess = Us.PRE_PROCESS
        J5_2.q(preProcessProvider, "provider")
        map.put(preProcess, preProcessProvider)
        val stageMap = dF(map)
        val graphH1: Cg = graph.h
        val pipelineProvider = aF.b(ie(provider5, graphH1, stageMap, 11))
        hF.c
        val emptyProviders: List<Any> = Collections.emptyList()
        // A one-element list holding the pipeline provider is passed to hF together with an empty
        // list.
        val pipelineProviders = ArrayList<Any>(1)
        pipelineProviders.add(pipelineProvider)
        val setFactory = hF(emptyProviders, pipelineProviders)
        val pipelineSet = Yi(setFactory, 23)
        val graphE1: aF = graph.e
        fourth = aF.b(Oq(graphE1, pipelineSet))
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor()

    fun hasAccessNetworkStatePermission(context: Context): Boolean {
        // third caches the first check, where 0 is PackageManager.PERMISSION_GRANTED. Later calls
        // reuse that result even if the grant changes. While the result is false, the debug
        // message is logged on every call.
        if (third == null) {
            third = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
        }
        if (!(third as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return third as Boolean
    }

    fun hasWakeLockPermission(context: Context): Boolean {
        // Same pattern as the network-state check, cached in second.
        if (second == null) {
            second = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0
        }
        if (!(second as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return second as Boolean
    }

    fun newChildScope(): MediaInfoAccess {
        return MediaInfoAccess(this, second as d_2?)
    }

    fun executeAll(statements: e_2): n_2 {
        // An empty statement list returns n_2.e8; otherwise the result of the last statement that
        // ran is returned.
        var result: n_2 = n_2.e8
        val iterator = statements.u()
        while (iterator.hasNext()) {
            // The iterator yields Int indexes, and statements.i maps each one to a statement. Each
            // statement is run through the d_2 in second with this object as scope.
            val statement: n_2 = statements.i(iterator.next() as Int)
            result = (second as d_2).n(this, statement)
            // A control-flow result (return, break, ...) stops the block.
            if (result is h_2) {
                break
            }
        }
        return result
    }

    fun execute(statement: n_2): n_2 {
        return (second as d_2).n(this, statement)
    }

    fun lookup(name: String): n_2? {
        var scope: MediaInfoAccess? = this
        // Checks this scope first, then each parent through first, so the innermost value wins.
        // Example: parent x=1 and child x=2 gives 2 from the child. If no scope has the name, it
        // throws IllegalArgumentException naming it.
        while (scope != null) {
            if ((scope.third as HashMap<*, *>).containsKey(name)) {
                return (scope.third as HashMap<*, *>)[name] as n_2?
            }
            scope = scope.first as MediaInfoAccess?
        }
        throw IllegalArgumentException(StringUtils.concat(name, " is not defined"))
    }

    @Suppress("UNCHECKED_CAST")
    fun declare(name: String, value: n_2?) {
        // Names listed in fourth are left untouched. A null value removes the name from this scope
        // only, which makes a parent's value of the same name visible again.
        if (!(fourth as HashMap<*, *>).containsKey(name)) {
            val values = this.third as HashMap<String, n_2>
            if (value == null) {
                values.remove(name)
                return
            }
            values[name] = value
        }
    }

    fun isDefined(name: String): Boolean {
        var scope: MediaInfoAccess? = this
        while (scope != null) {
            if ((scope.third as HashMap<*, *>).containsKey(name)) {
                return true
            }
            scope = scope.first as MediaInfoAccess?
        }
        return false
    }

    /** Assigns in the nearest enclosing scope that already defines [name], else in this one. */
    @Suppress("UNCHECKED_CAST")
    fun assign(name: String, value: n_2?) {
        var scope: MediaInfoAccess = this
        // Climbs while the current scope lacks the name and some ancestor defines it. Example: if
        // only the grandparent defines x, the walk stops there. If no ancestor defines x, the
        // value lands in this scope.
        while (!(scope.third as HashMap<*, *>).containsKey(name)) {
            val parent = scope.first as MediaInfoAccess?
            if (parent == null || !parent.isDefined(name)) {
                break
            }
            scope = parent
        }
        // As in declare, names in the chosen scope's fourth are skipped, and a null value removes
        // the name.
        if (!(scope.fourth as HashMap<*, *>).containsKey(name)) {
            val values = scope.third as HashMap<String, n_2>
            if (value == null) {
                values.remove(name)
                return
            }
            values[name] = value
        }
    }

    @Throws(GeneralSecurityException::class)
    fun build(): Zy {
        // Checks run in order: parameters, both keys, both key sizes, then the id rule. The first
        // check that fails throws GeneralSecurityException.
        val parameters = this.first as fz?
        if (parameters == null) {
            throw GeneralSecurityException("Cannot build without parameters")
        }
        val aesKey = this.second as ps?
        if (aesKey != null) {
            val hmacKey = this.third as ps?
            if (hmacKey != null) {
                // Key byte lengths must equal parameters.a for the first key and parameters.b for
                // the second. Example: a 16-byte key against parameters.a of 32 throws "AES key
                // size mismatch".
                val aesKeyLength = (aesKey.b as PC).a.size
                if (parameters.a != aesKeyLength) {
                    throw GeneralSecurityException("AES key size mismatch")
                }
                val hmacKeyLength = (hmacKey.b as PC).a.size
                if (parameters.b != hmacKeyLength) {
                    throw GeneralSecurityException("HMAC key size mismatch")
                }
                // fourth is the id. It must be present exactly when parameters.a() is true, and
                // the two checks cover both mismatches.
                if (parameters.a() && fourth == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (!(this.first as fz).a() && fourth != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                // The variant picks the output prefix. ez.e uses uA.a without the id, ez.d and
                // ez.c derive the prefix from the id in fourth via uA.a and uA.b, and any other
                // variant throws IllegalStateException.
                val variant: ez = (this.first as fz).e
                val outputPrefix: PC
                if (variant == ez.e) {
                    outputPrefix = uA.a
                } else if (variant == ez.d) {
                    outputPrefix = uA.a(fourth as Int)
                } else {
                    if (variant != ez.c) {
                        throw IllegalStateException("Unknown AesCtrHmacAeadParameters.Variant: ${(this.first as fz).e}")
                    }
                    outputPrefix = uA.b(fourth as Int)
                }
                return Zy(this.first as fz, this.second as ps, this.third as ps, outputPrefix, fourth as Int?)
            }
        }
        // Reached when either key slot is null.
        throw GeneralSecurityException("Cannot build without key material")
    }

    /**
     * Casts the last three slots to ks, fs and Mo and passes them to the Oo held in first's e
     * field; zzfbh may propagate from that call.
     */
    @Throws(zzfbh::class)
    override fun zza() {
        ((first as Ip).e as Oo).a(second as ks?, third as fs?, fourth as Mo?)
    }

    companion object {
        @JvmField
        var instance: MediaInfoAccess? = null

        /**
         * Lazily creates one shared object with kind 0, under the companion's lock, and returns it
         * on every later call.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MediaInfoAccess {
            if (instance == null) {
                instance = MediaInfoAccess(0)
            }
            return instance!!
        }
    }
