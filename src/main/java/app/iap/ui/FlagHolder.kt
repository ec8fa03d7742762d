package app.iap.ui

/**
 * Purchase start-up flags. referrerStarted is set by App before it launches the install-referrer
 * and purchase set-up, so that set-up starts at most once per process.
 */
object FlagHolder {
    @JvmField
    var referrerStarted = false
}
