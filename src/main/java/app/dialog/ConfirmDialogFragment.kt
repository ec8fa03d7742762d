/*
 * Confirm/cancel dialog that shows a title and message and runs one of two callbacks from its two
 * buttons before closing. Callers set the callbacks and texts as plain properties before showing
 * it. onCreate and onStart then check the confirm callback, and an instance without one is not
 * shown as a dialog and dismisses itself.
 */
package app.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.synerix.android.vidma.player.R
import app.ui.binding.FourTextItemBinding

class ConfirmDialogFragment : FractionWidthDialog(), View.OnClickListener {

    var onConfirmCallback: (() -> Any?)? = null
    var onCancelCallback: (() -> Any?)? = null
    var title = ""
    var message = ""

    lateinit var binding: FourTextItemBinding

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_confirm,
            container,
            false
        )
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textTwo.setOnClickListener(this)
        binding.textOne.setOnClickListener(this)
        // An empty title or message leaves the text the layout already holds.
        kotlin.run {
            if (!TextUtils.isEmpty(message)) {
                binding.textFour.text = message
            }
        }
        kotlin.run {
            if (!TextUtils.isEmpty(title)) {
                binding.textThree.text = title
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a confirm callback the fragment is not shown as a dialog
        if (onConfirmCallback == null) {
            showsDialog = false
        }
    }

    /**
     * The callbacks live only in fields, so a fragment recreated from saved state has none and
     * closes here instead of showing buttons that do nothing.
     */
    final override fun onStart() {
        super.onStart()
        if (onConfirmCallback == null) {
            dismiss()
        }
    }

    /**
     * Each button runs its callback first and then dismisses, using the error-swallowing dismiss
     * from FractionWidthDialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_one -> {
                onCancelCallback?.invoke()
                dismiss()
            }

            R.id.text_two -> {
                onConfirmCallback?.invoke()
                dismiss()
            }
        }

    }
}
