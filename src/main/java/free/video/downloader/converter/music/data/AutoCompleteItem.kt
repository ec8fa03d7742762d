/*
 * Holds one auto-complete suggestion, tagged by an integer type code, with display fields.
 */
package free.video.downloader.converter.music.data

class AutoCompleteItem constructor(
    val type: Int,
    val title: String,
    val desc: String,
    val iconUrl: String,
    val value: String
) {
    /**
     * Only value is returned, so string conversion ignores title and desc.
     */
    override fun toString(): String {
        return value
    }
}
