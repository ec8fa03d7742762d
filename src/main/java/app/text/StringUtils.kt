package app.text

/** Text checks for URLs and names. */
object StringUtils {
    /** Whether [text] contains [part] (as text; never a null part), ignoring case when [ignoreCase] is set. */
    @JvmStatic
    fun containsText(text: CharSequence, part: Any?, ignoreCase: Boolean): Boolean =
        part != null && text.contains(part.toString(), ignoreCase)
}
