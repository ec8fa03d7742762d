package strings

/**
 * String comparison that tolerates nulls.
 */
object StringUtils2 {
    /** True when both are null or equal ([ignoreCase] as in String.equals). */
    @JvmStatic
    fun matches(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}
