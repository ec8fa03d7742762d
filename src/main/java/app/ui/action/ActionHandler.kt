/*
 * Routes two-argument callbacks by kind to a UI action on target: passing a boolean to a stored
 * lambda, starting audio preview of a list at an index, handling a pasted link, opening a web page
 * in an online fragment, or showing an action dialog for a network stream. The arguments and the
 * target are cast without checks, so a kind paired with the wrong types throws ClassCastException.
 */
package app.ui.action

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.datastore.preferences.core.Preferences
import app.account.InstagramAccount
import app.callback.ListenerAdapter as ActivityAction
import app.data.NetworkStreamBean
import app.dialog.MediaActionDialog
import ui.DialogUtils
import app.ixviren.LinkSource
import app.download4.OnlineFragment
import app.preview.AudioPreviewLauncher
import app.ui.media.PolicyDialog as InsLoginDialog
import app.ui.media.MenuActionHandler
import app.util.AnalyticsLogger
import app.util.UrlMatchers
import app.video2.NetworkStreamFragment
import free.video.downloader.converter.music.brasatro.ui.LoginActivity
import free.video.downloader.converter.music.view.activity.LinkActivity

class ActionHandler(
    val kind: Int, val target: Any,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> { val value = p1 as Boolean; p2 as Preferences
                (target as (Boolean) -> Unit).invoke(value) }
            1 -> { val resultList = p1 as List<*>; val index = p2 as Int
                AudioPreviewLauncher.start(target as Context, "downloader", resultList, index) }
            2 -> { val url = p1 as String; val linkFrom = p2 as LinkSource
                val activity = target as LinkActivity
                // Instagram links need a logged-in account, so the login dialog is created once
                // and cached on the activity. It is shown and logged only when it is not already
                // visible.
                if (UrlMatchers.isInstagramUrl(url) && !InstagramAccount.isLoggedIn()) {
                    if (activity.loginDialog == null) {
                        activity.loginDialog = InsLoginDialog(activity).apply { callback = ActivityAction(5, activity) }
                    }
                    val dialog: Dialog? = activity.loginDialog
                    if (dialog == null || !dialog.isShowing) {
                        activity.loginDialog?.let { DialogUtils.showSafely(it) }
                        AnalyticsLogger.logEvent(activity, "downloader_ins_show_login", null)
                    }
                } else if (UrlMatchers.isFacebookUrl(url)) {
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("load_url", url)
                    intent.putExtra("link_type_key", "Facebook")
                    activity.startActivity(intent)
                } else {
                    activity.parseLink(url, true)
                } }
            3 -> { val url = p1 as String; val linkFrom = p2 as LinkSource
                // The isAdded check keeps a detached fragment from trying to open the page.
                val fragment = (target as OnlineFragment); if (fragment.isAdded) { fragment.openWebPage(url, "link") } }
            else -> { val view = p1 as View; val data = p2 as NetworkStreamBean
                val fragment = target as NetworkStreamFragment
                val dialog = MediaActionDialog()
                dialog.arguments = Bundle().apply { this.putString("key_from_type", "type_network_stream") }
                dialog.listener = MenuActionHandler(fragment, data, dialog, 9)
                // The child fragment manager ties the dialog to this fragment rather than to its
                // activity.
                val manager = fragment.childFragmentManager
                dialog.show(manager, "ActionDialog") }
        }
    }
}
