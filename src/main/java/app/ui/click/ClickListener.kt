package app.ui.click

import android.view.View
import androidx.fragment.app.DialogFragment
import app.download.ui.DownloadPromptDialog
import app.download.ui.WebPromptDialog

/**
 * Button taps of the download prompts, by kind: 13 closes the download-button tip (GuideDialog);
 * 14 is DownloadPromptDialog's download button, which starts the download through the dialog's
 * callback and closes it; 15 is WebPromptDialog's "try now", which tells its listener and closes.
 */
class ClickListener(@JvmField val kind: Int, @JvmField val target: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            13 -> (target as DialogFragment).dismissAllowingStateLoss()
            14 -> {
                val dialog = target as DownloadPromptDialog
                dialog.callback?.invoke()
                dialog.dismissIfShowing()
            }
            15 -> {
                val dialog = target as WebPromptDialog
                dialog.listener.onTryNow()
                dialog.dismiss()
            }
        }
    }
}
