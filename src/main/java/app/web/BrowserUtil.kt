/*
 * Opens the privacy policy or terms of use in the app's own web screen: each public entry pairs a
 * fixed page address with a title, and the shared open step passes both to WebActivity as intent
 * extras and starts it.
 */
package app.web

import android.content.Context
import android.content.Intent
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.setting.WebActivity

/**
 * Opens the app's legal pages in its own web screen (WebActivity), titled.
 */
object BrowserUtil {
    private const val PRIVACY_POLICY_URL = "https://recorder-res.example/player/terms/privacy_policy/privacy_policy.html"
    private const val TERMS_OF_USE_URL = "https://recorder-res.example/player/terms/terms_of_use/terms_of_use.html"

    /**
     * The title is read from resources on each call, so it follows the context's current language.
     */
    @JvmStatic
    fun openPrivacyPolicy(context: Context) = open(context, PRIVACY_POLICY_URL, context.getString(R.string.iap_privacy_policy))

    @JvmStatic
    fun openTermsOfUse(context: Context) = open(context, TERMS_OF_USE_URL, context.getString(R.string.iap_terms_of_use))

    private fun open(context: Context, url: String, title: String) {
        // The explicit intent names WebActivity, so no other app is offered these pages.
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("extra_web_url", url)
        intent.putExtra("extra_web_title", title)
        context.startActivity(intent)
    }
}
