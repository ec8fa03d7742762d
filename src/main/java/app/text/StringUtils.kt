package app.text

/** Text checks for URLs and names. */
object StringUtils {
    /** Whether [text] contains [part], ignoring case when [ignoreCase] is set. */
    @JvmStatic
    fun containsText(text: CharSequence, part: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(part, ignoreCase)
}
