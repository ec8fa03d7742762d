/*
 * Shows a message dialog whose title, message and confirm label come from the fragment arguments,
 * and reports which button was tapped through callbacks that the caller sets as plain fields.
 * Plain fields are not restored with the fragment, so when onConfirm is null at creation the
 * dialog is made non-cancelable (onCreate) and dismisses itself as soon as it starts (onStart).
 * onDismiss runs onDismissed and then clears all three callbacks, so the fragment keeps no
 * reference to the caller once it closes.
 */
package app.player.ui2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.FractionWidthDialog
import androidx.databinding.DataBindingUtil
import app.ui.binding.BaseTextQuadBinding
import com.synerix.android.vidma.player.R

class ConfirmDialogFragment : FractionWidthDialog(), View.OnClickListener {

    lateinit var binding: BaseTextQuadBinding
    /**
     * Return values of these callbacks are ignored; only the invocation matters.
     */
    var onConfirm: (() -> Any?)? = null
    var onCancel: (() -> Any?)? = null
    var onDismissed: (() -> Any?)? = null

    @Override
    override fun onClick(v: View?) {
        val id = v?.id
        // Each branch runs its callback before dismiss, while the field is still set, because
        // onDismiss clears it. Taps from any other view id are ignored.
        if (id == R.id.text_two) {
            onConfirm?.invoke()
            dismiss()
        } else if (id == R.id.text_one) {
            onCancel?.invoke()
            dismiss()
        }
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onConfirm == null) {
            isCancelable = false
        }
    }

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = DataBindingUtil.inflate<BaseTextQuadBinding>(inflater, R.layout.message_dialog, container, false)
        binding = inflate
        return inflate.getRoot()
    }

    @Override
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke()
        // Cleared after onDismissed has run, so a later dismissal cannot fire stale callbacks.
        onDismissed = null
        onCancel = null
        onConfirm = null
    }

    @Override
    override fun onStart() {
        super.onStart()
        if (onConfirm == null) {
            dismiss()
        }
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or key gives empty text instead of null.
        val title = arguments?.getString("key_title") ?: ""
        val content = arguments?.getString("key_content") ?: ""
        val confirmText = arguments?.getString("key_confirm_value") ?: ""
        binding.tertiaryText.setText(title)
        binding.accentText.setText(content)
        binding.secondaryText.setText(confirmText)
        binding.secondaryText.setOnClickListener(this)
        binding.primaryText.setOnClickListener(this)
    }
}
