package app.listener

/** Receives the outcome of a download-settings check: true when the download may go ahead. */
fun interface CheckResultListener {
    fun onCheckResult(allowed: Boolean)
}
