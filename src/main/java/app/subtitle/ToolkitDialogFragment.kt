/*
 * A bottom-sheet dialog that hosts a TrackSettingsView and closes itself when collapsed.
 * onCreateView inflates the controller's view, then wires the controller's dismiss hook to a
 * DismissHandler and its track selector to a PlayerBridge, both built around this fragment.
 * onViewCreated then sets up the options. On dismiss the controller's popup is hidden and an event
 * is logged before the base class finishes the dismiss.
 */
package app.subtitle

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.dialog.BottomSheetBaseDialog
import app.player3.PlayerBridge
import app.player.tracks.TrackSettingsView

class ToolkitDialogFragment : BottomSheetBaseDialog() {
    val viewController = TrackSettingsView()
    var dismissListener : PlayerBridge? = null;
    private val viewListener = PlayerBridge(7, this)

    override fun getPeekHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * Collapsing is treated as closing, so the sheet never rests in the collapsed state.
     */
    override fun onViewBound(newState: Int, bottomSheet: View) {
        if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
            dismissSafely()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning null without a context means Android skips onViewCreated, so setupOptions is
        // not called.
        if (context != null) {
            return viewController.inflateView(context!!, false).apply {
                viewController.onDismiss = DismissHandler(0, this@ToolkitDialogFragment)
                viewController.trackSelector = viewListener
            }
        }
        return null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The popup is closed first so that it does not outlive the dialog.
        viewController.hidePopup()
        com.bumptech.glide.AppUtils.logEvent("vp_2_9_videoplayer_toolkit_close")
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewController.setupOptions()
    }
}
