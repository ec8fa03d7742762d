/*
 * Turns touch gestures on a video into brightness, volume and seek changes, and passes taps,
 * double taps and long presses to a VideoGestureCallback, while a floating dialog shows the
 * current value. handleTouchEnd feeds every MotionEvent to a GestureDetector whose listener is
 * this object. The first onScroll that moves more than 50 px sets gestureMode, and later onScroll
 * calls adjust only that mode until an up or cancel event resets it. The dialog and its binding
 * are built once and reused. showOverlay picks a panel by its own codes, which differ from the
 * gestureMode codes.
 */
package player.gesture

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.media.AudioManager
import android.os.Build
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import app.ui.binding.ControlPanelBinding

import com.synerix.android.vidma.player.R

import com.google.firebase.crashlytics.FirebaseCrashlytics


import app.util3.AppHelpers.isAtLeastTwo

import java.text.SimpleDateFormat
import java.util.TimeZone

import kotlin.math.abs

class VideoGestureController(private val context: Context) : GestureDetector.SimpleOnGestureListener() {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Read once at construction; it is both the slider maximum and the upper clamp for volume
     * steps.
     */
    private val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Inflated without a parent; showOverlay attaches its root to the dialog, and every overlay
     * type reuses the same views.
     */
    private val binding = DataBindingUtil.inflate<ControlPanelBinding>(inflater, R.layout.video_gesture_dialog, null, false)
    var callback: VideoGestureCallback? = null

    /**
     * Created lazily by showOverlay and kept across gestures; it stays null if the new Dialog had
     * no window.
     */
    private var dialog: Dialog? = null

    // 当前手势的触发模式。0=none,1=bright,2=volume,3=seek
    private var gestureMode = 0

    // 视频区域，用于定位浮层
    private var videoBounds: Rect? = null

    // 水平滑动累计距离
    private var seekDistanceX = 0f
    /**
     * Position where the seek drag began; every onScroll offset is measured from here rather than
     * added step by step.
     */
    private var seekOrigin = 0.0 // 初始时间
    private var seekPosition = 0.0
    private var seekFactor = 0.2

    // 音量相关
    private var volumeLevel = 0
    private var volumeDelta = 0

    // 屏幕亮度
    private var brightnessDelta = 0.0
    private var brightnessStart = 0
    /**
     * -1 means the system setting has not been read yet; after the first brightness gesture it
     * holds the last level applied, so the next gesture starts from there.
     */
    private var brightnessLevel = -1
    private val maxBrightness = 255

    private var duration = 0.0

    /**
     * Built with this object as its listener, so the onXxx overrides below only run for events
     * handed to handleTouchEnd.
     */
    private val gestureDetector = GestureDetector(context, this)

    // 关闭浮层
    fun dismissDialog() {
        // runCatching swallows any exception thrown while dismissing.
        runCatching {
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        }
    }

    // 如果 toast 显示着，释放掉
    fun dismissIfToastVisible() {
        if (binding.tvToast.visibility == View.VISIBLE) {
            dismissDialog()
        }
    }

    // 修改 dialog 的位置
    private fun adjustWindowPosition(d: Dialog) {
        val window = d.window ?: return
        val windowParams = window.attributes

        // 沉浸式全屏
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
        View.SYSTEM_UI_FLAG_FULLSCREEN or
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val wa = window.attributes
            wa.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = wa
        }

        // Position is computed only while videoBounds is null, which handleTouchEnd restores at
        // each gesture end; otherwise the x and y already stored in the reused window's attributes
        // are kept.
        if (videoBounds == null) {
            videoBounds = callback?.getVideoBounds()
            val displayMetrics = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getRealMetrics(displayMetrics)
            val bounds = videoBounds
            if (bounds != null) {
                // With gravity TOP, x is an offset from the screen centre. A 1080 px video at the
                // left edge of a 2340 px screen gives 540 − 1170 = −630.
                windowParams.x = (bounds.left + bounds.right) / 2 - displayMetrics.widthPixels / 2
                // y is the video top, from the callback or else bounds.top, plus the status bar
                // height when that resource exists; a top of 0 with a 63 px bar gives 63.
                val y0 = callback?.getVideoTop() ?: bounds.top
                val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
                windowParams.y = y0 + if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
            }
        }

        window.setGravity(Gravity.TOP)
        window.decorView.background = null
        window.attributes = windowParams
    }

    private fun showOverlay(t: Int) {
        // The first call builds and styles the dialog; later calls only move the existing one.
        if (dialog == null) {
            val d = Dialog(context)
            val dialogWindow = d.window
            if (dialogWindow != null) {
                adjustWindowPosition(d)
                d.setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                dialogWindow.setDimAmount(.0f) // 去除遮盖层
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
                dialogWindow.setWindowAnimations(0)
                try {
                    val titleDivider: View? = d.findViewById(d.context.resources.getIdentifier("android:id/titleDivider", null, null))
                    titleDivider?.setBackgroundColor(Color.TRANSPARENT)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                d.setCanceledOnTouchOutside(false)
                dialog = d
            }
        } else {
            adjustWindowPosition(dialog!!)
        }

        // seek 时间
        val bDb = t == 2 || t == 3
        // Overlay codes: 1 shows indexLayout, 2 and 3 show the slider for volume and brightness, 4
        // shows tvToast.
        binding.indexLayout.visibility = if (t == 1) View.VISIBLE else View.GONE
        // 音量/亮度进度条
        binding.seekbarLayout.visibility = if (bDb) View.VISIBLE else View.GONE
        // toast text
        binding.tvToast.visibility = if (t == 4) View.VISIBLE else View.GONE

        // 初始化进度显示
        val res = if (t == 2) R.drawable.ic_volume else R.drawable.ic_brightness
        binding.actionIcon.setImageResource(res)

        val seekbar = binding.progressSlider
        if (t == 2) {
            // Volume always restarts from the system stream volume, so changes made elsewhere are
            // picked up.
            volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            seekbar.max = maxVolume
            seekbar.progress = volumeLevel
        }
        if (t == 3) {
            try {
                if (brightnessLevel == -1) {
                    brightnessLevel = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                }
                // brightnessStart is the anchor that onScroll mode 1 adds the accumulated drag to.
                brightnessStart = brightnessLevel
                seekbar.max = maxBrightness
                seekbar.progress = brightnessLevel
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
        }

        // Not focusable, so key input stays with the window underneath.
        dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        dialog?.show()
    }

    fun showHighlightedText(msg: String?, key: String) {
        val toastBinding = binding.tvToast

        if (TextUtils.isEmpty(key)) {
            toastBinding.text = msg
        } else {
            val color = context.getColor(R.color.colorAccent)
            var spanString: CharSequence? = msg
            runCatching {
                // If key is not in msg, indexOf gives -1 and setSpan throws inside runCatching, so
                // the text is shown unhighlighted. A null msg leaves spanString null.
                val start: Int = msg!!.indexOf(key)
                val end = start + key.length
                spanString = SpannableStringBuilder(msg)
                (spanString as SpannableStringBuilder).setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            toastBinding.text = spanString
        }

        // A message already on screen is dismissed, then shown again with the new text.
        if (dialog != null && dialog!!.isShowing) {
            dismissIfToastVisible()
        }
        showOverlay(4)
    }

    fun handleTouchEnd(event: MotionEvent) {
        val ended = event.action == MotionEvent.ACTION_UP

        // 没有触发点滑动事件或者端点事件，只要手指抬起就执行
        if (!gestureDetector.onTouchEvent(event) && ended) {
            // 调整进度
            if (gestureMode == 3) {
                // Only the final seek is sent with true; the moves before it sent false.
                callback?.onSeek(seekPosition, true)
            }
            // gestureMode codes are mapped for the callback: 1 becomes 2, 2 becomes 1, 3 stays 3,
            // and anything else becomes 0.
            val s = when (gestureMode) {
                1 -> 2
                2 -> 1
                3 -> 3
                else -> 0
            }
            callback?.onGestureEnd(s) // 通知上层手势结束
            gestureMode = 0
            // Cleared so the next overlay re-reads the video bounds and recomputes its position.
            videoBounds = null
            dismissDialog()
        } else if (event.action == MotionEvent.ACTION_CANCEL) {
            // A cancel resets the state and hides the overlay but sends no seek and no end
            // callback.
            gestureMode = 0
            videoBounds = null
            dismissDialog()
        }
    }

    override fun onContextClick(e: MotionEvent): Boolean {
        if (isAtLeastTwo(Log.VERBOSE)) Log.v(TAG, "onContextClick")
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        if (isAtLeastTwo(Log.VERBOSE)) Log.v(TAG, "双击")
        callback?.onDoubleTap(e.x)
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        if (isAtLeastTwo(Log.VERBOSE)) Log.v(TAG, "onDoubleTapEvent")
        return true
    }

    override fun onDown(e: MotionEvent): Boolean {
        if (isAtLeastTwo(Log.VERBOSE)) Log.v(TAG, "onDown")
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (isAtLeastTwo(Log.VERBOSE)) Log.v(TAG, "onFling")
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        if (isAtLeastTwo(Log.VERBOSE)) Log.v(TAG, "onLongPress")
        callback?.onLongPress(e)
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        when (gestureMode) {
            0 -> {
                if (e1 == null) {
                    if (isAtLeastTwo(Log.VERBOSE)) Log.v(TAG, "onScroll: 无效动作 e1 为空")
                    return true
                }
                val outMetrics = DisplayMetrics()
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                wm.defaultDisplay.getRealMetrics(outMetrics)

                // Fixed 50 px threshold, used both for the edge margin and for the minimum drag
                // that picks a mode.
                val mTouchSlop = 50f

                // 区域超出边界
                if (e1.x < mTouchSlop || e1.x > outMetrics.widthPixels - mTouchSlop || e1.y > outMetrics.heightPixels - mTouchSlop) {
                    if (isAtLeastTwo(Log.VERBOSE)) Log.v(TAG, "onScroll: 无效动作${e1.x}")
                    return true
                }

                // Horizontal is tested first, so a diagonal drag past 50 px on both axes becomes a
                // seek.
                if ((e1.x - e2.x > mTouchSlop || e2.x - e1.x > mTouchSlop)) { // 左右滑动，seek触发
                    if (isAtLeastTwo(Log.VERBOSE)) Log.v(TAG, "向左右滑...")
                    gestureMode = 3

                    seekDistanceX = 0f
                    duration = callback?.getDuration() ?: 0.0

                    // 记录起始进度
                    seekOrigin = callback?.getCurrentPosition() ?: 0.0
                    seekPosition = seekOrigin
                    // seekFactor * duration equals 180 000 when duration is at least 60 000, so
                    // 1000 px of drag moves 180 s whatever the length. Below that, the factor is
                    // 3, so a 30 s video moves 90 s per 1000 px.
                    seekFactor = 0.2 * (15 * 60 * 1000 / if (duration > 60_000) duration else 60_000.0) // 步长

                    // Mode 3 is still set when duration is 0, but no overlay appears.
                    if (duration > 0) { // 只有视频组件 duration 有效时才用来调整进度
                        showOverlay(1)
                    }
                    return true
                }

                if ((e1.y - e2.y > mTouchSlop || e2.y - e1.y > mTouchSlop)) { // 上下滑动，音量/亮度触发
                    // Starting in the left half of the screen selects brightness; the right half
                    // selects volume.
                    if (e1.x < outMetrics.widthPixels / 2) {
                        gestureMode = 1
                        if (isAtLeastTwo(Log.VERBOSE)) Log.v(TAG, "左屏幕向上下滑...")
                        brightnessDelta = 0.0
                        showOverlay(3)
                    } else {
                        gestureMode = 2
                        if (isAtLeastTwo(Log.VERBOSE)) Log.v(TAG, "右屏幕向上下滑...")
                        volumeDelta = 0
                        showOverlay(2)
                    }
                    return true
                }
            }
            1 -> {
                brightnessDelta += distanceY
                var voiceIndex: Double
                // distanceY is positive when moving up, so a 200 px upward drag from 100 gives
                // 200/1000*255+100 = 151, clamped to 0..255.
                voiceIndex = brightnessDelta / 1000 * 255 + brightnessStart // step
                if (voiceIndex > maxBrightness) {
                    voiceIndex = maxBrightness.toDouble() // 最大值
                }
                if (voiceIndex < 0) {
                    voiceIndex = 0.0 // 最小值
                }
                brightnessLevel = voiceIndex.toInt()

                if (context is Activity) {
                    val window = context.window
                    // Applied only to this activity's window, as a fraction: 151/255 ≈ 0.59. The
                    // system setting is not written.
                    val bf = brightnessLevel.toFloat() / maxBrightness
                    val lp = window.attributes
                    lp.screenBrightness = bf
                    window.windowManager.updateViewLayout(window.decorView, lp)
                }
                if (isAtLeastTwo(Log.VERBOSE)) Log.v(TAG, "屏幕亮度: $brightnessLevel")

                binding.progressSlider.progress = brightnessLevel
                return true
            }
            2 -> {
                // distanceY.toInt() drops the fraction of each move before it is added up.
                volumeDelta += distanceY.toInt()

                // 累计滑动超过一格时调整一格音量
                var voiceIndex = volumeDelta / 1000.0 * maxVolume
                // With maxVolume 15, the index passes 1.0 once about 67 px have been added up.
                // That gives a single step of ±1, and the sum resets. Smaller sums give 0 and keep
                // adding up.
                if (voiceIndex > 1.0) {
                    voiceIndex = 1.0
                    volumeDelta = 0
                } else if (voiceIndex < -1.0) {
                    voiceIndex = -1.0
                    volumeDelta = 0
                } else {
                    voiceIndex = 0.0
                }

                if (isAtLeastTwo(Log.VERBOSE)) Log.v(TAG, "voiceIndex: $voiceIndex")

                // 全局音量调整
                volumeLevel = (voiceIndex + volumeLevel).toInt()
                if (volumeLevel > maxVolume) { // 最大值
                    volumeLevel = maxVolume
                }
                if (volumeLevel < 0) { // 最小值
                    volumeLevel = 0
                }
                if (isAtLeastTwo(Log.VERBOSE)) Log.v(TAG, "结束声音大小: $volumeLevel")
                try {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, 4)
                    binding.progressSlider.progress = volumeLevel
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                return true
            }
            3 -> {
                // A move with more than 50 px of vertical change is left unhandled and does not
                // advance the seek.
                if (abs(distanceY) > 50) { // 纵向滑动过大，不处理
                    return false
                }
                seekDistanceX += distanceX
                // distanceX is negative when the finger moves right, so a 500 px rightward drag on
                // a long video gives origin + 0.2*900000*0.5 = origin + 90 000.
                var position = seekOrigin - seekFactor * duration * (seekDistanceX / 1000.0)
                if (position > duration) {
                    position = duration
                } else if (position < 0) {
                    position = 0.0 // 到头了
                }
                seekPosition = position

                // Current time is highlighted with the accent colour inside "current/total".
                val curr = formatTime(position)
                val dur = formatTime(duration)
                binding.elapsedText.apply {
                    val content = curr + "/" + dur
                    val color = this@VideoGestureController.context.getColor(R.color.colorAccent)
                    var spanString: CharSequence = content
                    runCatching {
                        val start: Int = content.indexOf(curr)
                        val end = start + curr.length
                        spanString = SpannableStringBuilder(content)
                        (spanString as SpannableStringBuilder).setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    text = spanString
                }

                // Sent on every move with false; the final value is sent with true on finger up.
                callback?.onSeek(seekPosition, false)
                return true
            }
        }
        return false
    }

    override fun onShowPress(e: MotionEvent) {
        if (isAtLeastTwo(Log.VERBOSE)) Log.v(TAG, "onShowPress")
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        if (isAtLeastTwo(Log.VERBOSE)) Log.v(TAG, "单击")
        callback?.onSingleTap()
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (isAtLeastTwo(Log.VERBOSE)) Log.v(TAG, "onSingleTapUp")
        return true
    }

    companion object {
        private const val TAG = "VideoGestureController"

        /**
         * Treats time as milliseconds since epoch in GMT, so the date formatter prints a duration.
         */
        private fun formatTime(time: Double): String {
            val formatter = SimpleDateFormat("HH:mm:ss")
            formatter.timeZone = TimeZone.getTimeZone("GMT+00:00")
            val temp = time / 1000
            // Above one hour it uses HH:mm:ss: 3 725 000 gives 01:02:05. Otherwise it uses mm:ss:
            // 125 000 gives 02:05.
            if (temp > 60 * 60) {
                formatter.applyPattern("HH:mm:ss")
            } else {
                formatter.applyPattern("mm:ss")
            }
            return formatter.format(time)
        }
    }
}
