package app.download4

// Library internals merged into CallbackBridge (Firebase Analytics measurement: saved deep-link query,
// client-side event logging, consent state from a status char; a selection adjuster): not built, the
// served libraries and stand-ins are used. Moved here unchanged.

import D4.SettingEventLogger
import app.settings2.C0_2
import app.settings2.J1_2
import app.settings2.l0_2
import app.settings2.v0_2
import app.settings2.w_2
import app.settings2.x0_2
    /**
     * The no-argument form wraps a T6.e_2, which is the delegate type applySelection casts to.
     */
    constructor() : this(T6.e_2(2))

    // Stores the bundle as a URI (path defaults to "auto") together with the current time.
    fun saveQuery(params: Bundle, query: String) {
        val service = this.delegate as l0_2
        val worker = service.j
        l0_2.e(worker)
        worker.K()
        // Nothing is stored when service.f() returns true.
        if (!service.f()) {
            val uri: String?
            if (params.isEmpty) {
                // An empty bundle gives a null uri, which the isEmpty check below skips, so the
                // stored value and time stay as they were.
                uri = null
            } else {
                // An empty query falls back to "auto" as the path, so a bundle {a=1} with query ""
                // is stored as "auto?a=1".
                val path = if (query.isEmpty()) "auto" else query
                val builder = Uri.Builder()
                builder.path(path)
                for (key in params.keySet()) {
                    builder.appendQueryParameter(key, params.getString(key))
                }
                uri = builder.build().toString()
            }
            if (!TextUtils.isEmpty(uri)) {
                val prefs = service.h
                l0_2.b(prefs)
                // The string is written before the timestamp that hasSavedTime and
                // isSavedTimeExpired read.
                prefs.y.C(uri)
                l0_2.b(prefs)
                prefs.z.f(System.currentTimeMillis())
            }
        }
    }

    fun hasSavedTime(): Boolean {
        val prefs = (this.delegate as l0_2).h
        l0_2.b(prefs)
        // A zero or negative stored time counts as nothing saved.
        return prefs.z.e() > 0L
    }

    // Returns true when a saved time exists and is older than the configured limit.
    fun isSavedTimeExpired(): Boolean {
        // Without a saved time the result is false, never expired.
        if (!hasSavedTime()) {
            return false
        }
        val service = this.delegate as l0_2
        val now = System.currentTimeMillis()
        val prefs = service.h
        l0_2.b(prefs)
        // For example, saved at 1000 and now 61000 gives 60000, which must be strictly greater
        // than the limit read with w_2.h0, so equal counts as not expired.
        val elapsed = now - prefs.z.e()
        return elapsed > service.g.P(null, w_2.h0)
    }

    // J1_2
    override fun c(eventName: String?, bundle: Bundle?, origin: String?) {
        val empty = TextUtils.isEmpty(eventName)
        val store = this.delegate as C0_2
        // Only an empty or null event name is accepted; it is recorded as "_err" with origin
        // "auto", and any other name throws.
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        store.Y("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    fun applySelection(adjustment: Int, lastItemReached: Boolean) {
        val selection = this.delegate as T6.e_2
        // The adjustment is applied only when lastItemReached is true.
        if (lastItemReached) {
            selection.a(adjustment)
        }
    }

    companion object {
        // Maps a single-character value to its state; anything else is UNINITIALIZED.
        @JvmStatic
        fun fromStatusChar(value: String?): CallbackBridge {
            // The length check keeps value[0] in range. Null, empty or multi-character input all
            // map to UNINITIALIZED.
            val state = if (!TextUtils.isEmpty(value) && value!!.length <= 1) v0_2.f(value[0]) else x0_2.UNINITIALIZED
            return CallbackBridge(state)
        }
    }
