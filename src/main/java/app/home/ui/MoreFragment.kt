/*
 * Shows the More tab: it inflates its layout through data binding, wires each entry to a
 * MoreClickListener action code and keeps the VIP banner in step with
 * GlobalConfig.isLoadingLiveData. binding is set in onCreateView and read by the later callbacks,
 * so onViewCreated, onResume and onVisibleChanged depend on the view having been created first.
 */
package app.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.EventTagLambda
import app.media2.BaseFragment
import app.media2.GlobalConfig
import androidx.databinding.DataBindingUtil
import app.tls.setOnClick
import app.ui.binding.MainSettingsBaseBinding
import com.synerix.android.vidma.player.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.UninitializedPropertyAccessException

class MoreFragment : BaseFragment() {
    override val fragmentTag: String
        get() = "MoreFragment"

    lateinit var binding: MainSettingsBaseBinding
    override fun onVisibleChanged(visible: Boolean) {
        GlobalConfig.checkDiscoverAvailability(visible)
        // The nav bar is refreshed only while the fragment is attached; the discover check above
        // runs on every change.
        if(isAdded){
            binding.navBar.refreshNavBar(null)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_more, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (!isAdded) {
            try {
                throw UninitializedPropertyAccessException("lateinit property binding has not been initialized\n")
            } catch (e: UninitializedPropertyAccessException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                return
            }
        }
        binding.homeToolBar.refreshVipVisibility()
        // The banner shows only when the value is exactly false; null, before any value is set,
        // hides it as true does. The observer only hides it, so it reappears on a later resume.
        binding.vipLayout.visibility = if (GlobalConfig.isLoadingLiveData.value == false) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navBar.setSelType(4)
        binding.homeToolBar.run {
            entrance = "more"
            setItemVisible(3, true)
            setItemVisible(2, true)
        }
        // Codes match MoreClickListener's branches: 1 settings, 2 store page, 3 share, 4 theme, 5
        // download history, 6 feedback, 7 the purchase screen.
        binding.lLSetting.setOnClick(MoreClickListener(this, 1))
        binding.lLRate.setOnClick(MoreClickListener(this, 2))
        binding.lLShare.setOnClick(MoreClickListener(this, 3))
        binding.ivTheme.setOnClick(MoreClickListener(this, 4))
        binding.ivDownload.setOnClick(MoreClickListener(this, 5))
        binding.lLFeedback.setOnClick(MoreClickListener(this, 6))
        binding.vipLayout.setOnClick(MoreClickListener(this, 7))
        binding.ivNetwork.setOnClick { EventTagLambda(16).invoke(it) }
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed, not
        // the fragment.
        GlobalConfig.isLoadingLiveData.observe(viewLifecycleOwner, MoreClickListener(this, 0))
    }
}
