package facebook

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import free.video.downloader.converter.music.brasatro.ui.LoginActivity

/** The login screen's chrome client: the progress bar follows the page load and hides when done. */
class LoginChromeClient(private val activity: LoginActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        val bar = activity.binding?.progressBar ?: return
        bar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
        bar.setProgress(newProgress)
    }
}
