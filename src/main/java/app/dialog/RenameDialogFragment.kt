/*
 * Lets the user edit a name in a dialog and hands the result to confirmCallback. The initial text
 * comes from the "video_name" argument, and the field takes focus when the dialog shows unless
 * keyboardEnabled is false. Cancelling runs cancelCallback. Confirming rejects blank text with a
 * toast and keeps the dialog open. onDismiss also hides the soft keyboard, so it is hidden however
 * the dialog closes.
 */
package app.dialog

import android.os.Bundle
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.synerix.android.vidma.player.R
import app.tls.showToast
import app.ui.binding.SearchBarBinding2 as DialogRenameBinding
import app.util3.hideKeyBoard

class RenameDialogFragment : FractionWidthDialog(), View.OnClickListener {
    var confirmCallback: ((String) -> Unit)? = null
    var cancelCallback: (() -> Any?)? = null
    var keyboardEnabled = true

    lateinit var binding: DialogRenameBinding
    /**
     * Callbacks are plain fields that are not kept across recreation. A recreated instance without
     * confirmCallback is not shown as a dialog and dismisses itself in onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (confirmCallback == null) {
            showsDialog = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_rename, container, false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (confirmCallback == null) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument or null string gives an empty field.
        val name = arguments?.getString("video_name") ?: ""
        binding.fdEditorView.setText(name)
        binding.subtitleText.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        dialog?.setOnShowListener {
            if (keyboardEnabled) {
                binding.fdEditorView.requestFocus()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        context?.hideKeyBoard(binding.fdEditorView)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.first_action->{
                cancelCallback?.invoke()
                context?.hideKeyBoard(binding.fdEditorView)
                dismiss()
            }
            R.id.text_view->{
                val newName = binding.fdEditorView.text?.toString() ?: ""
                // Whitespace-only input counts as blank, so "   " shows the toast. Otherwise the
                // text is passed untrimmed, so "a b " arrives as "a b ".
                if(newName.isBlank()){
                    context?.let {
                        it.showToast(resources.getString(R.string.rename_empty_tips))
                    }
                }else{
                    confirmCallback?.invoke(newName)
                    context?.hideKeyBoard(binding.fdEditorView)
                    dismiss()
                }
            }
        }
    }
}
