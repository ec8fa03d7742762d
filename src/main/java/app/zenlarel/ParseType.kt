package app.zenlarel

/** A screen part that takes the system back gesture (BackInvokedAdapter's type 0 target). */
interface ParseType {
    fun handleBack()
}
