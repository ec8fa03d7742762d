/*
 * Keeps resume state for a suspended call: k saves the result in f, sets the sign bit of g, and
 * calls s_2.d again with this object.
 */
package Cb

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class l_2(completion: Continuation<Any?>?) : jb.c_2(completion) {
    @JvmField
    var d: Ref.ObjectRef<Any?>? = null
    @JvmField
    var e: k? = null

    @JvmField
    var f: Any? = null
    @JvmField
    var g: Int = 0

    override fun k(result: Any?): Any? {
        this.f = result
        g = g or Int.MIN_VALUE
        return s_2.d(null, this)
    }
}
