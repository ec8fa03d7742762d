/*
 * Handles two tap targets of a policy dialog for the Instagram login flow, choosing between them
 * by the int passed at construction. Type 0 dismisses the dialog, logs a click with the dialog's
 * subtitle as the site, and, if the dialog has a callback, starts LoginActivity from that
 * callback's host, aimed at Instagram's home page. Any other type logs a separate event and opens
 * a near-full-width notice dialog that explains why login is needed. That dialog's four texts are
 * filled through data binding.
 */
package app.ui.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import app.activity.ActivityUtils
import app.ui.binding.FourTextBindingBase
import alerts.ClickListener
import alerts.ResizableDialog
import app.util.EventReporter
import free.video.downloader.converter.music.R
import free.video.downloader.converter.music.brasatro.ui.LoginActivity
import free.video.downloader.converter.music.view.activity.LinkActivity

internal class LoginClickListener(private val dialog: PolicyDialog, view: Int) :
    View.OnClickListener {

    /**
     * Fixed at construction. 0 selects the login action, and every other value selects the
     * explanation dialog.
     */
    private val type = view


    override fun onClick(v: View?) {
        when (type) {

            0 -> {
                // The dialog is dismissed first, but its context and subtitle are still read
                // afterwards for the event.
                dialog.dismiss()
                EventReporter.logEvent(
                    context = dialog.context,
                    eventName = "ins_login_click",
                    args = Bundle().apply {
                        putString("site", dialog.subtitle)
                    }
                )

                // With no callback set, only the dismiss and the event happen. The host must be a
                // LinkActivity, because the cast throws ClassCastException for any other type.
                dialog.callback?.let {
                    val context = it.host as LinkActivity
                    val intent = Intent(context, LoginActivity::class.java)
                    intent.putExtra("load_url", "https://www.instagram.com/")
                    intent.putExtra("link_type_key", "Instagram")
                    context.startActivity(intent)
                }
            }

            else -> {
                EventReporter.logEvent(
                    context = dialog.context,
                    eventName = "ins_click_why_login",
                    args = null
                )
                val context = dialog.context
                val mDialog = ResizableDialog(context, 4)
                val contentView = View.inflate(context, R.layout.dialog_login_ins_notice, null)
                mDialog.setContentView(contentView)
                // The binding result is nullable. When it is null, the safe calls below leave all
                // four texts unset, and the dialog still shows.
                val binding = androidx.databinding.DataBindingUtil.bind<FourTextBindingBase>(contentView)
                // The OK button is looked up on the dialog after setContentView, so it has to
                // exist in the inflated notice layout.
                mDialog.findViewById<View>(R.id.common_ok_btn)
                    .setOnClickListener(ClickListener(10, mDialog))

                val params = contentView.layoutParams
                val dm = DisplayMetrics()
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).also { wm ->
                    wm.defaultDisplay.getMetrics(dm)
                }
                // The width is the screen width less 32 dp, rounded by adding 0.5 before
                // truncating. For example, at density 3.0 on a 1080-pixel-wide screen, 32*3+0.5 =
                // 96.5 becomes 96, which leaves 984 pixels.
                params.width = dm.widthPixels -
                        (context.resources.displayMetrics.density * 32.0f + 0.5f).toInt()
                contentView.layoutParams = params

                binding?.firstText
                    ?.setText(
                        context.getString(
                            R.string.instagram_problem_tile,
                            "Instagram"
                        )
                    )
                // The tips and the two strings after it go through Html.fromHtml, so markup in
                // those resources renders as styled text. The title string above is set as plain
                // text.
                binding?.secondText
                    ?.setText(
                        Html.fromHtml(
                            context.getString(R.string.instagram_login_tips)
                        )
                    )
                binding?.thirdText
                    ?.setText(
                        Html.fromHtml(
                            context.getString(
                                R.string.instagram_login_failed_problems,
                            )
                        )
                    )
                binding?.fourthText
                    ?.setText(
                        Html.fromHtml(
                            context.getString(
                                R.string.report_problem,
                                "Instagram"
                            )
                        )
                    )
                ActivityUtils.show(mDialog)

            }
        }
    }
}
