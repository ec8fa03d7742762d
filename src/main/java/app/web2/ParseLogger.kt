package app.web2

/**
 * Debug-log text of the browser's parse steps: kind 0 the number of collected page resources to
 * parse, kind 1 an activity result's request code.
 */
class ParseLogger(val value: Int, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "WebParentTag:: commonParse: resources to parse: $value"
        else -> "WebMainActivity:: onActivityResult: requestCode: $value"
    }
}
