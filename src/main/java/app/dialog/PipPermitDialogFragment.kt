/*
 * Offers to turn on picture-in-picture through a dialog; the caller must set activateCallback
 * before showing it. One label runs the callback, logs an activation event and dismisses, while
 * the other only dismisses. A show event is logged each time the view is created.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.synerix.android.vidma.player.R
import app.ui.binding.TwoLabelBinding
import com.bumptech.glide.AppUtils

/**
 * Asks to enable picture-in-picture. text_two (subtitleText) activates it and text_one (titleText) just closes.
 */
class PipPermitDialogFragment : FractionWidthDialog(), View.OnClickListener {
    private lateinit var binding: TwoLabelBinding

    var activateCallback: (() -> Any?)? = null

    /**
     * The callback lives only in this instance field, so a fragment recreated by the system has
     * none. Such an instance is not shown as a dialog, and onStart then dismisses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activateCallback == null) {
            showsDialog = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.pip_permission_dialog,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (activateCallback == null) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.subtitleText.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        AppUtils.logEvent("vp_2_10_video_pip_permit_popup_show")
    }

    /**
     * Clicks are matched by view id, so a click from any other view does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_two -> {
                activateCallback?.invoke()
                AppUtils.logEvent("vp_2_10_video_pip_permit_popup_activate")
                dismiss()
            }
            R.id.text_one -> {
                dismiss()
            }
        }
    }
}
