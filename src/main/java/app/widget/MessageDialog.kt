package app.widget

import android.app.AlertDialog
import android.content.Context

/**
 * A message dialog with up to two buttons: set [title], [message], the button texts and their
 * actions, then show it. A button without an action just closes the dialog.
 */
class MessageDialog(context: Context) : AlertDialog(context) {
    @set:JvmName("putTitle") @get:JvmName("takeTitle")
    var title: CharSequence? = null
    @set:JvmName("putMessage") @get:JvmName("takeMessage")
    var message: CharSequence? = null
    var firstButtonText: CharSequence? = null
    var firstButtonAction: (() -> Unit)? = null
    var secondButtonText: CharSequence? = null
    var secondButtonAction: (() -> Unit)? = null

    override fun show() {
        setTitle(title)
        setMessage(message)
        firstButtonText?.let { text ->
            setButton(BUTTON_NEGATIVE, text) { dialog, _ ->
                dialog.dismiss()
                firstButtonAction?.invoke()
            }
        }
        secondButtonText?.let { text ->
            setButton(BUTTON_POSITIVE, text) { dialog, _ ->
                dialog.dismiss()
                secondButtonAction?.invoke()
            }
        }
        super.show()
    }
}
