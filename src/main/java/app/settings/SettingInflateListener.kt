/*
 * Wires click handling into views inflated from ViewStubs on the settings screen. Each inflated
 * view is bound with data binding, and its root gets a SettingAction: code 2 for action 0 and code
 * 4 for any other action. Both codes open the purchase screen with the same entrance extras.
 */
package app.settings

import android.view.View
import android.view.ViewStub
import androidx.databinding.DataBindingUtil
import com.synerix.android.vidma.player.setting.SettingActivity
import app.ui.binding.EmptyItemBinding
import app.ui.binding.SettingsDetailBaseBinding
import app.ui.binding.SixIdItemBinding
import app.tls.setOnClick

class SettingInflateListener(val activity: SettingActivity, val action: Int) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        val settingActivity = activity
        when (action) {
            0 -> {
                val binding = DataBindingUtil.bind<EmptyItemBinding>(inflated)
                binding?.root?.setOnClick(SettingAction(settingActivity, 2))
            }

            else -> {
                // The right stub is setting_vip_layout, bound as SixIdItemBinding.
                val binding = DataBindingUtil.bind<SixIdItemBinding>(inflated)
                binding?.root?.setOnClick(SettingAction(settingActivity, 4))
            }
        }
    }
}
