package app.view.walk

/**
 * Start, stop and cancel of a running (animated) operation.
 */
interface LifecycleCallbacks {
    fun onStart()
    fun onStop()
    fun onCancel()
}
