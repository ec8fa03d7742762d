package app.util3

/** Collection helpers. */
object CollectionUtils {
    /** The first item of [list], or null when it is null or empty. */
    @JvmStatic
    fun pickItem(list: List<*>?): Any? = list?.firstOrNull()
}
