package free.video.downloader.converter.music.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ixviren.LinkDetector
import app.ui.action.ActionHandler
import android.content.Intent
import free.video.downloader.converter.music.main.WebMainActivity

/**
 * The link screen: a link handed to the app (a VIEW uri with its link in "trackUrl", the link's
 * site in extra "type_key", e.g. "Spotify") is given to the link parsers (LinkDetector), whose
 * results come back through their own dialogs on this screen; a failed parse goes to
 * ActionHandler kind 2.
 */
class LinkActivity : AppCompatActivity() {
    /** Whether the screen has the window focus (a pasted link is read when it gains it). */
    var hasFocus = false

    /** The site kind of the link being parsed ("type_key"). */
    @JvmField
    var siteType: String? = null

    private var detector: LinkDetector? = null

    /** The screen's link input box (its text field and clear button), while one is bound. */
    var binding: app.ui.binding.InputBoxBinding? = null

    /** The Instagram login dialog, created on first need and kept for reuse. */
    var loginDialog: app.ui.media.PolicyDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        siteType = intent.getStringExtra("type_key")
        val uri = intent.data
        val link = uri?.getQueryParameter("trackUrl")?.takeIf { it.isNotEmpty() } ?: uri?.toString()
        if (link.isNullOrEmpty()) {
            finish()
            return
        }
        parseLink(link)
    }

    /** Hands [link] to the parsers; an unrecognised link closes the screen. */
    fun parseLink(link: String) {
        val d = detector ?: LinkDetector(this, ActionHandler(2, this)).also { detector = it }
        if (!d.parseLink(link, siteType ?: "")) finish()
    }

    /**
     * Hands [link] to the parsers; [failed] (a link whose parse failed, from ActionHandler kind 2)
     * opens it in the browser instead, as the Online tab does, so it is not parsed again.
     */
    fun parseLink(link: String, failed: Boolean) = if (!failed) parseLink(link) else startActivity(
        Intent(this, WebMainActivity::class.java).putExtra("input_url", link).putExtra("input_from", "link"))

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        this.hasFocus = hasFocus
    }

    override fun onDestroy() {
        super.onDestroy()
        detector?.dispose()
    }

    companion object {
        /** Request code of the browser screen started from here. */
        const val MAIN_ACTIVITY_CODE = 1001
    }
}

/** The link field of the link screen's input box. */
val app.ui.binding.InputBoxBinding.etLink: android.widget.EditText get() = editText
