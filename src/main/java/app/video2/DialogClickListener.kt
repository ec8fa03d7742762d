/*
 * Handles every click in the add/edit stream dialog, choosing the action by the type given at
 * construction: 0 saves, 1 closes, 2 and 3 clear the name or address field, and any other value
 * pastes the clipboard into the address field. Saving either updates the dialog's editingItem in
 * place or builds a new NetworkStreamBean, and hands the result to editConfirmListener.
 */
package app.video2

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.util.ClipboardUtils
import app.util3.hideKeyBoard
import app.data.NetworkStreamBean
import com.synerix.android.vidma.player.R
import java.util.UUID

class DialogClickListener(private val dialog: EditEntryDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = dialog
        when (type) {
            0 -> {
                val titleText = dialog.binding.titleBox.editText.text?.toString() ?: ""
                val subtitleText = dialog.binding.subtitleBox.editText.text?.toString() ?: ""
                // Both fields must be non-empty; otherwise the click does nothing and the dialog
                // stays open.
                if (!TextUtils.isEmpty(titleText) && !TextUtils.isEmpty(subtitleText)) {
                    val item = dialog.editingItem
                    if (item != null) {
                        item.url = subtitleText
                        item.name = titleText
                        // The listener is called before dismiss because the dialog's onDismiss
                        // sets it to null.
                        dialog.editConfirmListener?.invoke(item)
                    } else {
                        val id = UUID.randomUUID().toString()
                        val time = System.currentTimeMillis()
                        val networkStream = NetworkStreamBean(time, id, titleText, subtitleText)
                        dialog.editConfirmListener?.invoke(networkStream)
                    }
                    dialog.dismiss()
                }
            }
            1 -> {
                dialog.dismiss()
            }
            2 -> {
                dialog.binding.titleBox.editText.setText("")
            }
            3 -> {
                dialog.binding.subtitleBox.editText.setText("")
            }
            else -> {
                val clipboardText = ClipboardUtils.getClipboardText(view.context)
                // Null or empty clipboard text leaves the field untouched and shows a toast
                // instead; the keyboard is hidden in both cases.
                if (clipboardText != null && clipboardText.length != 0) {
                    dialog.binding.subtitleBox.editText.setText(clipboardText)
                } else {
                    Toast.makeText(view.context, R.string.tip_nothing_copy_in_clipboard, Toast.LENGTH_SHORT).show()
                }
                view.context.hideKeyBoard(dialog.binding.subtitleBox.editText)
            }
        }
    }
}
