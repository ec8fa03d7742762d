/*
 * Bottom dialog for adding or editing a network stream with a name and an address. A caller sets
 * editConfirmListener and, for editing, calls setData before the view is created. onViewCreated
 * then wires each clickable view to a DialogClickListener with its type, fills the fields from
 * editingItem, and sets the initial hint and clear-icon state. Saving passes the item to
 * editConfirmListener, and dismissal hides the keyboard and drops that listener.
 */
package app.video2

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.BaseItemThumbBinding
import app.dialog.FocusOnShowListener
import app.dialog.FullWidthBottomDialog
import app.util3.hideKeyBoard
import app.data.NetworkStreamBean
import app.ui.callback.EditorTextWatcher
import com.synerix.android.vidma.player.R

/**
 * 添加或编辑网络串流（名称与地址）的对话框
 */
class EditEntryDialog : FullWidthBottomDialog() {
    /**
     * Set in onCreateView; every other use, including onDismiss, needs the view to have been
     * created first.
     */
    lateinit var binding: BaseItemThumbBinding
    var editConfirmListener: ((NetworkStreamBean) -> Unit)? = null
    /**
     * Null means add mode. It is read in onViewCreated to prefill the fields and retitle the
     * dialog, and again at save time to decide between updating and creating.
     */
    var editingItem: NetworkStreamBean? = null
    var dismissOnSave: Boolean = true

    private val textWatcher = EditorTextWatcher(3, this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_edit_network_stream,
            container,
            false
        )
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.hideKeyBoard(binding.titleBox.editText)
        activity?.hideKeyBoard(binding.subtitleBox.editText)
        // Cleared so the caller's listener is not kept after the dialog closes, which is why
        // DialogClickListener calls it before dismissing.
        editConfirmListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvSave = binding.tvSave
        // Save starts disabled. The shared text watcher is attached below before the fields are
        // prefilled, so setText for an edited item passes through it.
        tvSave.isEnabled = false
        binding.titleBox.editText.hint = activity?.getString(R.string.enter_a_name) ?: ""
        binding.subtitleBox.editText.hint = activity?.getString(R.string.enter_the_url) ?: ""
        if (editingItem != null) {
            binding.titleText.setText(R.string.edit)
        }
        binding.thumbnail.setOnClickListener(DialogClickListener(this, 1))
        tvSave.setOnClickListener(DialogClickListener(this, 0))
        binding.titleBox.editText.addTextChangedListener(textWatcher)
        binding.subtitleBox.editText.addTextChangedListener(textWatcher)
        binding.titleBox.clearIcon.setOnClickListener(DialogClickListener(this, 2))
        binding.subtitleBox.clearIcon.setOnClickListener(DialogClickListener(this, 3))
        editingItem?.let {
            binding.titleBox.editText.setText(it.name)
            binding.subtitleBox.editText.setText(it.url)
        }
        val text = binding.subtitleBox.editText.text?.toString() ?: ""
        // Computed once from the address after the prefill: an empty address shows the hint and
        // hides the clear icon, and a filled one does the reverse.
        binding.subtitleBox.hintText.visibility = if (TextUtils.isEmpty(text)) View.VISIBLE else View.GONE
        binding.subtitleBox.clearIcon.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        dialog?.setCanceledOnTouchOutside(true)
        showListener = FocusOnShowListener(this, 3)
        binding.subtitleBox.hintText.setOnClickListener(DialogClickListener(this, 4))
    }
}

/** The add/edit stream dialog's save button is the binding's second text view. */
val BaseItemThumbBinding.tvSave: android.widget.TextView get() = durationText

/** True while the dialog window is on screen. */
val EditEntryDialog.isShowing: Boolean get() = dialog?.isShowing == true

/** Null opens the dialog for a new stream; an item opens it in edit mode with its fields filled. */
fun EditEntryDialog.setData(item: NetworkStreamBean?) {
    editingItem = item
}
