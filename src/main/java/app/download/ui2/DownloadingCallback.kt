/*
 * A function object whose kind, fixed at construction, decides what the incoming value means to
 * the downloads screen. The kinds cover a changed task, a merge state, a multi-choice toggle, a
 * loading flag, a byte length, a tutorial page and, by default, a task to open. The on... methods
 * each build a fresh callback of the matching kind and pass their argument on. Each branch casts
 * its argument, so a value of the wrong type throws ClassCastException. The return value is always
 * Unit.
 */
package app.download.ui2

import android.graphics.Color
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.synerix.android.downloader.db.task.NovaTask
import app.tls.DownloadedTaskOpener as AppHelper
import free.video.downloader.converter.music.R
import free.video.downloader.converter.music.downloading.DownloadingActivity
import kotlinx.coroutines.launch
import merge.MergeState

class DownloadingCallback(
    private val activity: DownloadingActivity,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            1 -> {
                p1 as MergeState
                activity.taskAdapter.refreshState()
            }

            0 -> {
                val task = p1 as NovaTask
                val adapter = activity.taskAdapter
                // The adapter position is one past the item index, so item 3 is refreshed at
                // position 4. A task missing from the list is ignored.
                var index = (adapter.items as ArrayList<*>).indexOf(task)
                if (index != -1) {
                    index++
                    adapter.notifyItemChanged(index)
                }
            }

            2 -> {
                val multiChoice = p1 as Boolean
                val attrs = intArrayOf(R.attr.color_main_bg)
                // Reads color_main_bg from the theme, falling back to 0. The typed array is
                // recycled straight after.
                val a = activity.theme.obtainStyledAttributes(attrs)
                val defaultColor = a.getColor(0, 0)
                a.recycle()
                // In multi-choice the root gets the theme background; otherwise it turns
                // transparent.
                if (multiChoice) {
                    activity.binding.constraintRoot.setBackgroundColor(defaultColor)
                } else {
                    activity.binding.constraintRoot.setBackgroundColor(Color.TRANSPARENT)
                }
                activity.taskAdapter.let { a ->
                    (a.items as ArrayList<NovaTask>).forEach { task ->
                        task.showCheckBox = multiChoice
                        // Leaving multi-choice clears every selection, so none carries over to the
                        // next round.
                        if (!multiChoice) {
                            task.isSelected = false
                        }
                    }
                    a.notifyDataChanged(false)
                }
            }

            3 -> {
                p1 as Boolean
                // Only true hides and empties the header ad container; false changes nothing.
                if (p1) {
                    activity.taskAdapter.headerBinding?.let { header ->
                        val adContainer = header.adContainer
                        adContainer.isVisible = false
                        if (adContainer.childCount > 0) {
                            adContainer.removeAllViews()
                        }
                    }
                }
            }

            4 -> {
                p1 as Long
                // The storage read runs in the activity's lifecycle scope, so it is cancelled if
                // the activity is destroyed first.
                activity.lifecycleScope.launch { StorageInfoLoader(p1, activity).load() }
            }

            5 -> {
                p1 as Int
                activity.gotoDownload(p1, "history_tutorial")
            }
            else -> {
                // Collects the completed tasks of the same file type whose isFileNotExit is false,
                // and opens the tapped task among them.
                p1 as NovaTask
                val list = ArrayList<NovaTask>()
                activity.binding.viewModel?.taskList?.value?.forEach {
                    if (it.isComplete) {
                        if (it.fileType == p1.fileType) {
                            if (!it.isFileNotExit) {
                                list.add(it)
                            }
                        }
                    }
                }
                AppHelper.openTaskInList(activity, p1, list, "downloaded")
            }
        }

        return Unit
    }

    /**
     * A task the list reported back (MenuActionHandler 5, once the task's file is found): handled
     * as this callback's kind handles a task, e.g. the default kind opens it among the completed
     * tasks of its type.
     */
    fun notifyTask(task: NovaTask) {
        // This uses this instance's kind, so the default kind opens the task, while kind 0 only
        // refreshes its row.
        invoke(task)
    }

    // The downloads screen's events, each handled by the callback kind that serves it.
    fun onConfigurationSingleChange(task: NovaTask) { DownloadingCallback(activity, 0).invoke(task) }

    fun onConfigurationStatusChange(state: MergeState) { DownloadingCallback(activity, 1).invoke(state) }

    fun onSelectTaskOption(multiChoice: Boolean) { DownloadingCallback(activity, 2).invoke(multiChoice) }

    fun onLoadingEvent(loading: Boolean) { DownloadingCallback(activity, 3).invoke(loading) }

    fun onMenuEvent(length: Long) { DownloadingCallback(activity, 4).invoke(length) }

    fun onTutorialPageChanges(page: Int) { DownloadingCallback(activity, 5).invoke(page) }
}
