/*
 * Home screen that hosts its tab fragments in one frame and shows one tab at a time. swapFragment
 * is the only method that changes currentFragment. It hides the old tab, adds or shows the new
 * one, and logs tab events. The show* helpers first reuse a fragment the fragment manager already
 * holds under that tag, and only then create a new one. The current tab's tag is saved in
 * onSaveInstanceState, read back in onCreate and applied in the next onResume. onCreate also
 * registers back handling, observers, launch work and ad preloading, and onTrimMemory removes
 * hidden tabs under memory pressure.
 */
package com.synerix.android.vidma.player.home

import adload.AdPreloader
import adload.AdSettings
import app.ads2.AdShowHelper
import android.content.ComponentCallbacks2
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.library.ui.AudioFragment
import app.ui.binding.FrameContainerBinding
import com.synerix.android.vidma.player.R
import com.bumptech.glide.AppUtils
import app.media2.BaseActivity
import app.media2.BaseFragment
import app.media2.GlobalConfig
import app.dialog.ExistAdDialog
import discover.DiscoverFragment
import events.TabEventParams
import exit.AppExitHandler
import homeui.HomeExitListener
import app.home.ui.BasePermissionFragment
import app.home.ui.homeInit
import app.home.ui.HomeEventHandler
import app.home.ui.homeStart
import app.home.ui.MoreFragment
import app.ads.AdLoadIdleHandler
import kotlinx.coroutines.launch
import app.ui.action.FeedbackLauncher
import launchsource.showLaunchAdAndTip
import app.ui.action.TipDialogAction
import app.util3.AppHelpers
import app.ui.callback.ObserverCallback
import app.download4.OnlineFragment
import perf.PipState
import app.consent.ConsentManager
import app.theme.ThemeHelper
import u12b.ueduec.bi
import u12bi.uefi.pk
import units.DensityUtils
import app.video2.VideoFragment

class HomeActivity : BaseActivity(), ComponentCallbacks2 {

    lateinit var binding: FrameContainerBinding
    /**
     * The tab shown now, assigned only in swapFragment.
     */
    var currentFragment: BaseFragment? = null
    /**
     * Tab tag read from saved state in onCreate. The next onResume uses it once and then clears
     * it.
     */
    var restoreTag: String? = null
    var entrance: String = "ID_CLASSICS"
    /**
     * Registered with observeForever in onCreate and removed in onDestroy. The removal is required
     * because observeForever is not bound to the activity's lifecycle.
     */
    val lifecycleObserver = ObserverCallback(4, this)

    fun findFragmentByTag(key: String): Fragment? {
        // Any exception from the fragment manager is swallowed and reported as not found, so
        // callers then create a fresh fragment.
        try {
            val fragment = supportFragmentManager.findFragmentByTag(key)
            if (AppHelpers.isLoggable(Log.VERBOSE)) {
                Log.v(TAG, "findFragmentByTag:key = $key, $fragment")
            }
            return fragment
        } catch (e: Throwable) {
            if (AppHelpers.isLoggable(Log.VERBOSE)) {
                Log.v(TAG, "findFragmentByTag:key = $key, e, fragment:null")
            }
            return null
        }
    }

    fun swapFragment(current: BaseFragment): Boolean {
        // If the fragment is already current, this returns false and runs no transaction.
        // showOnlineFragment relies on that false to act on the tab that is already visible.
        if (currentFragment == current) {
            if (AppHelpers.isLoggable(Log.VERBOSE)) {
                Log.v(TAG, "swapFragment is currentFragment")
            }
            return false
        }
        if (AppHelpers.isLoggable(Log.VERBOSE)) {
            Log.v(TAG, "swapFragment = $current")
        }
        // Read before the commit. A fragment that was not yet added is added under its
        // fragmentTag, which findFragmentByTag matches later. The VideoFragment and AudioFragment
        // branches below use this value.
        val hasAdd = current.isAdded
        supportFragmentManager.beginTransaction().apply {
            currentFragment?.let {
                hide(it)
            }
            if (!hasAdd) {
                add(R.id.frame, current, current.fragmentTag)
            } else {
                show(current)
                runCatching {
                    current.onVisibleChanged(false)
                }
            }
        }.commitAllowingStateLoss()
        // The outgoing tab is told it is hidden before currentFragment moves to the new one.
        currentFragment?.onHide()
        currentFragment = current
        when (current) {
            is OnlineFragment -> {
                AppUtils.logEvent("vp_3_home_online_show")
                AppUtils.logEventWithBuilder("vp_1_2_home_tab_show", TabEventParams(7))
            }
            is DiscoverFragment -> {
                AppUtils.logEvent("vp_1_11_discover_tab_tap")
                AppUtils.logEventWithBuilder("vp_1_2_home_tab_show", TabEventParams(8))
            }
            is VideoFragment -> {
                // Only a video tab that had already been added re-selects its current pager page.
                // A newly added one has no view yet because the transaction above has not run, and
                // runCatching absorbs any failure.
                if (hasAdd) {
                    runCatching {
                        if (current.isAdded) {
                            current.selectTab(current.binding.viewPager.currentItem)
                        }
                    }
                }
            }
            is MoreFragment -> {
                AppUtils.logEvent("vp_1_8_more_show")
                AppUtils.logEventWithBuilder("vp_1_2_home_tab_show", TabEventParams(9))
            }
            is AudioFragment -> {
                // Same rule for the audio tab, which reports its current pager page as shown.
                if (hasAdd) {
                    runCatching {
                        if (current.isAdded) {
                            AudioFragment.trackTabShow(current.binding.viewPager.currentItem, false)
                        }
                    }
                }
            }
        }
        return true
    }

    fun showAudioFragment() {
        swapFragment(findFragmentByTag("AudioFragment") as AudioFragment? ?: AudioFragment())
    }

    fun showOnlineFragment(entrance: String, hasLoaded: Boolean) {
        (findFragmentByTag("OnlineFragment") as OnlineFragment? ?: OnlineFragment()).also {
            it.hasLoaded = hasLoaded
            // If the online tab is already current and hasLoaded is true, swapFragment returns
            // false and the download page opens on that tab with the given entrance.
            if (!swapFragment(it) && hasLoaded) {
                it.openDownloadPage(entrance)
            }
        }
    }

    fun showVideoFragment(selectOnLabel: Boolean) {
        var select = selectOnLabel
        // A newly created VideoFragment receives the selection as pendingTab and select is
        // cleared. Only an existing fragment gets showPendingTab after the swap. For example,
        // showVideoFragment(true) with no fragment yet sets pendingTab = true and skips
        // showPendingTab.
        var fragment = findFragmentByTag("VideoFragment") as VideoFragment?
        if (fragment == null) {
            fragment = VideoFragment()
            fragment.pendingTab = select
            select = false
        }
        swapFragment(fragment)
        if (select) {
            fragment.showPendingTab()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        pk.process(this)
        bi.b(this)
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        if (AppHelpers.isLoggable(Log.VERBOSE)) {
            Log.v(TAG, "onCreate")
        }
        // Saved state only supplies the tab tag here; the tab itself is shown in onResume.
        if (savedInstanceState != null) {
            restoreTag = savedInstanceState.getString(KEY_RESTORE_TAG)
            if (AppHelpers.isLoggable(Log.VERBOSE)) {
                Log.v(TAG, "-----------------------------------")
                Log.v(TAG, "saveInstanceTag = $restoreTag")
                Log.v(TAG, "-----------------------------------")
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The current tab takes back first (it closes a search or sub-folder, or returns to its first page).
            override fun handleOnBackPressed() {
                // The exit flow starts unless the current tab is a BasePermissionFragment whose
                // shouldRequestPermission returns true. Any other tab, or a null current tab, goes
                // to the exit flow.
                if ((currentFragment as? BasePermissionFragment)?.shouldRequestPermission() != true) showExitDialog(this@HomeActivity)
            }
        })
        lifecycleScope.launchWhenCreated { homeInit(this@HomeActivity) }
        GlobalConfig.resultLiveData.observe(this, Observer(HomeEventHandler(this, 0)::invoke))
        GlobalConfig.isHomeCreated = true
        // homeStart runs on a fresh start or when no tab tag was saved. A restore that carries a
        // tag skips it.
        if (savedInstanceState == null || restoreTag == null) {
            lifecycleScope.launchWhenCreated { homeStart(this@HomeActivity) }
        }
        ThemeHelper.themeLiveData.observe(this, Observer(HomeEventHandler(this, 2)::invoke))
        // For a user who is not newly activated and has auto-play on, the launch ad is preloaded.
        // If media permission is also granted, "launch" is set as the pending text that onResume
        // later consumes.
        if (GlobalConfig.isNewUserActivation.not()) {
            if (GlobalConfig.isAutoPlayEnabled) {
                AdPreloader.preload(this, AdSettings.launchAdConfig.value, false)
                if (AppUtils.hasMediaPermissions(this, 1)) {
                    FeedbackLauncher.pendingText = "launch"
                }
            }
        }
        GlobalConfig.selectedIndexLiveData.observeForever(lifecycleObserver)
        ConsentManager.consentEvents.observe(this, Observer(HomeEventHandler(this, 1)::invoke))
        // The status bar height comes from the platform dimen resource, with 40 dp used when it is
        // missing or zero. It becomes the top padding of unitDataName so content sits below the
        // translucent status bar set above.
        val statusBarResId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        var statusBarHeight =
            if (statusBarResId > 0) resources.getDimensionPixelSize(statusBarResId) else 0
        if (statusBarHeight <= 0) {
            statusBarHeight = DensityUtils.dpToPx(40.0f)
        }
        val unitDataName = binding.unitDataName
        unitDataName.setPadding(
            unitDataName.paddingLeft, statusBarHeight, binding.unitDataName.paddingRight, binding.unitDataName.paddingBottom
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        if (AppHelpers.isLoggable(Log.VERBOSE)) {
            Log.v(TAG, "onDestroy")
        }
        GlobalConfig.selectedIndexLiveData.removeObserver(lifecycleObserver)
    }

    override fun onPause() {
        super.onPause()
        // The visible tab is told it is hidden on pause; onResume reports it visible again.
        currentFragment?.onHide()
    }

    override fun onResume() {
        super.onResume()
        val placements = listOf("general_interstitial", "download_interstitial")
        // AdLoadIdleHandler receives these two placements and runs once the main thread's message
        // queue goes idle.
        Looper.myQueue().addIdleHandler(AdLoadIdleHandler(1, placements))
        val tag = restoreTag
        if (tag != null) {
            // The saved tab is restored once. Any unknown tag, including "VideoFragment", falls to
            // the video tab. With no saved tag and no tab shown yet, the video tab is the default.
            when (tag) {
                "OnlineFragment" -> showOnlineFragment("", false)
                "MoreFragment" -> swapFragment(
                    findFragmentByTag("MoreFragment") as MoreFragment? ?: MoreFragment()
                )
                "AudioFragment" -> showAudioFragment()
                "DiscoverFragment" -> swapFragment(
                    findFragmentByTag("DiscoverFragment") as DiscoverFragment?
                        ?: DiscoverFragment()
                )
                else -> showVideoFragment(false)
            }
            restoreTag = null
        } else if (currentFragment == null) {
            showVideoFragment(false)
        }
        runCatching {
            currentFragment?.onVisibleChanged(true)
        }
        // The pending text is consumed once. It is cleared before the launch ad and tip are shown,
        // and auto-play is switched off afterwards, so later resumes do not repeat them.
        if (FeedbackLauncher.pendingText.isNullOrEmpty().not()) {
            // Auto-play counts only for users who are not newly activated.
            val autoPlay =
                if (GlobalConfig.isNewUserActivation.not()) GlobalConfig.isAutoPlayEnabled else false
            val text = FeedbackLauncher.pendingText
            FeedbackLauncher.pendingText = ""
            // No ad or tip starts while the activity is finishing, but the pending text is still
            // cleared.
            if (!isFinishing) {
                val action = TipDialogAction(this, 0, text)
                lifecycleScope.launch { showLaunchAdAndTip(this@HomeActivity, text, autoPlay, action) }
            }
            GlobalConfig.isAutoPlayEnabled = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Null when no tab has been shown yet. A null tag leads the next onResume to show the
        // video tab.
        val tag = currentFragment?.fragmentTag
        if (AppHelpers.isLoggable(Log.VERBOSE)) {
            Log.v(TAG, "onSaveInstanceState, current tag = $tag, $currentFragment")
        }
        outState.putString(KEY_RESTORE_TAG, tag)
        super.onSaveInstanceState(outState)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // These levels always trim. RUNNING_LOW and UI_HIDDEN trim only when
        // the device is low on RAM (PipState.isLowRam, set by App at start).
        val severe = level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL ||
            level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND ||
            level == ComponentCallbacks2.TRIM_MEMORY_MODERATE ||
            level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE
        val trimOnLowLevels = PipState.isLowRam && !severe &&
            (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW || level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        // Under memory pressure, drop every fragment except the visible one
        if (severe || trimOnLowLevels) {
            // runCatching drops any failure during removal, which leaves the fragments in place.
            runCatching {
                // Removed tabs are rebuilt later through the show* helpers, because
                // findFragmentByTag then returns null for them.
                val fragments = supportFragmentManager.fragments
                supportFragmentManager.beginTransaction().let { transaction ->
                    fragments.forEach { fragment ->
                        if (currentFragment != fragment) {
                            if (AppHelpers.isLoggable(Log.VERBOSE)) {
                                Log.v(TAG, "remove $fragment")
                            }
                            transaction.remove(fragment)
                        }
                    }
                    transaction.commitAllowingStateLoss()
                }
            }
        }
        if (AppHelpers.isLoggable(Log.VERBOSE)) {
            Log.v(TAG, "onTrimMemory:$level")
        }
    }

    companion object {
        private const val TAG = "HomeActivity"
        private const val KEY_RESTORE_TAG = "restore_tag"

        @JvmStatic
        fun showExitDialog(activity: HomeActivity) {
            val result = runCatching {
                if (!GlobalConfig.isDiscoverReady() && !GlobalConfig.isDiscoverReady() &&
                    AdShowHelper.showFirstEligible(activity, listOf("exist_dialog"), listOf(1)) != null
                ) {
                    val dialog = ExistAdDialog()
                    dialog.listener = HomeExitListener(activity, 0)
                    dialog.show(activity.supportFragmentManager, "AdConfirmDialog")
                } else {
                    AppExitHandler.beforeExit()
                    activity.finish()
                }
            }
            // If the block throws, the activity still exits, so a back press always leads
            // somewhere.
            if (result.exceptionOrNull() != null) {
                AppExitHandler.beforeExit()
                activity.finish()
            }
        }

    }
}
