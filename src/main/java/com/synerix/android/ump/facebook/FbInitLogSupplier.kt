/*
 * Returns a fixed log message string, shared through one companion instance.
 */
package com.synerix.android.ump.facebook

class FbInitLogSupplier : () -> Any {
    override fun invoke(): Any {
        return "FbParseTT:: init: "
    }

    companion object {
        @JvmField
        val instance = FbInitLogSupplier()
    }
}
