package app.bookmark.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ui.binding.AbstractTwoTextBinding
import com.synerix.android.vidma.player.R

/**
 * Asks before a bookmark is deleted (dialog_delete_bookmark): the first button cancels, the
 * second confirms, runs [listener] (which deletes) and closes.
 */
class BookmarkDeleteDialog : DialogFragment() {
    lateinit var binding: AbstractTwoTextBinding

    var listener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_delete_bookmark, container, false)
        binding.firstText.setOnClickListener { dismissAllowingStateLoss() }
        binding.secondText.setOnClickListener {
            listener?.invoke()
            dismissAllowingStateLoss()
        }
        return binding.root
    }
}
