package app.notice

import android.app.AlertDialog
import android.content.Context
import com.synerix.android.vidma.player.R

/**
 * A one-button notice. Kind 2: the file could not be accessed because storage access was denied.
 */
class NoticeDialog(context: Context, val kind: Int) : AlertDialog(context) {
    init {
        setMessage(context.getString(R.string.storage_permission_denied_message))
        setButton(BUTTON_POSITIVE, context.getString(R.string.common_str_ok)) { dialog, _ -> dialog.dismiss() }
    }
}
