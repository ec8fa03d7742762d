/*
 * Shows a dialog with two texts: tapping the subtitle runs onConfirm and then dismisses, and
 * tapping the title only dismisses. onConfirm must be set before the fragment is created. A
 * recreated fragment starts with it null, because the lambda is not kept in saved state, and then
 * it neither shows a dialog window nor stays open.
 */
package app.download.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.dialog.FractionWidthDialog
import app.ui.binding.TextPairBinding
import com.synerix.android.vidma.player.R

class ConfirmDialogFragment() : FractionWidthDialog(), View.OnClickListener {
    var onConfirm: (() -> Unit)? = null
    lateinit var binding: TextPairBinding

    /** Dismisses the dialog, also after the state is saved; a failure is ignored. */
    fun dismissSafely() {
        runCatching { dismissAllowingStateLoss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no callback a confirm tap would do nothing, so the fragment creates no dialog
        // window and onStart closes it.
        if (onConfirm == null) {
            showsDialog = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_guide_timeline, container, false) as TextPairBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.subtitleText.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        if (onConfirm == null) {
            dismiss()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The title text acts as the cancel action.
            R.id.dialog_guide_timeline_title_text -> dismiss()
            R.id.dialog_guide_timeline_subtitle_text -> {
                onConfirm?.let {
                    it()
                }
                dismiss()
            }
        }
    }
}
