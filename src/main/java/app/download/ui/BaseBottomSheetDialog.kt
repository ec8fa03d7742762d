/*
 * Base for bottom sheets that list parsed media for a host Activity; subclasses supply showData.
 * setData is the entry point for new results: it may update canDownload, then either forwards the
 * list to showData or closes the sheet when the list is empty. onStart opens the sheet fully
 * expanded at 80% of screen height. onDismiss runs the dismiss callback and then drops the
 * activity and listener references.
 */
package app.download.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.widget.FrameLayout
import app.tls.AppHelper
import app.web.LoadState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import free.video.downloader.converter.music.R
import parse.ParseInfo
import screen.ViewUtils

abstract class BaseBottomSheetDialog(
    var hostActivity: Activity?, var listener: ListUpdater?, @JvmField var dataList: List<ParseInfo>,
    localUri: String?, @JvmField var canDownload: Boolean,
    @JvmField val hasExpired: Boolean
) : BottomSheetDialogFragment() {
    var onDismissCallback: (() -> Unit)? = null

    /**
     * dismissAllowingStateLoss lets the sheet close even after state was saved. Any throwable goes
     * to AppHelper.wrapFailure instead of propagating to the caller.
     */
    fun dismissSafely() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Throwable) {
            AppHelper.wrapFailure(e)
        }
    }

    abstract fun showData(loadState: LoadState, models: Collection<ParseInfo>, canDownload: Boolean)

    fun setData(dataList: Collection<ParseInfo>, loadState: LoadState, str: Boolean?) {
        // A null flag keeps the current canDownload value.
        this.canDownload = str ?: this.canDownload
        // An empty result closes the sheet instead of showing an empty list.
        if (!dataList.isEmpty()) {
            showData(loadState, dataList, canDownload)
        } else {
            dismissSafely()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
        // Cleared after the first run so the callback fires at most once, and the activity and
        // listener are released. After this, listener?.bindItems calls do nothing.
        onDismissCallback = null
        hostActivity = null
        listener = null
    }

    final override fun onSaveInstanceState(outState: Bundle) {}

    final override fun onStart() {
        super.onStart()
        val it = dialog
        if (it != null) {
            val coordinatorLayout = it.findViewById<FrameLayout?>(com.google.android.material.R.id.design_bottom_sheet)
            if (coordinatorLayout != null) {
                val behavior = BottomSheetBehavior.from<FrameLayout>(coordinatorLayout)
                try {
                    // For example, a 2000 px screen gives 1600. The > 0 check skips resizing when
                    // the reported screen height is zero.
                    val maxHeight = (ViewUtils.screenHeight() * 0.8).toInt()
                    if (maxHeight > 0) {
                        coordinatorLayout.layoutParams.height = maxHeight
                        // Making the peek height equal to the full height and forcing
                        // STATE_EXPANDED opens the sheet at full size, with no collapsed step.
                        behavior.peekHeight = maxHeight
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                } catch (e: Throwable) {
                    AppHelper.wrapFailure(e)
                }
            }
        }
    }
}
