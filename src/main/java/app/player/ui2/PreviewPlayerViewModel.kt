/*
 * Holds the player screen's state and the helpers its activity calls: fields for the show event,
 * the orientation and mode index, and time formatting. The static helpers detect a display cutout
 * and set the control layer's margins and padding from the display rotation, and the instance
 * method of that name forwards to them. handleShareIntent takes a media URI from a VIEW or SEND
 * intent before playback. reportPlayerShown sends the show event once the entrance, source, video
 * size and media id are filled in, or when forced, and never more than once. formatTime turns
 * milliseconds into clock text through one reused Formatter.
 */
package app.player.ui2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModel
import app.ads3.ViewMarginHelper
import app.zenlarel.IntentParcelHelper
import app.ui.binding.PlayerControlBinding
import app.util3.AppHelpers
import units.DensityUtils
import app.util3.ScreenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Formatter
import java.util.Locale

class PreviewPlayerViewModel : ViewModel() {
    /**
     * entrance and mediaSource start as "unknown", and videoHeight, videoWidth and mediaId start
     * at -1; reportPlayerShown reads these values as not yet set and holds the event back unless
     * forced.
     */
    var entrance = "unknown"
    var mediaSource = "unknown"
    /**
     * mediaCategory and sceneName are never checked; whatever they hold, defaults included, goes
     * into the show event.
     */
    var mediaCategory = "general"
    var sceneName = "home_video"

    var videoHeight = -1
    var videoWidth = -1

    var mediaId = -1L
    var autoPlay = true

    // The player settings that loadPlayerSettings reads: resume at the last position, go on to
    // the next video at the end.
    /** Set at the first start of rendering (PlayerEventListener), so its one-off work runs once. */
    var loading = false

    /** Taps on the gesture guide so far: the guide's step (ToggleClickListener). */
    var guideClickCount = 0

    var rememberPosition = true
    var continuePlayback = true

    /**
     * UNSPECIFIED makes isLandscape use the current configuration's orientation instead of this
     * value.
     */
    var requestedOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    companion object {
        @JvmStatic
        fun hasDisplayCutout(window: Window): Boolean {
            // Below API 28 the cutout API is absent, so the answer is false there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return false
            }
            // rootWindowInsets is null until the decor view is attached; a null anywhere in the
            // chain fails the == true test and gives false, as does an empty list of rects.
            val rootWindowInsets = window.decorView.rootWindowInsets
            return rootWindowInsets?.displayCutout?.boundingRects?.isNotEmpty() == true
        }

        @JvmStatic
        fun applyInsetsToLayout(activity: Activity, binding: PlayerControlBinding) {
            val viewStatusHeight = ScreenUtils.getStatusBarHeight(activity.resources)
            val viewNavHeight = ScreenUtils.getNavigationBarHeight(activity)
            val hasNavBar = ScreenUtils.hasNavBar(activity)
            // Fallback side inset, used whenever a side would otherwise get 0.
            val minInset = DensityUtils.dpToPx(12f)

            var topInsertWidth = 0
            var leftInsertWidth = 0
            var bottomInsertHeight = 0
            var rightInsertWidth = 0

            // Display rotation 0..3 means 0, 90, 180 and 270 degrees (Surface.ROTATION_*).
            val rotation = activity.windowManager.defaultDisplay.rotation

            // Per-rotation insets apply only without a navigation bar and when the display is
            // turned; otherwise the portrait-style layout in the else branch is used.
            if (!hasNavBar && rotation != 0) {
                when (rotation) {
                    // At 90 degrees the status height goes on top, and on the left too when a
                    // cutout exists; the navigation height goes on the right. Example: status 60,
                    // nav 126, no cutout gives top 60, left minInset, right 126, bottom 0.
                    1 -> {
                        topInsertWidth = viewStatusHeight
                        if (hasDisplayCutout(activity.window)) {
                            leftInsertWidth = viewStatusHeight
                        } else {
                            leftInsertWidth = minInset
                        }
                        rightInsertWidth = viewNavHeight
                        bottomInsertHeight = 0
                    }
                    // At 180 degrees top and bottom swap: navigation height on top, status height
                    // at the bottom.
                    2 -> {
                        topInsertWidth = viewNavHeight
                        bottomInsertHeight = viewStatusHeight
                        rightInsertWidth = minInset
                        leftInsertWidth = minInset
                    }
                    // Mirror of the 90-degree case: the status or cutout inset goes on the right
                    // and the navigation height on the left.
                    3 -> {
                        topInsertWidth = viewStatusHeight
                        if (hasDisplayCutout(activity.window)) {
                            rightInsertWidth = viewStatusHeight
                        } else {
                            rightInsertWidth = minInset
                        }
                        leftInsertWidth = viewNavHeight
                        bottomInsertHeight = 0
                    }
                    else -> {
                        topInsertWidth = -100
                        bottomInsertHeight = -100
                        leftInsertWidth = -100
                        rightInsertWidth = -100
                    }
                }
            } else {
                // A navigation bar or rotation 0: status height on top, navigation height at the
                // bottom, minInset on both sides.
                topInsertWidth = viewStatusHeight
                bottomInsertHeight = viewNavHeight
                leftInsertWidth = minInset
                rightInsertWidth = minInset
            }

            // Only 90 and 270 count as landscape; 180 keeps the portrait controls.
            val isLand = rotation == 1 || rotation == 3

            // A side that came out 0, for example a navigation height of 0 at rotation 1, becomes
            // minInset so controls never touch the edge.
            if (rightInsertWidth == 0) {
                rightInsertWidth = minInset
            }
            if (leftInsertWidth == 0) {
                leftInsertWidth = minInset
            }

            ViewMarginHelper.updateMargins(binding.ivScale, right = rightInsertWidth)
            ViewMarginHelper.updateMargins(binding.ivLock, right = rightInsertWidth)
            ViewMarginHelper.updateMargins(binding.ivOrientation, left = leftInsertWidth)
            // The top inset goes in as padding on bottomBar, not as a margin.
            binding.bottomBar.apply {
                updatePadding(top = topInsertWidth)
            }
            ViewMarginHelper.updateMargins(binding.hBtnList, right = rightInsertWidth)
            ViewMarginHelper.updateMargins(binding.ivBack, left = leftInsertWidth)
            ViewMarginHelper.updateMargins(
                binding.videoSeek,
                left = leftInsertWidth,
                right = rightInsertWidth
            )

            // On API 35 and later the control container's bottom margin is reset to 0 instead of
            // taking the bottom inset.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ViewMarginHelper.updateMargins(
                    binding.videoControlContainer,
                    bottom = bottomInsertHeight
                )
            } else {
                ViewMarginHelper.updateMargins(binding.videoControlContainer, bottom = 0)
            }

            // Landscape shows the landscape time labels and the horizontal button list; portrait
            // shows the other pair.
            binding.leftTimeLandscape.isVisible = isLand
            binding.rightTimeLandscape.isVisible = isLand
            binding.rightTime.isVisible = !isLand
            binding.leftTime.isVisible = !isLand
            binding.hBtnList.isVisible = isLand
            // In portrait the vertical button list follows the control container's current
            // visibility, so this must run after that visibility is set.
            binding.vBtnList.isVisible = if (!isLand) {
                binding.videoControlContainer.isVisible
            } else {
                false
            }
        }
    }

    /**
     * Created on the first formatTime call; formatter writes into formatBuilder, so the two are
     * one pair and must not be replaced separately.
     */
    var formatBuilder: StringBuilder? = null
    var formatter: Formatter? = null

    /**
     * One index that aspectRatioIndex and orientationIndex both read and write.
     */
    var pendingOrientation = 0
    /**
     * Latched true by reportPlayerShown and never cleared here, so the show event goes out at most
     * once per view model.
     */
    var reportedShown = false
    var isPaused = false

    /**
     * ActivityInfo orientation constants; aspectRatioModes and orientationModes both return this
     * same array.
     */
    val supportedOrientations = intArrayOf(
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
        ActivityInfo.SCREEN_ORIENTATION_SENSOR,
        ActivityInfo.SCREEN_ORIENTATION_NOSENSOR,
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    )

    // The aspect-ratio cycle under VideoPlayerActions' names: the modes (fit 0, stretch 6, 16:9 4,
    // 4:3 5, crop 1) and the index of the current one, which is pendingOrientation.
    val aspectRatioModes: IntArray
        get() = supportedOrientations
    /**
     * Because both index properties write pendingOrientation, moving either one moves the other.
     */
    var aspectRatioIndex: Int
        get() = pendingOrientation
        set(value) {
            pendingOrientation = value
        }

    // The same cycle as VidmaVideoActivity.refreshSettings reads it for the toolkit's stretch mode.
    val orientationModes: IntArray
        get() = supportedOrientations
    var orientationIndex: Int
        get() = pendingOrientation
        set(value) {
            pendingOrientation = value
        }

    /** Whether the show event has gone out (VidmaVideoActivity probes the format on close until it has). */
    val activeAction: Boolean
        get() = reportedShown

    /** The inset layout of [Companion.applyInsetsToLayout], called on the activity's view model. */
    @JvmName("applyInsetsToLayoutOnModel")
    fun applyInsetsToLayout(activity: Activity, binding: PlayerControlBinding) =
        Companion.applyInsetsToLayout(activity, binding)

    /** [formatTime] for a position or duration read as milliseconds in a Long. */
    fun formatTime(timeMs: Long): String = formatTime(timeMs.toInt())

    /** Where the player was opened from (the intent's key_from): the source reported on show. */
    var from: String
        get() = mediaSource
        set(value) {
            // Setting from writes mediaSource, so it also satisfies the source check in
            // reportPlayerShown.
            mediaSource = value
        }

    /**
     * Fullscreen hides both bars with sticky immersive mode; the other branch keeps only the
     * layout flags, so content still lays out under the bars while they show.
     */
    @Suppress("DEPRECATION")
    fun setFullscreenUi(window: Window, isFullscreen: Boolean) {
        if (isFullscreen) {
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            window.decorView.systemUiVisibility = uiOptions
            // On API 28 and later content may extend into the short-edge cutout; this mode is left
            // in place when called with false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val attributes = window.attributes
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = attributes
            }
        } else {
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.decorView.systemUiVisibility = uiOptions
        }
        // Both branches end by drawing bar backgrounds and giving both bars the same color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor("#f02f2f2f")
        window.navigationBarColor = Color.parseColor("#f02f2f2f")
    }

    /**
     * 从 ACTION_VIEW 或者 ACTION_SEND 中获取 uri
     */
    suspend fun handleShareIntent(context: Context, intent: Intent): Boolean {
        // A null or empty action, or any action other than VIEW or SEND, leaves uri null, and the
        // method returns false.
        val action = intent.action
        var uri: Uri? = null
        if (!TextUtils.isEmpty(action)) {
            when (action) {
                Intent.ACTION_VIEW -> {
                    uri = intent.data
                    // The share event is logged before the null check, so it also counts intents
                    // that carry no URI (type 1 VIEW, type 2 SEND).
                    com.bumptech.glide.AppUtils.logEventWithBuilder("dev_media_from_share") {
                        putInt("type", 1)
                    }
                }
                Intent.ACTION_SEND -> {
                    // From API 33 the stream extra is read through IntentParcelHelper; earlier
                    // releases use the deprecated untyped getParcelableExtra.
                    uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        IntentParcelHelper.getStreamUri(intent) as Uri?
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                    }
                    if (AppHelpers.isLoggable(Log.VERBOSE)) {
                        Log.v("PreviewViewModel", "from ACTION_SEND:$uri")
                    }
                    com.bumptech.glide.AppUtils.logEventWithBuilder("dev_media_from_share") {
                        putInt("type", 2)
                    }
                }
            }
        }
        if (uri == null) {
            return false
        }

        // ResolveUriPathJob is constructed on the IO dispatcher, and the method returns true only
        // after that block completes.
        withContext(Dispatchers.IO) {
            uri?.let { ResolveUriPathJob(context, it) }
        }
        return true
    }

    /**
     * A requestedOrientation other than UNSPECIFIED is compared as is against the Configuration
     * constants; the result is true only when the value equals ORIENTATION_LANDSCAPE.
     */
    fun isLandscape(activity: Activity): Boolean {
        var requestOri = requestedOrientation
        if (requestOri == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            requestOri = activity.resources.configuration.orientation
        }
        return requestOri != Configuration.ORIENTATION_PORTRAIT &&
                (requestOri == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * With force false, any default value among entrance, mediaSource, the video size or mediaId
     * returns without setting reportedShown, so a later call can still send the event; force skips
     * these checks.
     */
    fun reportPlayerShown(force: Boolean) {
        if (reportedShown) return
        if (!force) {
            if (
                TextUtils.isEmpty(entrance)
                || entrance == "unknown"
                || TextUtils.isEmpty(mediaSource)
                || mediaSource == "unknown"
                || videoHeight == -1
                || videoWidth == -1
                || mediaId == -1L
            ) {
                return
            }
        }

        // Set before logging, so a repeat or nested call returns at the first check.
        reportedShown = true

        com.bumptech.glide.AppUtils.logEventWithBuilder("vp_2_1_videoplayer_show") {
            putString("entrance", entrance)
            putString("media_source", mediaSource)
            putString("media_category", mediaCategory)
            putString("scene", sceneName)
        }
    }

    /**
     * Integer division gives whole seconds; example 3,725,000 ms is 3725 s, so hours 1, minutes 2,
     * seconds 5, giving "1:02:05", while 65,000 ms gives "01:05". The Long overload narrows with
     * toInt, so values past Int.MAX_VALUE wrap.
     */
    fun formatTime(timeMs: Int): String {
        if (formatBuilder == null) {
            formatBuilder = StringBuilder()
            formatter = Formatter(formatBuilder, Locale.getDefault())
        }
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 3600
        // The formatter appends to the shared builder, so it is cleared first or earlier text
        // would prefix the result.
        formatBuilder?.setLength(0)
        return formatter?.run {
            if (hours > 0) {
                format("%d:%02d:%02d", hours, minutes, seconds).toString()
            } else {
                format("%02d:%02d", minutes, seconds).toString()
            }
        } ?: ""
    }

}
