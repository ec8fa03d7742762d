/*
 * Moves each given task to public storage in list order, then signals a single list change once
 * all of them are done.
 */
package app.download2

import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.task.NovaTask

class MoveTasksToPublicCoroutine(
    private val tasks: List<NovaTask>,
) : Function0<Unit> {
    override fun invoke() {
        for (task in tasks) {
            NovaDownloader.handleMoveToPublic(task)
        }
        NovaDownloader.notifyListChanged()
    }
}
