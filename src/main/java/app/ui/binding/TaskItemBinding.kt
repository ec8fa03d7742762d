/*
 * Binds one ParseInfo item into a row: the background follows the selection, the name becomes the
 * title, and the row gets a status icon and the total size. The item setter sets dirty bit 1 and
 * invalidateAll() sets bit 2. executeBindings() clears the bits under the lock and rebuilds the
 * whole row when either bit is set. The status icon comes from the first NovaTask in
 * NovaDownloader.updateAllData whose sourceUrl equals the item's. Two lazily built log messages,
 * from VideoInfoCallable and ActionRunner, are passed to AnalyticsHolder.eventBus along the way.
 */
package app.ui.binding

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.task.NovaTask
import com.bumptech.glide.AppUtils
import app.download2.VideoInfoCallable
import free.video.downloader.converter.music.view.view.VideoSizeView
import java.util.concurrent.CopyOnWriteArrayList
import analytics.AnalyticsHolder
import merge.MergeState
import parse.ParseInfo
import app.settings.ActionRunner

class TaskItemBinding(
    bindingComponent: DataBindingComponent?,
    view: View,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val titleView: AppCompatTextView,
    @JvmField val statusView: AppCompatImageView,
    @JvmField val durationView: VideoSizeView
) : ViewDataBinding(bindingComponent, view, 0) {
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null))

    private constructor(bindingComponent: DataBindingComponent?, root: View, b: Array<Any?>) :
        this(bindingComponent, root, b[0] as ConstraintLayout, b[2] as AppCompatTextView, b[1] as AppCompatImageView, b[3] as VideoSizeView) {
        dirtyFlags = -1L
        // All four views are bound by tag (no id map) and drop their binding tags.
        for (i in 0 until 4) {
            (b[i] as View?)?.tag = null
        }
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Every assignment, even of the same value, marks bit 1 and schedules a rebind.
     */
    var item: ParseInfo? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            requestRebind()
        }

    @JvmField
    var dirtyFlags: Long = 0L

    override fun executeBindings() {
        val dirty = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val parseInfo = item
        // Bit 2 comes from invalidateAll(). Either bit of mask 3 rebinds the whole row.
        if ((dirty and 3L) != 0L) {
            val layout: View = rootLayout
            if (parseInfo != null) {
                // When item is null, the background is left as it was.
                layout.setBackgroundResource(if (parseInfo.isSelected) 2131230946 else 2131230945)
            }
            // A null item or null name gives an empty title.
            titleView.text = parseInfo?.name ?: ""
            val status = statusView
            AnalyticsHolder.eventBus.logLazily { VideoInfoCallable(parseInfo, 4).invoke().toString() }
            var icon = 2131231289
            if (parseInfo != null) {
                val sourceUrl = parseInfo.sourceUrl
                val tasks = NovaDownloader.updateAllData.value as CopyOnWriteArrayList<*>?
                var task: NovaTask? = null
                if (tasks != null) {
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so concurrent updates
                    // cannot throw here. task stays null when the list is null or nothing matches.
                    for (candidate in tasks) {
                        if ((candidate as NovaTask).sourceUrl == sourceUrl) {
                            task = candidate
                            break
                        }
                    }
                }
                AnalyticsHolder.eventBus.logLazily { ActionRunner(parseInfo, 20, task).invoke().toString() }
                // With no matching task the safe call yields null, which is not ALL_COMPLETE, so
                // the selection decides the icon. A completed task shows its icon whatever the
                // selection.
                if (task?.mergeStatus == MergeState.ALL_COMPLETE) {
                    status.setImageResource(2131231317)
                } else {
                    if (parseInfo.isSelected) {
                        icon = 2131231290
                    }
                    status.setImageResource(icon)
                }
            } else {
                status.setImageResource(2131231289)
            }
            val sizeView = durationView
            if (parseInfo != null) {
                sizeView.updateSize(parseInfo.totalSize)
            } else {
                // -1 is passed when there is no item.
                sizeView.updateSize(-1L)
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No BR ids in this build: variables are set through their setters.
        return false
    }
}
