package app.text

import android.text.TextUtils

/**
 * Text checks for URLs and names, and of the ad bypass rules (ValueProvider 5-7): empty text, and
 * whether a model name contains an entry of a model list.
 */
object StringUtils {
    /** True for null or "". */
    @JvmStatic
    fun isEmptyText(text: CharSequence?): Boolean = TextUtils.isEmpty(text)

    /** Whether [text] contains [part] (as text), ignoring case when [ignoreCase] is set; false when either is null. */
    @JvmStatic
    fun containsText(text: CharSequence?, part: Any?, ignoreCase: Boolean): Boolean =
        text != null && part != null && text.contains(part.toString(), ignoreCase)
}
