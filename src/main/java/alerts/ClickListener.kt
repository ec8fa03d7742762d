package alerts

import android.app.Dialog
import android.view.View

/**
 * A tip dialog's button: closes the dialog (kind names the tip's button).
 */
class ClickListener(val kind: Int, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (dialog.isShowing) dialog.dismiss()
    }
}
