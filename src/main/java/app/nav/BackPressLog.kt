package app.nav

/**
 * Debug-log text of a back press (kind names the screen).
 */
class BackPressLog(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        19 -> "WebMainActivity:: onBackPressed"
        else -> "onBackPressed: $kind"
    }
}
