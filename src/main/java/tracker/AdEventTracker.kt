package tracker

import callbacks.AppCallbacks

/**
 * Ad event tracking: callback is set by App at start; ad events are reported only while it is set.
 */
object AdEventTracker {
    @JvmField
    var callback: AppCallbacks? = null
}
