/*
 * Handles a click on the history screen in one of two ways, chosen by action. An action of 0
 * closes the activity. Any other value builds a delete-history dialog, gives each of its two text
 * views a click listener and shows it.
 */
package app.ui.list2

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import app.action.HistoryDeleteClickListener
import alerts.ClickListener as DialogClickListener
import alerts.ResizableDialog as ThemedDialog
import ui.DialogUtils as DialogHelper
import androidx.databinding.DataBindingUtil
import app.ui.binding.AbstractTwoTextAltBinding
import free.video.downloader.converter.music.R
import free.video.downloader.converter.music.history.HistoryActivity

class HistoryClickListener(val activity: HistoryActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {

        when (action) {
            0 -> {
                activity.finish()
            }

            else -> {
                val dialog: Dialog = ThemedDialog(activity, 2132083008, 1)
                val view = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_history, null)
                // The binding may be null. In that case neither text gets a listener, but the
                // dialog is still shown.
                val binding = DataBindingUtil.bind(view) as AbstractTwoTextAltBinding?
                dialog.setContentView(view)
                // Both listeners are handed this dialog, and the second one also gets the
                // activity.
                binding?.firstText?.setOnClickListener(DialogClickListener(8, dialog))
                binding?.secondText?.setOnClickListener(
                    HistoryDeleteClickListener(
                        activity,
                        3,
                        dialog
                    )
                )
                DialogHelper.show(dialog)
            }
        }
    }

}
