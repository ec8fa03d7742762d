package app.action

import android.app.Dialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.db.dao.WebHistoryDao_Impl
import free.video.downloader.converter.music.history.HistoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The history screen's delete choice: closes [dialog], deletes every listed history entry and
 * reloads the list (which then shows the placeholder). [kind] names the choice.
 */
class HistoryDeleteClickListener(val activity: HistoryActivity, val kind: Int, val dialog: Dialog) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (dialog.isShowing) dialog.dismiss()
        val rows = activity.historyList.value?.toList() ?: return
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val dao = core.AppHolder.getDatabase(activity.applicationContext).webHistoryDao() as WebHistoryDao_Impl
                dao.deleteAdapter.handleMultiple(rows)
            }
            activity.loadHistory()
        }
    }
}
