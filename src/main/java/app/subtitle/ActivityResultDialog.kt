/*
 * Hosts a subtitle panel in a bottom sheet, with a SubtitleViewHandler doing the work.
 * onCreateView has the handler build the view, and onViewCreated binds it and starts observing
 * subtitles on the view lifecycle. A returned activity result goes to the handler with a callback
 * that dismisses the sheet, and dismissal lets the handler clean up before holder is cleared.
 */
package app.subtitle

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.BottomSheetBaseDialog
import app.media3.MediaInfo2 as VideoSource

class ActivityResultDialog : BottomSheetBaseDialog() {
    /**
     * One handler for the dialog's whole life; trackController hands out this same object, so
     * callers and the lifecycle methods share its state.
     */
    private val controller = SubtitleViewHandler()
    
    var holder: VideoSource? = null
    
    override fun getPeekHeight(): Int =
        ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onViewBound(newState: Int, view: View) {
        // When the base dialog reports sheet state 4, the dialog closes.
        if (newState == 4) {
            dismissSafely()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without a context the result is dropped and the sheet stays open.
        context?.let {
            controller.onSubtitleFileResult(it,requestCode, resultCode, data){
                dismissSafely()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return context?.let { controller.createView(it, false) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        controller.onDismissed()
        holder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller.bindViews()
        controller.observeSubtitles(viewLifecycleOwner)
    }

    /** The panel's tracks, offset and import: the player fills it with setTracks before showing. */
    val trackController: SubtitleViewHandler get() = controller

    /**
     * The player's subtitle callbacks, held while the dialog is open; the panel itself reports to
     * the listener given to trackController.setTracks.
     */
    var loadConfirmedSubtitle: Any? = null
}
