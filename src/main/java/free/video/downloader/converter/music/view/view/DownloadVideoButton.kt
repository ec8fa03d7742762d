/*
 * Floating button that shows one of three states: an idle icon, a looping Lottie loading
 * animation, or a completion icon with a media count. The companion's setState drives the
 * transitions: it fades views between states, holds btnStatus at LOADING until 1300 ms after
 * loading began by posting loadingRunnable or completeRunnable for the remaining time, and
 * otherwise falls back to updateViewsForStatus, which snaps all views to btnStatus. fadeOutView
 * and the completion animation share one animator field, and each cancels a running animation
 * before starting its own. The button also handles its own touches: it is dragged within its
 * parent above bottomLimit, enlarged while pressed, and treats a release within 10 pixels of the
 * press as a click.
 */
package free.video.downloader.converter.music.view.view

import app.ui.list.MultiAction
import android.animation.ValueAnimator
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.animation.AnimatorEndListener
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.AppUtils
import free.video.downloader.converter.music.R
import free.video.downloader.converter.music.web.ui.WebFragment
import app.callback.ListenerAdapter as ContentPayload
import kotlin.jvm.internal.Ref
import listeners.ViewAlphaListener
import logging.InternalLogger
import playback.ui.AlphaScaleUpdateListener
import playback.ui.AnimatorEventListener
import playback.ButtonRunnable
import playback.ButtonStatus
import playback.ui.DeferredLogAction
import playback.OnStateChangeListener
import playback.ProgressInterpolator
import playback.ScaleLogAction
import styleable.VideoButtonStyleable

class DownloadVideoButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), View.OnTouchListener {

    companion object {

        val DEFAULT_ANIM_FLAG = 0x0

        /**
         * Besides GONE, zeroes alpha and scale, so a later fade or scale-up starts from nothing;
         * showView restores all four to their full values.
         */
        fun hideView(view: View?) {
            if (view != null) {
                view.visibility = View.GONE
                view.alpha = 0f
                view.scaleX = 0f
                view.scaleY = 0f
            }
        }

        private fun showView(view: View?) {
            if (view != null) {
                view.visibility = View.VISIBLE
                view.alpha = 1f
                view.scaleX = 1f
                view.scaleY = 1f
            }
        }



        /**
         * Moves the button to status and shows count; reset forces the view update even when the
         * status is unchanged, and webDownLoadAnim plays a loading phase before a direct NORMAL to
         * COMPLETE switch.
         */
        fun setState(downloadButtonInfo: DownloadVideoButton,
                     status: ButtonStatus,
                     count: Int,
                     reset: Boolean = false,
                     webDownLoadAnim: Boolean = false) {
            InternalLogger.log(DeferredLogAction(status, reset, 0))
            val preStatus = downloadButtonInfo.btnStatus
            if (preStatus != status) {
                // The parse-success event is logged only when the count also differs from the one
                // shown.
                if (status == ButtonStatus.COMPLETE && count != downloadButtonInfo.count) {
                    AppUtils.logEvent("vp_4_1_web_dl_popup_parse_succ")
                }
                if (status == ButtonStatus.LOADING) {
                    AppUtils.logEvent("vp_4_1_web_dl_popup_parse_start")
                }
            }
            val downloadCompleteButton = downloadButtonInfo.countText
            if (preStatus != status || reset) {
                // Pending delayed transitions are dropped first so one queued by an earlier call
                // cannot fire after this newer state.
                downloadButtonInfo.handler?.removeCallbacks(downloadButtonInfo.loadingRunnable)
                downloadButtonInfo.handler?.removeCallbacks(downloadButtonInfo.completeRunnable)
                downloadButtonInfo.btnStatus = status

                val normal = ButtonStatus.NORMAL
                val loading = ButtonStatus.LOADING
                val complete = ButtonStatus.COMPLETE

                val normalView = downloadButtonInfo.idleImage
                val loadingContainer = downloadButtonInfo.loadingBackground
                val loadingAnim = downloadButtonInfo.loadingAnimation
                val completeIcon = downloadButtonInfo.completeIcon
                // Any pair not matched below, such as COMPLETE to NORMAL or an unchanged status
                // passed with reset, snaps the views without animation.
                when {
                    preStatus == normal && status == loading -> {
                        downloadButtonInfo.loadingStartTime = SystemClock.elapsedRealtime()
                        normalView?.run { downloadButtonInfo.fadeOutView(this, normalView) }
                    }
                    // The status is kept at LOADING here and loadingRunnable is posted for 1300
                    // ms, so the loading phase is shown first.
                    webDownLoadAnim && preStatus == normal && status == complete -> {
                        normalView?.run { downloadButtonInfo.fadeOutView(this, normalView) }
                        downloadButtonInfo.loadingStartTime = SystemClock.elapsedRealtime()
                        downloadButtonInfo.btnStatus = loading
                        downloadButtonInfo.handler?.postDelayed(downloadButtonInfo.loadingRunnable, 1300L)
                    }

                    preStatus == loading && status == normal -> {
                        // Remaining minimum loading time: if loading began 500 ms ago, waitTime is
                        // 800 and the status stays LOADING while completeRunnable is posted for
                        // 800 ms; after 1500 ms it is -200 and the loading animation fades out at
                        // once.
                        val waitTime = 1300L - (SystemClock.elapsedRealtime() - downloadButtonInfo.loadingStartTime)
                        if (waitTime > 0) {
                            downloadButtonInfo.btnStatus = loading
                            downloadButtonInfo.handler?.postDelayed(downloadButtonInfo.completeRunnable, waitTime)
                        } else {
                            loadingContainer?.run { downloadButtonInfo.fadeOutView(loadingAnim!!, this) }
                        }
                    }
                    preStatus == loading && status == complete -> {
                        val waitTime = 1300L - (SystemClock.elapsedRealtime() - downloadButtonInfo.loadingStartTime)
                        if (waitTime > 0) {
                            downloadButtonInfo.btnStatus = loading
                            downloadButtonInfo.handler?.postDelayed(downloadButtonInfo.loadingRunnable, waitTime)
                        } else {
                            if (loadingContainer != null) {
                                // Cancelled so two animators never drive the same views.
                                if (downloadButtonInfo.animator != null && downloadButtonInfo.animator!!.isRunning) {
                                    downloadButtonInfo.animator!!.cancel()
                                }
                                if (completeIcon != null && downloadCompleteButton != null) {
                                    downloadButtonInfo.animator = ValueAnimator.ofFloat(completeIcon.alpha, 1f)
                                    // Runs only the rest of the fade-in: alpha 0 gives 250 ms,
                                    // alpha 0.6 gives 100 ms.
                                    downloadButtonInfo.animator!!.duration = (250 * (1 - completeIcon.alpha)).toLong()
                                    downloadButtonInfo.animator!!.interpolator = ProgressInterpolator()
                                    val newCount = Ref.BooleanRef()
                                    downloadButtonInfo.animator!!.addUpdateListener(
                                        AlphaScaleUpdateListener(
                                            completeIcon, downloadCompleteButton, newCount, loadingContainer))
                                    downloadButtonInfo.animator!!.addListener(
                                        AnimatorEndListener(
                                            loadingAnim!!, completeIcon, downloadCompleteButton, downloadButtonInfo))
                                    downloadButtonInfo.animator!!.start()
                                }
                            }
                        }
                    }
                    else -> downloadButtonInfo.updateViewsForStatus()
                }
            }
            // The count is updated on every call, whether or not the status changed.
            if (downloadButtonInfo.count != count) {
                downloadButtonInfo.count = count
                downloadCompleteButton?.run { setText(String.format("%d", count)) }
            }

            // Also refresh ui in TitleBar
            ((downloadButtonInfo.stateListener as ContentPayload?)?.target as WebFragment?)
                ?.binding?.titleText?.isSelected = count<=0
        }
    }

    /**
     * Pixels kept free above the parent's bottom edge while dragging, read from styleable index 0;
     * its default evaluates to 0.
     */
    private val bottomLimit: Int
    private val idleImage: ImageView?
    private val loadingBackground: View?
    private val loadingAnimation: LottieAnimationView?
    private val completeIcon: ImageView?
    private val countText: TextView?

    private var count: Int = 0
    /**
     * Raw screen coordinates of the press, used to tell a click from a drag on release.
     */
    private var downX: Float = 0.toFloat()
    private var downY: Float = 0.toFloat()
    /**
     * View position minus touch position at press, so the button keeps the same grab point while
     * dragged.
     */
    private var offsetX: Float = 0.toFloat()
    private var offsetY: Float = 0.toFloat()
    /**
     * Posted with delays by setState and removed on every state change and on detach.
     */
    private val loadingRunnable = ButtonRunnable(this, 0)
    private val completeRunnable = ButtonRunnable(this, 1)
    private var stateListener: OnStateChangeListener? = null
    /**
     * elapsedRealtime when loading began; setState measures the 1300 ms minimum from it.
     */
    private var loadingStartTime: Long = 0
    var btnStatus = ButtonStatus.NORMAL
        private set
    /**
     * Shared by fadeOutView and the loading-to-complete animation; only one runs at a time.
     */
    private var animator: ValueAnimator? = null
    /**
     * Lets onSizeChanged place the button only on its first nonzero size.
     */
    private var firstSizeChange = true

    var initScale = 1f //Use this field to memorize the original scale size of the current button
        set(value) {
            InternalLogger.log(ScaleLogAction(value, 0))
            field = value
            // The visible scale is the product of both factors: initScale 0.8 while pressed at 1.1
            // gives 0.88.
            val currScale = value * progressScale
            scaleX = currScale
            scaleY = currScale
        }

    var progressScale = 1f
        set(value) {
            field = value
            val currScale = value * initScale
            scaleX = currScale
            scaleY = currScale
        }

    /** The media count the button shows. */
    val currentCount: Int
        get() = count

    fun setOnStateChangeListener(listener: OnStateChangeListener) {
        stateListener = listener
    }

    /**
     * Fades targetView from its current alpha to 0 in 100 ms times that alpha, so alpha 0.5 takes
     * 50 ms; completeView and this button are handed to the end listener.
     */
    private fun fadeOutView(targetView: View, completeView: View) {
        animator?.run { if (isRunning) cancel() }

        animator = ValueAnimator.ofFloat(targetView.alpha, 0f)
        animator!!.duration = (100 * targetView.alpha).toLong()
        animator!!.interpolator = AccelerateDecelerateInterpolator()
        animator!!.addUpdateListener(ViewAlphaListener(1, targetView))
        animator!!.addListener(AnimatorEventListener(completeView, 0, this))
        animator!!.start()
    }

    /**
     * Since showView and hideView reset alpha and scale too, this also undoes any half-finished
     * fade.
     */
    fun updateViewsForStatus() {
        InternalLogger.log(MultiAction(7, this))
        val completeIcon = completeIcon
        val loadingContainer = loadingBackground
        val normalView = idleImage
        val downloadCompleteBtn = countText
        val loadingAnim = loadingAnimation
        when (btnStatus) {
            ButtonStatus.NORMAL -> {
                showView(normalView)

                hideView(loadingContainer)
                hideView(loadingAnim)
                loadingAnim?.clearAnimation()
                hideView(completeIcon)
                hideView(downloadCompleteBtn)
            }
            ButtonStatus.LOADING -> {
                hideView(normalView)
                showView(loadingContainer)
                showView(loadingAnim)
                loadingAnim?.playAnimation()
                hideView(completeIcon)
                hideView(downloadCompleteBtn)
            }
            ButtonStatus.COMPLETE -> {
                hideView(normalView)
                hideView(loadingContainer)
                hideView(loadingAnim)
                loadingAnim?.clearAnimation()
                showView(completeIcon)
                showView(downloadCompleteBtn)
                downloadCompleteBtn?.run { setText(String.format("%d", count)) }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the delayed runnables keeps them from running against a detached view.
        handler?.removeCallbacks(loadingRunnable)
        handler?.removeCallbacks(completeRunnable)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val parent = parent
        if (parent is View && w != 0 && firstSizeChange) {
            firstSizeChange = false
            val cur = parent as View
            // Puts the button at the parent's right edge and 80% down the free height: a 1000 by
            // 2000 parent with a 100 by 100 button gives x 900, y 1520.
            x = (cur.width - w).toFloat()
            y = 0.8f * (cur.height - h)
        }
    }

    init {
        val typeArr = context.obtainStyledAttributes(attrs, VideoButtonStyleable.ATTRS)
        val defaultHorizontalPadding = (0 * context.resources.displayMetrics.density + 0.5f).toInt()
        typeArr.getDimensionPixelSize(1, defaultHorizontalPadding)
        val defaultBottomLimit = (0 * context.resources.displayMetrics.density + 0.5f).toInt()
        bottomLimit = typeArr.getDimensionPixelSize(0, defaultBottomLimit)
        typeArr.recycle()

        // The layout is attached to this button and the child views are looked up in it;
        // findViewById yields null for any id the layout lacks.
        val rootView = LayoutInflater.from(context).inflate(R.layout.video_preview_button_layout, this, true)
        idleImage = rootView.findViewById<View>(R.id.video_preview_button_icon) as ImageView?
        loadingBackground = rootView.findViewById(R.id.video_preview_loading_background)
        loadingAnimation = rootView.findViewById<View>(R.id.video_preview_loading_anim) as LottieAnimationView?
        completeIcon = rootView.findViewById<View>(R.id.video_preview_complete_icon) as ImageView?
        countText = rootView.findViewById<View>(R.id.download_count_text_view) as TextView?

        setOnTouchListener(this)

        // Loads the loading animation from a Lottie asset; updateViewsForStatus plays it only in
        // the LOADING state.
        loadingAnimation?.setAnimation("download_loading_btn_green.json")
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        if (view == null) {
            // Without a view there is nothing to drag, so the event goes to the default handling.
            return onTouchEvent(motionEvent)
        }
        val params = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        val parent: View

        when (motionEvent?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = motionEvent.rawX
                downY = motionEvent.rawY
                offsetX = view.x - downX
                offsetY = view.y - downY

                // Enlarged to 110% while pressed and reset on ACTION_UP or ACTION_CANCEL.
                progressScale = 1.1f
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Keep the scaled button inside its parent and above the bottom limit
                val uiScale = initScale * progressScale
                val widthOffset = view.width * uiScale
                val heightOffset = view.height * uiScale
                // Scaling is around the center, so a 100-pixel-wide view at scale 1.1 sticks out 5
                // pixels on each side; the limits are pulled in by that much, so minX is
                // leftMargin plus 5 and maxX is parent width minus 105.
                val minX = params.leftMargin + (widthOffset - view.width) / 2f
                val minY = params.topMargin + (heightOffset - view.height) / 2
                parent = view.parent as View

                val maxX = parent.width - view.width - (widthOffset - view.width) / 2
                val maxY = parent.height - view.height - (heightOffset - view.height) / 2 - bottomLimit

                var positionX = motionEvent.rawX + offsetX
                positionX = if (positionX < minX) minX.toFloat() else positionX
                positionX = if (positionX > maxX) maxX.toFloat() else positionX

                var positionY = motionEvent.rawY + offsetY
                positionY = if (positionY < minY) minY.toFloat() else positionY
                positionY = if (positionY > maxY) maxY.toFloat() else positionY

                // A zero-duration animation moves the view to the clamped position at once.
                view.animate().x(positionX).y(positionY).setDuration(0).start()
                return true
            }
            MotionEvent.ACTION_UP -> {
                progressScale = 1f
                // Distances from the press point in raw coordinates; a longer move ends as a drag
                // without a click.
                val xDiff = motionEvent.rawX - downX
                val yDiff = motionEvent.rawY - downY
                //The condition that is considered a click event
                if (Math.abs(xDiff) < 10 && Math.abs(yDiff) < 10) {
                    return performClick()
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                // The press enlargement is undone before the cancel is passed on.
                progressScale = 1f
                return onTouchEvent(motionEvent)
            }
            else -> return onTouchEvent(motionEvent)
        }
    }

}
