/*
 * Shows a two-choice prompt whose message has the "setting" string highlighted in colour. Clicks
 * on the two text views go to onClick, which runs the matching callback and dismisses, logging an
 * analytics event for the positive choice. Another event is logged each time the view is created.
 * Without onPositive the dialog neither shows nor stays open.
 */
package app.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.ThreeTextBinding2
import com.synerix.android.vidma.player.R

/**
 * text_two is the positive action and text_one the negative one; each invokes its callback
 * before the dialog is dismissed.
 */
class PipAutoPopupDialog : FractionWidthDialog() , View.OnClickListener {

    private lateinit var binding: ThreeTextBinding2
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_two -> {
                onPositive?.invoke()
                dismiss()
                // Logged only for the positive choice, after the callback and the dismiss.
                com.bumptech.glide.AppUtils.logEvent("vp_2_10_video_pip_auto_popup_activate")
            }

            R.id.text_one -> {
                onNegative?.invoke()
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onPositive == null) showsDialog = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.auto_pip_dialog, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Catches an instance that reached onStart without onPositive, so it closes at once.
        if (onPositive == null) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.thirdText.apply {
            val highlight = context.getString(R.string.setting)
            val message = context.getString(R.string.vp_3_10_power_saving_notifi, highlight)
            val highColor = context.getColor(R.color.color_fd5162)
            // If highlight is absent from message, indexOf gives -1 and setSpan throws, so
            // runCatching falls back to the plain message. E.g. message "Open Setting now" with
            // highlight "Setting" colours 5 to 12.
            val spanText = kotlin.runCatching {
                val startIndex = message.indexOf(highlight)
                val endIndex = startIndex + highlight.length
                SpannableStringBuilder(message).apply {
                    setSpan(
                        ForegroundColorSpan(highColor),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }.getOrElse {
                message
            }
            text = spanText
        }
        binding.secondText.setOnClickListener(this)
        binding.firstText.setOnClickListener(this)
        com.bumptech.glide.AppUtils.logEvent("vp_2_10_video_pip_auto_popup_show")
    }

}
