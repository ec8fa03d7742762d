package app.solver

/** Index helpers of the media menus (file-name extensions). */
object StringUtils {
    /**
     * The index of the last [needle] in [text], or -1 when absent: findIndex(".", "song.mp3", 6)
     * gives 4. [flags] is the default-argument mask of the original call (6: from the end, case
     * sensitive) and changes nothing.
     */
    @JvmStatic
    fun findIndex(needle: String, text: String, @Suppress("UNUSED_PARAMETER") flags: Int): Int =
        text.lastIndexOf(needle)
}
