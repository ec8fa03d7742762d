package privacy

import android.webkit.ValueCallback
import android.widget.Toast
import com.synerix.android.downloader.privacy.R
import com.synerix.android.downloader.privacy.ui.manage.PrivacyManageActivity

/**
 * Gets the result of the privacy centre's "clear cookies" (CookieManager.removeAllCookies): the
 * user is told once the cookies are gone, unless the page has closed meanwhile.
 */
class CookieRemovalCallback(private val activity: PrivacyManageActivity) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        if (activity.isFinishing || activity.isDestroyed) return
        Toast.makeText(activity, R.string.clear_cookie_toast, Toast.LENGTH_SHORT).show()
    }
}
