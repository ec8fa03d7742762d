/*
 * Shows a speed picker sheet. onCreateView inflates the layout and creates a fresh CarouselScale.
 * onViewCreated seeds the model and the label with the speed from the arguments, then posts a
 * runnable that wires the ruler to the model and speedListener. onResume moves the label in
 * landscape, and onDismiss logs the final speed when it differs from the opening one.
 * speedListener, or its alias onSpeedChanged, must be set before the view is created, because it
 * is read only once there.
 */
package app.subtitle

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import app.dialog.BottomSheetBaseDialog
import app.player.bridge.MultiTargetAdapter as CarouselControlListener
import carousel.CarouselScale
import com.bumptech.glide.AppUtils
import app.ui.binding.AbstractRulerBinding as LayoutDialogPlaybackSpeedBinding
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ContainerLayoutParams
import app.dispatch3.MultiTaskRunnable as UpdateConfigRunnable
import units.DensityUtils

class PlaybackSpeedDialog : BottomSheetBaseDialog() {

    /**
     * Starts at 1f; onViewCreated replaces it with the "current_speed" argument whenever arguments
     * are present.
     */
    private var currentSpeed = 1f
    var speedListener: ((Float) -> Unit)? = null

    private lateinit var binding: LayoutDialogPlaybackSpeedBinding

    private var speedModel: CarouselScale? = null

    var landscape: Boolean = false

    override fun getPeekHeight(): Int =
        ViewGroup.LayoutParams.WRAP_CONTENT


    override fun onViewBound(newState: Int, view: View) {
        if (newState == 4) {
            dismissSafely()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context?.let {
            binding = androidx.databinding.DataBindingUtil.inflate<LayoutDialogPlaybackSpeedBinding>(
                LayoutInflater.from(it), 2131624069, null, false
            ) as LayoutDialogPlaybackSpeedBinding
        }
        speedModel = CarouselScale(1)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        speedModel?.let {
            // onViewCreated starts scaleX and scaleY at the opening speed, so the event fires only
            // once they differ, and it reports scaleY.
            if (it.scaleX != it.scaleY) {
                AppUtils.logEventWithBuilder("vp_2_2_videoplayer_func_speed_close") {
                    putFloat("speed", it.scaleY)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Failures here are swallowed, including reading a binding that is not yet set. The margin
        // step is skipped when the label's params are not ConstraintLayout params.
        runCatching {
            val rotation = activity?.windowManager?.defaultDisplay?.rotation ?: Surface.ROTATION_0
            if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                landscape = true
                val layoutParams = binding.textValue.layoutParams
                if (layoutParams is ContainerLayoutParams) {
                    layoutParams.marginStart = DensityUtils.dpToPx(40f)
                    binding.textValue.layoutParams = layoutParams
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentSpeed = arguments?.getFloat("current_speed") ?: currentSpeed
        speedModel?.let {
            // These locals are snapshots of the fields: the runnable gets the listener held now,
            // so a listener assigned after this point does not reach it.
            val binding = binding
            val speedListener = speedListener
            val currentSpeed = currentSpeed
            it.scaleY = currentSpeed
            it.scaleX = currentSpeed
            // Float formatting gives "1.0x" for 1f and "1.5x" for 1.5f.
            binding.textSpeed.text = "${currentSpeed}x"
            // post defers the wiring to a later pass of the ruler's message queue, after this
            // callback returns.
            binding.rulerView.post(
                UpdateConfigRunnable(
                    binding,
                    it,
                    speedListener,
                    CarouselControlListener(this),
                    15
                )
            )
        }
    }

    /** The player's name for [speedListener]: told each speed the ruler settles on. */
    var onSpeedChanged: ((Float) -> Unit)?
        get() = speedListener
        set(value) {
            speedListener = value
        }

    /** The dialog window while shown (the speed ruler makes it uncancelable during a drag). */
    val currentDialog get() = dialog
}

// The speed sheet's label: the chosen speed, e.g. "1.5x".
private val LayoutDialogPlaybackSpeedBinding.textSpeed get() = valueText
/**
 * The same view as textSpeed, under the name onResume uses for the landscape margin.
 */
private val LayoutDialogPlaybackSpeedBinding.textValue get() = valueText
