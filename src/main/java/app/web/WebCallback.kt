package app.web

/** An action the browser screen keeps pending and runs once (WebFragment.pendingAction). */
fun interface WebCallback {
    fun invoke()
}
