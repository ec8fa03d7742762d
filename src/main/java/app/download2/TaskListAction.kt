/*
 * Runs one list-based action chosen by kind. It can describe the completed task ids, format the
 * list for a log line or, for any other kind, delete the tasks in it.
 */
package app.download2

import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.task.NovaTask

class TaskListAction(
    private val kind: Int,
    private val items: java.util.ArrayList<*>,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> NovaDownloader.describeCompletedTaskIds(items)
            1 -> "WebParentTag:: initLabelView: dataList: $items"
            else -> {
                // Elements that are not NovaTask are dropped before deleting.
                NovaDownloader.delete(items.filterIsInstance<NovaTask>())
                com.bumptech.glide.AppUtils.logEvent("vp_4_2_2_dling_vid_func_delete_all_succ")
                Unit
            }
        }
    }
}
