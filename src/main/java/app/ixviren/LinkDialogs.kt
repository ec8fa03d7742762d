package app.ixviren

import android.app.Dialog
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.download.ui.AddedDialog
import app.download.ui.BaseBottomSheetDialog
import app.download.ui.ListUpdater
import app.web.LoadState
import com.synerix.android.downloader.NovaDownloader
import parse.ParseInfo
import utils.AppUtils

/**
 * The dialogs of a link parse on activity: the loading dialog while a parser runs and the sheet
 * listing the parsed media. It is the sheet's ListUpdater: the item chosen there is handed to
 * NovaDownloader and the "added" sheet shows its name, as the browser's download does
 * (TaskSupplier kind 1).
 */
class LinkDialogs(private val activity: FragmentActivity) : ListUpdater {
    private var loading: Dialog? = null
    private var sheet: BaseBottomSheetDialog? = null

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
        // A link parse's items are adapter results (ordinal 1): the factory gives MediaSelectDialog.
        sheet = AppUtils.createDialog(LoadState.ADAPTER, activity, this, items, null, true, false, null, fromWhere.name.lowercase())?.also {
            it.show(activity.supportFragmentManager, "MediaSelectDialog")
        }
    }

    /** The sheet's choice: its download starts (with its audio track, if any). */
    override fun bindItems(info: ParseInfo, items: List<*>?) {
        NovaDownloader.download(info, info.mergeAudioInfo)
        if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
        AddedDialog(info.name).show(activity.supportFragmentManager, "AddedTaskDialog")
    }

    /** Several chosen items: each download starts. */
    override fun submitList(list: ArrayList<*>?, items: List<*>?) {
        list?.filterIsInstance<ParseInfo>()?.forEach { NovaDownloader.download(it, it.mergeAudioInfo) }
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
