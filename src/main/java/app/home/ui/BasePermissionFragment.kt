/*
 * Gives subclass fragments a shared media-permission flow, a broadcast receiver bound to the
 * fragment lifecycle and two static helpers. requestPermission and refreshPermissionState check
 * AppUtils.hasMediaPermissions and then call the open hooks onPermissionsReady and
 * onPermissionDenied. launchSystemPermission stores the media type and source in fields around the
 * AndroidX permission request. The request's callback passes those fields, with the result, to
 * PermissionResultCallback. The receiver is made and registered in onViewCreated and unregistered
 * in onDestroy.
 */
package app.home.ui

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.media2.BaseFragment
import app.permission.PermissionResultCallback
import app.settings.EntranceBundleWriter
import app.theme.ThemeHelper
import app.ui.action.ShareResultReceiver
import com.bumptech.glide.AppUtils
import com.google.android.material.tabs.TabLayout

open class BasePermissionFragment : BaseFragment() {

    val viewModelLazy = viewModels<MediaListViewModel>()

    /** The media type of the last request (1 video, 2 music), which its result checks. */
    var permissionMediaType = 1

    // Registered while the fragment is made, as AndroidX requires of a result launcher.
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        PermissionResultCallback(this, permissionMediaType, lastRequestSource).onActivityResult(it)
    }
    /**
     * Lazy so that onDestroy can use isInitialized and unregister only a receiver that was
     * actually made.
     */
    val networkReceiverLazy = lazy { ShareResultReceiver().apply { openErrorHandler = {  } } }

    var lastRequestSource: String = ""

    val viewModel: MediaListViewModel get() = viewModelLazy.value

    open fun shouldRequestPermission(): Boolean = false

    /**
     * With no activity, or with the permission already held, this goes straight to
     * onPermissionsReady. Otherwise, showDeniedTip true opens the system dialog and false reports
     * a denial that may be asked again.
     */
    fun requestPermission(mediaType: Int, source: String, showDeniedTip: Boolean) {
        val context = activity
        if (context != null && !AppUtils.hasMediaPermissions(context, mediaType)) {
            if (showDeniedTip) {
                launchSystemPermission(mediaType, source, false)
            } else {
                onPermissionDenied(true)
            }
        } else {
            onPermissionsReady()
        }
    }

    open fun onPermissionsReady() {}

    open fun onPermissionDenied(canRequestAgain: Boolean) {}

    open fun onAuthCancelled() {}

    /**
     * The fields are set here because the result callback reads them once the answer arrives. For
     * the second event, API 33 or later with any source but home_video logs music; anything else
     * logs video. It adds 02 when showRationale is true and 01 when it is false.
     */
    fun launchSystemPermission(mediaType: Int, source: String, showRationale: Boolean) {
        val permissions = AppUtils.getMediaPermissions(mediaType, true)
        permissionMediaType = mediaType
        permissionLauncher?.launch(permissions)
        lastRequestSource = "system"
        AppUtils.logEventWithBuilder("vp_1_1_auth_show", EntranceBundleWriter(source, 6))

        val typeKey = if (Build.VERSION.SDK_INT >= 33 && !source.equals("home_video")) "music" else "video"
        val rtl = if (showRationale) "02" else "01"
        AppUtils.logEventWithBuilder("vp_1_10_auth_system_show", EventBundleSetter(typeKey, rtl, 0))
    }

    /**
     * Returns quietly when there is no activity, and calls onPermissionDenied(true) when the
     * permission is missing. With permission, a null or empty list that is not loading gets
     * onPermissionDenied(false) and then onPermissionsReady. A filled or loading list gets no
     * call.
     */
    fun refreshPermissionState(mediaType: Int) {
        val context = activity ?: return
        if (!AppUtils.hasMediaPermissions(context, mediaType)) {
            onPermissionDenied(true)
            return
        }
        val list = viewModel.mediaList.value
        if (list.isNullOrEmpty() && viewModel.loadState.value != LoadState.Loading) {
            onPermissionDenied(false)
            onPermissionsReady()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (networkReceiverLazy.isInitialized()) {
            activity?.unregisterReceiver(networkReceiverLazy.value)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filter = IntentFilter("app_global_share_action")
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so only this app can deliver the broadcast.
        requireActivity().registerReceiver(networkReceiverLazy.value, filter, 4)
    }

    /**
     * Tags with no match are skipped, and a repeated tag repeats its entry. Before the fragment is
     * added it returns an empty list, because childFragmentManager needs an attached host.
     */
    fun findChildFragments(vararg tags: String): ArrayList<Fragment> {
        val list = ArrayList<Fragment>()
        if (!isAdded) return list
        for (tag in tags) {
            childFragmentManager.findFragmentByTag(tag)?.let { list.add(it) }
        }
        return list
    }

    companion object {
        @JvmStatic
        fun openAppSettings(context: Context, source: String) {
            // runCatching swallows a failing startActivity, so both events are logged even if the
            // screen never opened. NEW_TASK lets a non-activity context start the screen.
            runCatching {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.fromParts("package", "vidma.mkv.xvideo.player.videoplayer.free", null)
                context.startActivity(intent)
            }
            AppUtils.logEventWithBuilder("vp_1_1_auth_click", EntranceBundleWriter(source, 7))
            AppUtils.logEvent("vp_1_10_auth_page_go_to_setting")
        }

        @JvmStatic
        fun applyTabStyle(tabLayout: TabLayout) {
            tabLayout.setSelectedTabIndicatorColor(ThemeHelper.currentThemeColor())
            val unselectedColor = Color.parseColor("#FF5A5A5A")
            val selectedColor = ThemeHelper.currentThemeColor()

            val colors = intArrayOf(selectedColor, unselectedColor)

            // ColorStateList takes the first state set that matches, so the selected entry must
            // come before the empty set, which matches every state.
            val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
            tabLayout.setTabTextColors(ColorStateList(states, colors))
            tabLayout.invalidate()
        }
    }
}
