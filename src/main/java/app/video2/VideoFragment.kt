/*
 * Hosts the home video screen: a ViewPager2 of sub pages bound to a TabLayout, with a toolbar and
 * a type selector, behind the media permission flow of BasePermissionFragment. onViewCreated
 * builds the pager and tabs, registers pageListener and the HomeStateObserver callbacks, then
 * requests the system permission. onPermissionsReady loads the videos, while onPermissionDenied
 * and onAuthCancelled swap in a permission stub view. shouldRequestPermission unwinds child
 * navigation one step at a time. pendingTab and showPendingTab let a caller ask for the third page
 * before the view exists.
 */
package app.video2

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.bumptech.glide.AppUtils
import app.util3.AppHelpers
import app.ui.action.AnalyticsBundleSetter
import adapters.HomePagerAdapter
import app.home.ui.BasePermissionFragment
import callbacks.PageSelectionCallback
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.vidma.player.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.media2.GlobalConfig
import app.ui.binding.HomeBaseBinding
import app.ui.action.ClickActionHandler
import androidx.core.app.ActivityCompat
import app.search.SearchFragment
import kotlin.UninitializedPropertyAccessException
import kotlin.jvm.internal.Ref

class VideoFragment : BasePermissionFragment() {
    override val fragmentTag: String
        get() = "VideoFragment"

    /**
     * Set while a SearchFragment is shown as a child; shouldRequestPermission pops it and clears
     * this field.
     */
    var subFragment: SearchFragment? = null

    /**
     * Set when the third page should open but the pager may not exist yet; onViewCreated acts on
     * it and showPendingTab clears it.
     */
    var pendingTab = false

    lateinit var binding: HomeBaseBinding
    val homeViewModel by lazy(HomeTabLoader(this, 3))
    val pageListener = PageSelectionCallback(3, this)

    /**
     * Returns true after undoing one step, in this order: pop the tracked SearchFragment, else pop
     * any child SubFoldVideoFragment or SearchFragment, else go back to page 0. It returns false
     * when detached, or when already on page 0 with nothing to pop. For example, on page 2 with no
     * child fragments it moves to page 0 and returns true.
     */
    override fun shouldRequestPermission(): Boolean {
        if (!isAdded) return false
        val subFragment = subFragment
        if (subFragment != null) {
            childFragmentManager.popBackStack()
            this.subFragment = null
        } else {
            val videoFragments = findChildFragments("SubFoldVideoFragment", "SearchFragment")
            if (videoFragments.isNotEmpty()) {
                childFragmentManager.popBackStack()
            } else if (binding.viewPager.currentItem == 0) {
                return false
            } else {
                binding.viewPager.setCurrentItem(0)
            }
        }
        return true
    }

    override fun onPermissionsReady() {
        viewModel.loadVideos()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppHelpers.isLoggable(Log.VERBOSE)) {
            Log.v("VideoFragment", "onCreate")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<HomeBaseBinding>(inflater, 2131624092, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding is never cleared, so the pager can still be reached here to drop pageListener
        // after the view is gone.
        binding.viewPager.unregisterOnPageChangeCallback(pageListener)
        if (AppHelpers.isLoggable(Log.VERBOSE)) {
            Log.v("VideoFragment", "onDestroy")
        }
    }

    override fun onResume() {
        super.onResume()
        // When detached, this reports a non-fatal exception to Crashlytics and skips the refresh,
        // because the steps below need binding and a context.
        if (!isAdded) {
            FirebaseCrashlytics.getInstance().recordException(
                UninitializedPropertyAccessException("lateinit property binding has not been initialized\n")
            )
            return
        }
        refreshPermissionState(1)
        //仅选中照片权限需特殊处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Without the partial media permission the restricted-access banner is hidden; with
            // it, a PermissionStateCollector is created inside a lifecycleScope coroutine.
            if (!AppUtils.hasPermissions(requireContext(), arrayOf("android.permission.READ_MEDIA_VISUAL_USER_SELECTED"))) {
                binding.llRestrictedPermission.isVisible = false
            } else {
                lifecycleScope.launchWhenCreated { PermissionStateCollector(this@VideoFragment) }
            }
        }
        binding.toolbar.refreshVipVisibility()
        // post queues the nav bar refresh on the view's message queue instead of running it during
        // onResume.
        binding.typeSelector.post { binding.typeSelector.refreshNavBar(null) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = HomePagerAdapter(this, childFragmentManager, lifecycle, 1)
        TabLayoutMediator(binding.tabLayout, binding.viewPager, BannerWrapper(this)).attach()
        applyTabStyle(binding.tabLayout)
        // A tab request that arrived before the view existed is applied now that the pager has its
        // adapter.
        if (pendingTab) {
            showPendingTab()
        }

        binding.toolbar.entrance = "home"
        binding.toolbar.onSearchAction = { HomeTabLoader(this, 2)() }

        binding.viewPager.registerOnPageChangeCallback(pageListener)
        binding.typeSelector.setSelType(0)

        // Each source gets its own HomeStateObserver kind, bound to the view lifecycle so that it
        // stops with the view.
        viewModel.loadState.observe(viewLifecycleOwner) { HomeStateObserver(this, 0)(it) }
        GlobalConfig.isLoadingLiveData.observe(viewLifecycleOwner) { HomeStateObserver(this, 1)(it) }
        NovaDownloader.removeTaskReminder.observe(viewLifecycleOwner) { HomeStateObserver(this, 2)(it) }

        launchSystemPermission(1, "home_video", true)
        AppUtils.logEvent("vp_1_2_home_show")
        setHasOptionsMenu(true)
        // The restricted-access banner is wired only on Android 14 and later, the same check
        // onResume uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val clickHandler = ClickDispatcher(0, this)
            binding.llRestrictedPermission.setOnClickListener(clickHandler)
        }
    }

    override fun onVisibleChanged(selected: Boolean) {
        GlobalConfig.checkDiscoverAvailability(selected)
        if (isAdded) {
            binding.typeSelector.refreshNavBar { HomeTabLoader(this, 1)() }
        }
    }

    /**
     * When selected is true, this shows the permission stub, inflating the ViewStub on first use,
     * and hides the main group. When it is false, it reverses that and touches the stub only if it
     * was already inflated.
     */
    override fun onPermissionDenied(selected: Boolean) {
        val inflated = binding.permissionStub.isInflated()
        if (selected) {
            if (inflated) {
                (binding.permissionStub.root as View).isVisible = true
            } else {
                (binding.permissionStub.viewStub as ViewStub?)?.inflate()
            }
            binding.group.isGone = true
            // Starts true, so the divider also shows when there is no host activity to ask about a
            // rationale.
            var displayPermissionTips = true
            val permission = AppUtils.getMediaPermissions(1, true)[0]
            val hostActivity = activity
            if (hostActivity != null) {
                displayPermissionTips = !ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, permission)
            }
            (binding.permissionStub.root as View).findViewById<View>(R.id.divider).isVisible = displayPermissionTips
            (binding.permissionStub.root as View).findViewById<View>(R.id.btn_permission_v)
                .setOnClickListener(app.settings.ClickDispatcher(this, 13, permission))
        } else {
            if (inflated) {
                (binding.permissionStub.root as View).isVisible = false
            }
            binding.group.isVisible = true
        }
    }

    /**
     * Always leaves the stub visible with its divider, inflating it the first time.
     */
    override fun onAuthCancelled() = with(binding) {
        if (permissionStub.isInflated()) {
            (permissionStub.root as View).isVisible = true
        } else {
            (permissionStub.viewStub as ViewStub?)?.inflate()
        }
        (permissionStub.root as View).findViewById<View>(R.id.divider).isVisible = true
    }

    /**
     * Maps pages 0, 1 and 2 to the analytics names video, folder and network_stream; any other
     * index logs an empty name. Toolbar item 2 shows only on page 2; for example, index 1 hides
     * it.
     */
    fun selectTab(index: Int) {
        val subTab = Ref.ObjectRef<String>()
        subTab.element = ""
        var showBadge = true
        when (index) {
            0 -> {
                subTab.element = "video"
            }
            1 -> {
                subTab.element = "folder"
            }
            2 -> {
                subTab.element = "network_stream"
            }
        }

        if (index != 2) {
            showBadge = false
        }
        binding.toolbar.setItemVisible(2, showBadge)

        // AnalyticsBundleSetter receives the Ref itself, so it reads the sub tab name chosen
        // above.
        AppUtils.logEventWithBuilder("vp_1_2_home_tab_show", AnalyticsBundleSetter(subTab, 1))
        if (index == 2) {
            AppUtils.logEvent("vp_2_11_video_stream_show")
        }
    }

    /**
     * 切换到流媒体子页
     */
    fun showPendingTab() {
        // runCatching drops any failure from setCurrentItem, and pendingTab is cleared even when
        // the fragment is detached.
        if (isAdded) runCatching {
            binding.viewPager.setCurrentItem(2)
        }
        pendingTab = false
    }
}
