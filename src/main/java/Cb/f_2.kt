/*
 * Keeps resume state for a suspended call: k saves the result in e, sets the sign bit of f, and
 * calls s_2.b again with this object.
 */
package Cb

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class f_2(completion: Continuation<Any?>?) : jb.c_2(completion) {

    @JvmField
    var d: Ref.ObjectRef<Any?>? = null

    @JvmField
    var e: Any? = null

    @JvmField
    var f: Int = 0

    override fun k(result: Any?): Any? {
        this.e = result
        f = f or Int.MIN_VALUE
        return s_2.b(null, null, this)
    }
}
