package app.events

import android.os.Bundle
import app.download.ui.MergeTaskDialog

/**
 * Fills the bundle of a download popup's event (kind 4: the merge-task popup's download click)
 * with the screen the popup was opened from.
 */
class PopupEventBuilder(private val kind: Int, private val dialog: MergeTaskDialog) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("from", dialog.from)
    }
}
