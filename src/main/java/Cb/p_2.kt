/*
 * While holding a lock on a, e acts only if b is not below a.n() and the slot at b masked by a.g's
 * size still holds this object. It then calls s_2.a on that slot and calls a.h.
 */
package Cb

class p_2(
    @JvmField val a: r_2,
    @JvmField val b: Long,
    @JvmField val c: Any?,
    @JvmField val d: zb.g_2<*>?
) : app.store.keys.E_2 {
    override fun e() {
        synchronized(a) {
            if (b >= a.n()) {
                val slots = a.g
                if (slots!![b.toInt() and (slots.size - 1)] === this) {
                    s_2.a(slots, b, s_2.a)
                    a.h()
                }
            }
        }
    }
}
