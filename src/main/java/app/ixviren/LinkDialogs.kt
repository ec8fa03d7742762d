package app.ixviren

import android.app.Dialog
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.download.ui.MediaSelectDialog
import parse.ParseInfo

/**
 * The dialogs of a link parse on activity: the loading dialog while a parser runs and the sheet
 * listing the parsed media.
 */
class LinkDialogs(private val activity: FragmentActivity) {
    private var loading: Dialog? = null
    private var sheet: MediaSelectDialog? = null

    /** Shows the (non-cancelable) loading dialog, or hides it. */
    fun showLoadingDialog(show: Boolean) {
        if (show) {
            if (loading?.isShowing == true || activity.isFinishing) return
            loading = AlertDialog.Builder(activity)
                .setView(ProgressBar(activity).apply { isIndeterminate = true })
                .setCancelable(false)
                .create()
                .also { it.show() }
        } else {
            loading?.takeIf { it.isShowing }?.dismiss()
            loading = null
        }
    }

    /** Lists the parsed media for download. */
    fun showSortBottomSheet(items: List<ParseInfo>, autoDownload: Boolean, fromWhere: LinkSource) {
        if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
        sheet = MediaSelectDialog(activity, null, items, null, true, fromWhere.name.lowercase()).also {
            it.show(activity.supportFragmentManager, "MediaSelectDialog")
        }
    }

    /**
     * The sheet for media a page reported (the Facebook login page): loading says a better (HD)
     * parse of them still runs, whose result comes through [postDataOnUi].
     */
    fun showSortBottomSheet(items: List<*>, autoDownload: Boolean, loading: Boolean) {
        showSortBottomSheet(items.filterIsInstance<ParseInfo>(), autoDownload, LinkSource.BROWSER)
        showLoadingDialog(loading)
    }

    /**
     * From any thread: shows items (when there are any) in the sheet, replacing one already shown,
     * and the loading dialog while loading (e.g. an HD parse still runs).
     */
    fun postDataOnUi(items: List<ParseInfo>?, loading: Boolean) {
        activity.runOnUiThread {
            showLoadingDialog(loading)
            if (!items.isNullOrEmpty()) {
                sheet?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
                showSortBottomSheet(items, false, LinkSource.BROWSER)
            }
        }
    }

    /** Closes every dialog of this helper (when the screen goes). */
    fun dismissDialogs() {
        showLoadingDialog(false)
    }
}
