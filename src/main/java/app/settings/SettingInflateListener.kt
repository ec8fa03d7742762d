package app.settings

import android.view.View
import android.view.ViewStub
import androidx.databinding.DataBindingUtil
import com.synerix.android.vidma.player.setting.SettingActivity
import app.ui.binding.EmptyItemBinding
import app.ui.binding.SettingsDetailBaseBinding
import app.tls.setOnClick

/**
 * Action 0 binds the empty item layout and any other action binds the detail layout. Both roots
 * open the same purchase screen (actions 2 and 4 send identical extras).
 */
class SettingInflateListener(val activity: SettingActivity, val action: Int) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        val settingActivity = activity
        when (action) {
            0 -> {
                val binding = DataBindingUtil.bind<EmptyItemBinding>(inflated)
                binding?.root?.setOnClick(SettingAction(settingActivity, 2))
            }

            else -> {
                val binding = DataBindingUtil.bind<SettingsDetailBaseBinding>(inflated)
                binding?.root?.setOnClick(SettingAction(settingActivity, 4))
            }
        }
    }
}
