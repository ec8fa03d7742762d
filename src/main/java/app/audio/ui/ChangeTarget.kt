/*
 * Fills an event Bundle with the entrance and a type of "listentoall" or "music" depending on
 * isAllList. When items is neither null nor empty, it adds a format taken from the first item's
 * display name through splitExtension.
 */
package app.audio.ui

import android.os.Bundle
import app.media3.MediaInfo2
import app.util.splitExtension

class ChangeTarget(
    private val entrance: String,
    private val items: List<MediaInfo2>?,
    private val isAllList: Boolean
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        (p1 as Bundle).apply {
            putString("entrance", entrance)
            putString("type", if (isAllList) "listentoall" else "music")
            if (!items.isNullOrEmpty()) {
                putString("format", items[0].displayName.splitExtension().second)
            }
        }
        return Unit
    }

}
