package text

/** Null-safe string helpers. */
object StringUtils {
    /** Whether text contains part; a null text contains nothing. */
    @JvmStatic
    fun contains(text: CharSequence?, part: CharSequence, ignoreCase: Boolean): Boolean =
        text != null && text.contains(part, ignoreCase)

    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("") { it.toString() }
}
