/*
 * Two callbacks share one Function2, and type picks which one runs. Type 0 takes a show flag and a
 * Preferences snapshot and, while the activity is at least started, opens a RateDialog whose text
 * depends on tag. Any other type starts the video player from a list at a given index, with the
 * source "recent_download" and tag as entrance.
 */
package app.ui.action

import com.synerix.android.vidma.player.R
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.Preferences
import app.dialog.RateDialog
import app.settings2.VideoLauncherSettings
import app.prefs.PreferenceKeys

// Two callbacks share this class; type selects which one runs.
class TipDialogAction(
    private val context: Context,
    private val type: Int,
    private val tag: String
) : Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        when (type) {
            0 -> {
                // Type 0 expects (Boolean, Preferences), and the context must be a
                // FragmentActivity. Any other argument types throw ClassCastException.
                val showResource = first as Boolean
                val snapshot = second as Preferences
                // A false flag shows nothing.
                if (showResource) {
                    val activity = context as FragmentActivity
                    // Each tag yields a title and an optional highlight string, and "launch" has
                    // no highlight.
                    val (title, highlight) = when (tag) {
                        "music" -> {
                            // A missing count key falls back to 1 before formatting.
                            val serverId = snapshot.get(PreferenceKeys.musicCountKey) ?: 1
                            val serversSize = activity.resources.getString(R.string.download_server_text, serverId)
                            val serversStr = activity.resources.getString(R.string.rate_updated_message, serversSize)
                            serversStr to serversSize
                        }
                        "launch" -> {
                            val title = activity.resources.getString(R.string.help_us_free)
                            title to null
                        }
                        "downloader" -> {
                            val size = activity.resources.getString(R.string.parallel)
                            val title = activity.resources.getString(R.string.support_two_three, size)
                            title to size
                        }
                        else -> {
                            val serverId = snapshot.get(PreferenceKeys.defaultCountKey) ?: 1
                            val serversSize = activity.resources.getString(R.string.servers_size, serverId)
                            val serversStr = activity.resources.getString(R.string.rate_updated_message, serversSize)
                            serversStr to serversSize
                        }
                    }
                    val currentState = activity.lifecycle.currentState
                    // The dialog is shown only while the activity is at least STARTED, so a late
                    // callback on a stopped activity does nothing.
                    if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        RateDialog().apply {
                            entrance = this@TipDialogAction.tag
                            // Ratings from the dialog go to ClickActionHandler case 0, with this
                            // dialog as target and the activity for the feedback screen.
                            callback = ClickActionHandler(this, 0, activity)
                            arguments = bundleOf("display_tips" to title).apply {
                                // The highlight key is added only when the chosen tag produced
                                // one.
                                if (highlight != null) {
                                    putString("highlight", highlight)
                                }
                            }
                        }.show(activity.supportFragmentManager, "AppRatingDialog")
                    }
                }
            }
            else -> {
                // Other types expect a List and an Int index; the cast to a MediaInfo2 list is
                // unchecked, so wrong element types fail only when the elements are read.
                val resultList = first as List<*>
                val index = second as Int
                VideoLauncherSettings.startVideoFromList(context, resultList as List<app.media3.MediaInfo2>, index, "recent_download", tag)
            }
        }
    }
}
