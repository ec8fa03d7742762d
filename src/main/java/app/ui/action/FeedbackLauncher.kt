/*
 * Logs a feedback event tagged with text and then opens the dark feedback screen, configured
 * through extras: star rating, colors, image upload of up to three pictures, and a form submission
 * URL.
 */
package app.ui.action

import android.content.Context
import android.content.Intent
import com.synerix.android.vidma.player.share.FeedBackDarkActivity
import com.bumptech.glide.AppUtils
import com.synerix.android.vidma.player.R

/**
 * Feedback launcher helper.
 */
object FeedbackLauncher {
    var pendingText: String = ""

    fun openFeedback(context: Context, stars: Int, text: String) {
        // The event is logged before startActivity, so it is recorded even if the launch then
        // fails.
        AppUtils.logEventWithBuilder("vp_1_6_4_setting_feedback") {
            this.putString("type", text)
        }

        val extraContent = ""
        val intent = Intent(context, FeedBackDarkActivity::class.java).apply {
            putExtra("stars", stars)
            // Primary and accent colors are both read from the same resource.
            putExtra("primary_color", context.getColor(R.color.global_style_view_bg))
            putExtra("accent_color", context.getColor(R.color.global_style_view_bg))
            putExtra("key_upload_image", true)
            putExtra("key_img_max_count", 3)
            putExtra("feedback_action_submit", false)
            putExtra("feedback_submit_url", "https://docs.google.com/forms/d/e/YOUR_FORM_ID/formResponse")
            // The form server, unless the "feedback.submit.url" system property names another (a test's local one).
            System.getProperty("feedback.submit.url")?.let { putExtra("feedback_submit_url", it) }
            if (extraContent.isNotEmpty()) {
                putExtra("extra_content", extraContent)
            }
        }
        context.startActivity(intent)
    }
}
