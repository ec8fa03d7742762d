/*
 * Shows a fixed informational dialog whose only action closes it. The binding is created in
 * onCreateView and used in onViewCreated, which wires the click handler, logs an analytics event,
 * and resizes the window and removes its background. close() lets callers dismiss it even after
 * state has been saved.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import units.DensityUtils
import app.tls.setOnClick
import app.ui.binding.DialogCannotFindBinding
import com.bumptech.glide.AppUtils
import com.synerix.android.vidma.player.R
import kotlin.math.min

class CannotFindDialogFragment : FractionWidthDialog() {
    private lateinit var binding: DialogCannotFindBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_cannot_find, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvGotIt.setOnClick {
            dismiss()
        }
        AppUtils.logEvent("vp_1_5_home_cannotfind_click")

        // Touching outside does not cancel the dialog. The new layout parameters start as a copy
        // of the window's current attributes, so only width and height change.
        dialog?.run {
            setCanceledOnTouchOutside(false)
            val lp = WindowManager.LayoutParams()
            if (window != null) {
                lp.copyFrom(window?.attributes)
                val screenWidth = resources.displayMetrics.widthPixels
                val screenHeight = resources.displayMetrics.heightPixels
                // getFraction with base 1 returns the raw fraction, so the width is that share of
                // the screen width in pixels.
                val width = (screenWidth * resources.getFraction(
                    R.fraction.dialog_width_fraction,
                    1,
                    1
                )).toInt()
                // Height is the smaller of 620 dp and 85% of the screen height. If dpToPx gives
                // 1860 on a 2000 px tall screen, the result is min(1860, 1700) = 1700.
                val height = min(DensityUtils.dpToPx(620f), (screenHeight * 0.85f).toInt())
                lp.width = width
                lp.height = height
                window?.setBackgroundDrawable(null)
                window?.attributes = lp
            }
        }
    }

    /** Closes the dialog (its close button), also after the state was saved. */
    fun close() {
        dismissAllowingStateLoss()
    }
}
