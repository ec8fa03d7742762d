/*
 * When the observed value is true, the observer sets adLoadFullScreen on the app-wide ResultHolder
 * to false. If the activity's binding and its view model exist, it also sets fullScreenAdEnabled
 * to false. A false value changes nothing.
 */
package privacy

import androidx.lifecycle.Observer
import app.lazy.AppContext
import com.synerix.android.downloader.privacy.ui.manage.PrivacyManageActivity
import results.ResultHolder

class PrivacyConsentObserver(
    @JvmField val activity: PrivacyManageActivity
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        val enabled = value as Boolean
        if (enabled) {
            val resultHolder = AppContext.resultHolder
            (resultHolder.value as ResultHolder).adLoadFullScreen.value = false
            val binding = activity.binding
            if (binding != null) {
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    val fullScreenAdEnabled = viewModel.fullScreenAdEnabled
                    fullScreenAdEnabled?.value = false
                }
            }
        }
    }
}
