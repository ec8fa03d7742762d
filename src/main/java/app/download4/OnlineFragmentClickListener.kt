/*
 * Routes every click on the online page through one listener class, where the id fixed at
 * construction picks the branch. The edit and popup branches hide the keyboard and write a new
 * BookmarkUiState into the view model's pageState, which the fragment observes. The
 * continue-browsing branches read or clear the shared WebSearchUtils.query. The link branches move
 * text between the clipboard, renameInput and fragment.currentUrl before parsing. A null activity,
 * context, view model or adapter skips only the step that needs it.
 */
package app.download4

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.Toast
import app.analytics.EventTagLambda
import app.bookmark.ui.BookmarkUiState
import app.instagram.parser2.AppLog
import app.ixviren.LinkSource
import app.media2.GlobalConfig
import app.search2.WebSearchUtils
import app.settings.EntranceBundleWriter
import app.util.ClipboardUtils
import app.util.UrlMatchers
import app.util3.AppHelpers
import free.video.downloader.converter.music.R
import app.service.adapter.ServiceAdapter

class OnlineFragmentClickListener(
    val id: Int,
    val fragment: OnlineFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            // Toggles edit mode after hiding the keyboard for the editor box.
            0 -> {
                val activity = fragment.activity
                if (activity != null) {
                    val editText = fragment.binding.fdEditorView
                    // Hide the soft keyboard
                    if (AppHelpers.isAtLeastTwo(4)) {
                        Log.i("ContextExt", "method->hideKeyBoard")
                    }
                    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
                }
                // A missing view model or state counts as not editing, so the toggle then passes
                // true: false becomes BookmarkUiState(1, false, true).
                val editMode = fragment.viewModel?.pageState?.value?.isEditMode ?: false
                val stateLiveData = fragment.viewModel?.pageState
                if (stateLiveData != null) {
                    stateLiveData.setValue(BookmarkUiState(1, false, !editMode))
                }
            }
            // Closes the grid popups before the page state is replaced.
            1 -> {
                val gridAdapter = fragment.gridAdapter
                if (gridAdapter != null) {
                    gridAdapter.dismissPopups()
                }
                val stateLiveData = fragment.viewModel?.pageState
                if (stateLiveData != null) {
                    stateLiveData.setValue(BookmarkUiState(3, false, false))
                }
            }
            // Acts as a back step. If either popup dialog is showing, only the popups are closed
            // and the method returns. The state is reset to BookmarkUiState(3, false, false) only
            // when neither is showing.
            2 -> {
                val activity = fragment.activity
                if (activity != null) {
                    val editText = fragment.binding.fdEditorView
                    // Hide the soft keyboard
                    if (AppHelpers.isAtLeastTwo(4)) {
                        Log.i("ContextExt", "method->hideKeyBoard")
                    }
                    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
                }
                val gridAdapter = fragment.gridAdapter
                if (gridAdapter != null) {
                    val firstPopup = gridAdapter.firstPopup
                    // A null dialog counts as not showing, because a null isShowing fails the ==
                    // true check.
                    if (firstPopup != null && firstPopup.dialog?.isShowing == true) {
                        gridAdapter.dismissPopups()
                        return
                    }
                    val secondPopup = gridAdapter.secondPopup
                    if (secondPopup != null && secondPopup.dialog?.isShowing == true) {
                        gridAdapter.dismissPopups()
                        return
                    }
                }
                val stateLiveData = fragment.viewModel?.pageState
                if (stateLiveData != null) {
                    stateLiveData.setValue(BookmarkUiState(3, false, false))
                }
            }
            // An empty or null query is still logged as a tap but opens nothing.
            3 -> {
                val query = WebSearchUtils.query
                com.bumptech.glide.AppUtils.logEvent("vp_3_4_online_continuebrowsing_tap")
                if (!TextUtils.isEmpty(query)) {
                    fragment.openWebPage(query, "continue")
                }
            }
            4 -> {
                val continueLayout = fragment.binding.continueLayout
                // Hides the continue bar and empties the shared query, so a later id 3 click finds
                // nothing to open.
                continueLayout.setVisibility(View.GONE)
                WebSearchUtils.query = ""
                com.bumptech.glide.AppUtils.logEvent("vp_3_4_online_continuebrowsing_close")
            }
            5 -> {
                val context = fragment.context
                if (context != null) {
                    // Ids 5 and 7 both open the download history but pass different source labels.
                    // Nothing happens while the fragment has no context.
                    ServiceAdapter.showDownloadHistory(context, "home", "online")
                }
            }
            6 -> {
                // The flag is raised before openDownloadPage runs, so that call already sees it
                // set.
                fragment.pendingGotoDownload = true
                fragment.openDownloadPage("online")
            }
            7 -> {
                val context = fragment.context
                if (context != null) {
                    ServiceAdapter.showDownloadHistory(context, "online", "recent_download")
                }
            }
            8 -> {
                fragment.binding.renameInput.setText("")
                fragment.currentUrl = ""
            }
            9 -> {
                val context = view.context
                // A null or empty clipboard does nothing. Otherwise both paste events are logged,
                // and the text becomes currentUrl, fills renameInput and is parsed at once.
                val clipboardText = ClipboardUtils.getClipboardText(context)
                if (clipboardText != null) {
                    if (!clipboardText.isEmpty()) {
                        fragment.currentUrl = clipboardText
                        com.bumptech.glide.AppUtils.logEventWithBuilder("vp_4_6_link_dl_enter", EventTagLambda(24))
                        com.bumptech.glide.AppUtils.logEvent("vp_4_6_link_dl_paste")
                        fragment.binding.renameInput.setText(clipboardText)
                        fragment.startParsing()
                    }
                }
            }
            10 -> {
                // Parsing starts first, and then the typed text picks the outcome. A network URL
                // is rejected when AppLog.isUrlValid fails or parseLink returns false. Text that
                // is not a network URL gets the same toast, except empty text while search is
                // enabled.
                fragment.startParsing()
                val url = fragment.binding.renameInput.text?.toString()
                if (url != null) {
                    // The host may be null, in which case parseLink receives an empty string.
                    val host = UrlMatchers.extractHost(url)
                    if (URLUtil.isNetworkUrl(url)) {
                        com.bumptech.glide.AppUtils.logEvent("vp_4_6_link_dl_download_start")
                        if (!AppLog.isUrlValid(url, false)) {
                            val toast = Toast.makeText(view.context, R.string.download_unsupported_link_desc, 0)
                            toast.show()
                            // The three failure paths log the same event but pass 13, 14 or 15 to
                            // EntranceBundleWriter, so the causes stay apart.
                            com.bumptech.glide.AppUtils.logEventWithBuilder("vp_4_6_link_dl_download_fail", EntranceBundleWriter(url, 13))
                        } else {
                            val connectivityMonitor = fragment.connectivityMonitor
                            // Without a connectivityMonitor the link counts as not parsed and
                            // takes the failure path.
                            val parsed = if (connectivityMonitor != null) {
                                val linkSource = LinkSource.LINK
                                connectivityMonitor.parseLink(url, host ?: "")
                            } else {
                                false
                            }
                            if (!parsed) {
                                com.bumptech.glide.AppUtils.logEventWithBuilder("vp_4_6_link_dl_download_fail", EntranceBundleWriter(url, 14))
                                val toast = Toast.makeText(view.context, R.string.download_unsupported_link_desc, 0)
                                toast.show()
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(url) && GlobalConfig.isSearchEnabled) {
                            // The flag is cleared before the guide opens, so it appears for the
                            // first empty submit only; later empty submits get the toast.
                            GlobalConfig.isSearchEnabled = false
                            OnlineFragment.showInstructionsGuide(fragment, "online_link_download")
                        } else {
                            val toast = Toast.makeText(view.context, R.string.download_unsupported_link_desc, 0)
                            toast.show()
                            com.bumptech.glide.AppUtils.logEventWithBuilder("vp_4_6_link_dl_download_fail", EntranceBundleWriter(url, 15))
                        }
                    }
                }
            }
            else -> {
                // Any id without its own branch shows the link tutorial guide.
                OnlineFragment.showInstructionsGuide(fragment, "online_link_tutorial")
            }
        }
    }
}
