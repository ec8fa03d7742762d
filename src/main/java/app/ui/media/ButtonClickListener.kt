package app.ui.media

import android.view.View

/**
 * The permission dialog's two buttons: kind 1 (left) hands the click to callback, kind 0 (right)
 * to callback2; the dialog is dismissed first either way.
 */
class ButtonClickListener(val dialog: PermissionDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismissIfShowing()
        if (kind == 1) {
            dialog.callback?.onClick(v)
        } else {
            dialog.callback2?.onClick(v)
        }
    }
}
