/*
 * Click handler for bookmark rows, with two modes picked by the constructor. Mode 0 serves the
 * bookmark list screen. It cancels the activity's jobs, then opens the edit dialog when the
 * adapter is editable, or returns the url as the activity result and finishes. Mode 1 serves the
 * DownloadAdapter grid. There the add_default_id entry opens an empty add dialog, and other
 * entries open the edit dialog in edit mode or the page otherwise. Each dialog shown is stored on
 * its owner.
 */
package bookmark

import adapter.ListAdapterBase
import android.app.Activity
import android.content.Intent
import android.view.View
import browser.WebPageOpener
import com.synerix.android.vidma.player.home.online.bookmark.BookMarkListActivity
import com.bumptech.glide.AppUtils
import app.data.Bookmark
import app.bookmark.ui.AddBookmarkDialog
import app.bookmark.ui.BookmarkUiState
import app.ui.adapter.DownloadAdapter

class BookmarkClickHandler : Function1<View, Unit> {
    private val type: Int
    /**
     * Declared as Any because it holds a different adapter type per mode. Each branch casts it to
     * its own type.
     */
    private val adapter: Any
    private val item: Bookmark
    private val position: Int

    constructor(position: Int, item: Bookmark, adapter: DownloadAdapter) : super() {
        this.type = 1
        this.adapter = adapter
        this.item = item
        this.position = position
    }

    constructor(adapter: BookmarkListAdapter, position: Int, item: Bookmark) : super() {
        this.type = 0
        this.adapter = adapter
        this.position = position
        this.item = item
    }

    override fun invoke(it: View) {
        when (type) {
            // 书签点击事件
            0 -> {
                val listener = adapter as BookmarkListAdapter
                val holder = listener.activityHolder
                val editable = listener.editable
                // Needs a non-null holder whose activity is a BookMarkListActivity. Otherwise the
                // !! or the cast throws.
                val activity = holder!!.activity as BookMarkListActivity
                // Jobs are cancelled before either branch runs.
                activity.cancelJobs()
                if (editable) {
                    val dialog = AddBookmarkDialog().apply {
                        bookmark = item
                        // The edited bookmark goes back to the activity together with the row
                        // position and the dialog itself.
                        this.listener = { bookmark ->
                            activity.onBookmarkEdited(position, this, bookmark)
                        }
                    }
                    dialog.show(
                        activity.supportFragmentManager,
                        "EditBookmarkDialog"
                    )
                    activity.editDialog = dialog
                } else {
                    val intent = Intent()
                    // The url is returned under result_url_key and may be null.
                    intent.putExtra("result_url_key", item.url)
                    AppUtils.logEventWithBuilder("vp_3_3_online_bookmark_enter") {
                        "enter"
                    }
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }

            }

            else -> {
                val adapter = adapter as DownloadAdapter
                var flag = false;
                // flag is true only while the grid is in edit mode. It sends a tap on an ordinary
                // item to the edit dialog instead of opening the page.
                if (adapter.viewModel.pageState.value?.isEditMode == true) {
                    flag = true
                }
                // The "add_default_id" item always opens an empty add dialog, whatever the edit
                // state.
                val isDefaultShow = item.uuid == "add_default_id"
                val fm = adapter.fragmentManager
                if (isDefaultShow) { // add default bookmark
                    // The page state is set to BookmarkUiState(2, true, false) before the add
                    // dialog opens.
                    adapter.viewModel.pageState.value = BookmarkUiState(2, true, false)
                    AppUtils.logEvent("vp_3_3_online_bookmark_add")
                    // Open popups are dismissed before a dialog is shown.
                    adapter.dismissPopups()
                    val dialog = AddBookmarkDialog().apply {
                        this.listener = { bookmark ->
                            adapter.handleAdd(this, bookmark)
                        }
                    }
                    // The dialog is kept on the adapter so the adapter can reach the dialog that
                    // is open.
                    adapter.editDialog = dialog
                    dialog.show(fm, "EditBookmarkDialog")
                } else {
                    if (flag) {
                        adapter.dismissPopups()
                        val dialog = AddBookmarkDialog().apply {
                            bookmark = item
                            this.listener = { bookmark ->
                                adapter.handleEdit(position, this, bookmark)
                            }
                        }
                        adapter.editDialog = dialog
                        dialog.show(fm, "EditBookmarkDialog")
                    } else {
                        val url = item.url
                        // An item with a null url does nothing when tapped outside edit mode.
                        url?.let {
                            AppUtils.logEventWithBuilder("vp_3_3_online_bookmark_enter") {
                                "hotpage"
                            }
                            // The helper's host must be a WebPageOpener, or the cast throws.
                            val searchHelper = adapter.searchHelper
                            (searchHelper.host as WebPageOpener).openWebPage(url, "bookmark_custom")
                        }
                    }
                }
            }
        }
    }

}
