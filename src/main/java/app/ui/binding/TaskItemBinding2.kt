/*
 * Binds one download task row. executeBindings reads a NovaTask held by the base class and turns
 * its status flags into the row background, text, and the visibility of icons, progress bars and
 * labels. invalidateAll sets bit 0x4, and the view updates run when the copied mask holds 0x1 or
 * 0x4; the mask is read and cleared under the instance lock. Views come from a twenty-slot array
 * that mapBindings fills using the companion map, and tags are cleared on slots not in that map.
 */
package app.ui.binding

import android.content.res.TypedArray
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.DataBindingComponent
import analytics.AnalyticsHolder
import com.synerix.android.downloader.db.task.NovaTask
import com.bumptech.glide.AppUtils
import app.util.FormatUtils

class TaskItemBinding2(
    bindingComponent: DataBindingComponent?, root: View,
    itemLayout: ConstraintLayout, thumbnailFrame: FrameLayout,
    actionIcon: AppCompatImageView, thumbnail: AppCompatImageView,
    thumbnailOverlay: ImageView, statusIcon: ImageView, failIcon: ImageView, pauseIcon: ImageView,
    waitingBar: ProgressBar, loadingBar: ContentLoadingProgressBar,
    dateView: AppCompatTextView, durationView: AppCompatTextView, errorView: TextView,
    titleView: AppCompatTextView, statusView: AppCompatTextView, infoView: TextView,
    speedView: AppCompatTextView, newBadge: AppCompatImageView
) : TaskItemBaseBinding(
    bindingComponent, root, itemLayout, thumbnailFrame, actionIcon, thumbnail, thumbnailOverlay,
    statusIcon, failIcon, pauseIcon, waitingBar, loadingBar, dateView, durationView, errorView,
    titleView, statusView, infoView, speedView, newBadge
) {
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds))

    private constructor(bindingComponent: DataBindingComponent?, root: View, b: Array<Any?>) :
        this(bindingComponent, root, b[0] as ConstraintLayout, b[19] as FrameLayout, b[7] as AppCompatImageView, b[1] as AppCompatImageView, b[11] as ImageView, b[8] as ImageView, b[12] as ImageView, b[9] as ImageView, b[10] as ProgressBar, b[3] as ContentLoadingProgressBar, b[14] as AppCompatTextView, b[15] as AppCompatTextView, b[6] as TextView, b[2] as AppCompatTextView, b[5] as AppCompatTextView, b[13] as TextView, b[4] as AppCompatTextView, b[16] as AppCompatImageView) {
        mDirtyFlags = -1L
        // The views bound by tag (no id in the map) drop their binding tags.
        for (i in 0 until 20) {
            // Only slots 17 to 19 appear in the map, so slots 0 to 16 have their tags cleared.
            if (sViewsWithIds.indexOfValue(i) < 0) (b[i] as View?)?.tag = null
        }
        setRootTag(root)
        invalidateAll()
    }

    var mDirtyFlags: Long = 0

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val task: NovaTask? = this.task

        // These defaults stand when the task is null: every flag false, no name, and zero duration
        // and start time. With a null task the derived values show the action icon, loading bar,
        // pause icon and speed, and hide the duration and new badge.
        var taskDownloadStartTime: Long = 0
        var taskDuration: Float = 0.toFloat()
        var taskIsComplete = false
        var taskIsRunning = false
        var taskIsWaiting = false
        var taskHasVisited = false
        var taskIsFail = false
        var taskName: String? = null
        var taskIsFail1 = false

        // Bit 0x1, or bit 0x4 from invalidateAll, triggers the whole update, and no other bit is
        // read.
        val flagsOfTask = dirtyFlags and 0x5L
        if (flagsOfTask != 0L) {
            if (task != null) {
                taskDownloadStartTime = task.downloadStartTime
                taskIsFail1 = task.isFail
                taskDuration = task.duration
                taskIsFail = task.isFail
                taskIsComplete = task.isComplete
                taskHasVisited = task.hasVisited
                taskName = task.name
                taskIsRunning = task.isRunning
                taskIsWaiting = task.isWaiting
            }

            // Take a running, unfinished task that is not in selection mode. Idle is true, so the
            // action icon and loading bar show, and speed shows unless the task is stopped or
            // waiting. The pause icon hides because the task is running, and the duration and new
            // badge hide because it is not complete. A completed, unvisited task with duration
            // 120f flips these, so only the duration and new badge show.
            val taskIsIdle = !taskIsComplete
            // unfinished task outside of selection mode
            val showActionIcon = taskIsIdle && !(task?.showCheckBox ?: false)
            val showDuration = taskIsComplete && taskDuration > 0.0f
            val showLoadingBar = taskIsIdle && !taskIsFail1
            // unfinished task that is neither running, failed nor queued
            val showPauseIcon = !taskIsRunning && taskIsIdle && !taskIsFail1 && !taskIsWaiting
            val showSpeed = taskIsIdle && !taskIsFail && !(task?.isStop ?: false) && !(task?.isWaiting ?: false)
            val showNewBadge = !taskHasVisited && taskIsComplete

            AnalyticsHolder.eventBus.logLazily { "complete: $taskIsComplete" }
            if (taskIsComplete) {
                // A complete row gets the theme's selectableItemBackground drawable. Because of
                // runCatching, a failure while resolving it leaves the previous background in
                // place.
                runCatching {
                    val typedValue = TypedValue()
                    root.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
                    val attrs = intArrayOf(android.R.attr.selectableItemBackground)
                    val typedArray: TypedArray = root.context.obtainStyledAttributes(typedValue.resourceId, attrs)
                    root.background = typedArray.getDrawable(0)
                    typedArray.recycle()
                }
            } else {
                // Unfinished rows have no background, so a row that later completes gets one back
                // only through the branch above.
                root.background = null
            }

            AppUtils.setViewVisibility(thumbnail, showActionIcon)
            AppUtils.setTaskThumbnail(thumbnailOverlay, task)

            AppUtils.setViewVisibility(statusIcon, taskIsComplete)
            AppUtils.setViewVisibility(actionIcon, taskIsRunning)
            AppUtils.setViewVisibility(playIcon, taskIsFail1)
            AppUtils.setViewVisibility(menuIcon, showPauseIcon)
            AppUtils.setViewVisibility(loadingBar, taskIsWaiting)
            AppUtils.setViewVisibility(progressBar, showLoadingBar)

            AppUtils.setDateText(titleView, taskDownloadStartTime)
            // The text size, in pixels, comes from one of two dimension resources chosen by
            // completion.
            titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                if (taskIsComplete) titleView.context.resources.getDimension(2131166106)
                else titleView.context.resources.getDimension(2131166105)
            )
            AppUtils.setViewVisibility(titleView, taskIsComplete)

            // The text is set even when the duration is hidden, so an incomplete or zero duration
            // is formatted but not shown.
            subtitleView.text = FormatUtils.formatDuration(taskDuration)
            AppUtils.setViewVisibility(subtitleView, showDuration)

            AppUtils.setViewVisibility(sizeView, taskIsFail)

            dateView.text = taskName

            if (task != null) {
                // Stopped takes priority over waiting, and a task that is neither gets empty text.
                // For a null task the text is left as it was, while the visibility below hides the
                // view.
                pathView.text = if (task.isStop) {
                    pathView.context.getString(2132018067)
                } else if (task.isWaiting) {
                    pathView.context.getString(2132018206)
                } else {
                    ""
                }
            }

            pathView.visibility = if (task != null && task.isStop) {
                View.VISIBLE
            } else if (task != null && task.isWaiting) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The failed flag splits two views: sizeView shows only on failure, and durationView
            // only without it.
            AppUtils.setViewVisibility(durationView, !taskIsFail)
            AppUtils.setViewVisibility(speedView, showSpeed)
            AppUtils.setViewVisibility(moreButton, showNewBadge)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so field changes never mark this row dirty. Updates
     * come only through the dirty bits 0x1 and 0x4.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No BR ids in this build: variables are set through their setters.
        return false
    }

    companion object {

        /**
         * Filled once for all instances. Slot 19 from this map becomes the thumbnail frame passed
         * to the base class.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131428441, 17)
            sViewsWithIds.put(2131428039, 18)
            sViewsWithIds.put(2131427726, 19)
        }
    }
}
