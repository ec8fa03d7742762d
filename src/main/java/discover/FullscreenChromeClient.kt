/*
 * Moves the Discover screen into and out of the fullscreen custom views that the WebView offers,
 * and copies page progress into the fragment's progress bar. onShowCustomView adds the supplied
 * view over contentLayout, hides the WebView, nav bar and banner, and lets orientation follow the
 * sensor. onHideCustomView undoes this and returns to portrait. customView and customViewCallback
 * hold the single active fullscreen view between the two calls.
 */
package discover

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ContainerLayoutParams

class FullscreenChromeClient(
    val fragment: DiscoverFragment
) : WebChromeClient() {
    /**
     * Non-null only while a fullscreen view is shown. Any further show request is refused while it
     * is set.
     */
    var customView: View? = null
    var customViewCallback: CustomViewCallback? = null

    override fun onHideCustomView() {
        try {
            fragment.binding.let { binding ->
                binding.webView.visibility = View.VISIBLE
                binding.navBarLayout.visibility = View.VISIBLE
                // The banner returns only if the page did not fail and a banner was configured,
                // which matches the rule in showErrorState.
                val isShowBottomLayout = if (fragment.loadFailed) {
                    false
                } else {
                    fragment.hasBanner
                }
                binding.bannerAdLayout.visibility = if (isShowBottomLayout) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                (customView ?: return).run {
                    visibility = View.GONE
                    binding.contentLayout.removeView(this)
                    // Tells the WebView the fullscreen view was dismissed before the reference is
                    // dropped.
                    customViewCallback?.onCustomViewHidden()
                    customView = null
                }
                fragment.activity?.let { activity ->
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        } catch (ex: Exception) {
            // Exceptions are printed and swallowed, so super is still called afterwards.
            ex.printStackTrace()
        }
        super.onHideCustomView()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        try {
            // Only one custom view is kept, so a second request is dismissed at once through its
            // own callback.
            if (customView != null) {
                callback?.onCustomViewHidden()
                return
            }
            view?.run {
                // Match the parent and pin the fullscreen view to all of its edges
                val newParams = ContainerLayoutParams(-1, -1).apply {
                    topToTop = 0
                    bottomToBottom = 0
                    leftToLeft = 0
                    rightToRight = 0
                }
                // Stored before the view is added, so that onHideCustomView can later find and
                // remove it.
                customView = this
                fragment.binding.apply {
                    contentLayout.addView(this@run, newParams)
                    customViewCallback = callback
                    webView.visibility = View.GONE
                    navBarLayout.visibility = View.GONE
                    bannerAdLayout.visibility = View.GONE
                    fragment.activity?.let {
                        it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // newProgress runs from 0 to 100 as reported by WebChromeClient and is copied straight
        // into the bar.
        fragment.binding.progress.progress = newProgress
    }
}
