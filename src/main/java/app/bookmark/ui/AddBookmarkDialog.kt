package app.bookmark.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.data.Bookmark
import app.ui.binding.DualSliderBinding
import com.synerix.android.vidma.player.R
import java.util.UUID

/**
 * Adds a bookmark or edits [bookmark] (dialog_add_bookmark): its name (left box) and URL (right
 * box). Saving needs both; the bookmark (an edit keeps its id and order) goes to [listener], and
 * the dialog closes. The close icon leaves without saving.
 */
class AddBookmarkDialog : DialogFragment() {
    lateinit var binding: DualSliderBinding

    var bookmark: Bookmark? = null

    var listener: ((Bookmark) -> Unit)? = null

    /**
     * True until the name box has taken focus (with the keyboard) once after the dialog shows.
     */
    var validateInput = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_add_bookmark, container, false)
        bookmark?.let {
            binding.leftHolder.editText.setText(it.name)
            binding.rightHolder.editText.setText(it.url)
        }
        binding.labelText.setOnClickListener { save() }
        binding.iconView.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    private fun save() {
        val name = binding.leftHolder.editText.text?.toString()?.trim().orEmpty()
        val url = binding.rightHolder.editText.text?.toString()?.trim().orEmpty()
        if (name.isEmpty() || url.isEmpty()) {
            return
        }
        val edited = bookmark?.copy(name = name, url = url, updateTime = System.currentTimeMillis())
            ?: Bookmark(UUID.randomUUID().toString(), name, url)
        listener?.invoke(edited)
        dismissAllowingStateLoss()
    }
}

/** The dialog's save button (label_text, whose click saves the bookmark). */
val app.ui.binding.DualSliderBinding.tvSave: android.widget.TextView get() = labelText
