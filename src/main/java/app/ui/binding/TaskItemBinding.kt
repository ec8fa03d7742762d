package app.ui.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.task.NovaTask
import com.bumptech.glide.e_2
import app.download2.VideoInfoCallable
import free.video.downloader.converter.music.view.view.VideoSizeView
import java.util.concurrent.CopyOnWriteArrayList
import logging.Logger
import merge.MergeState
import parse.ParseInfo
import app.settings.ActionRunner

class TaskItemBinding(
    bindingComponent: c0.e_2?,
    view: View,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val titleView: AppCompatTextView,
    @JvmField val statusView: AppCompatImageView,
    @JvmField val durationView: VideoSizeView
) : c0.q_2(view, 0, bindingComponent) {
    @JvmField
    var item: ParseInfo? = null

    @JvmField
    var dirtyFlags: Long = 0L

    override fun d() {
        val dirty = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val parseInfo = item
        // Bit 2 comes from h(). Either bit of mask 3 rebinds the whole row.
        if ((dirty and 3L) != 0L) {
            val layout: View = rootLayout
            if (parseInfo != null) {
                // A null item leaves the background the view already had.
                layout.setBackgroundResource(if (parseInfo.selected) 2131230946 else 2131230945)
            }
            e_2.i(titleView, parseInfo)
            val status = statusView
            Logger.log(VideoInfoCallable(parseInfo, 4))
            var icon = 2131231289
            if (parseInfo != null) {
                val sourceUrl = parseInfo.sourceUrl
                // The task is matched by sourceUrl and the first match wins. A null list, or no
                // match, leaves task null.
                val tasks = NovaDownloader.updateAllData.d() as CopyOnWriteArrayList<*>?
                var task: NovaTask? = null
                if (tasks != null) {
                    for (candidate in tasks) {
                        if ((candidate as NovaTask).sourceUrl == sourceUrl) {
                            task = candidate
                            break
                        }
                    }
                }
                Logger.log(ActionRunner(parseInfo, 20, task))
                // A fully merged task always shows the completed icon. Otherwise the selection
                // chooses between the two other icons.
                if (task?.mergeStatus == MergeState.ALL_COMPLETE) {
                    status.setImageResource(2131231317)
                } else {
                    if (parseInfo.selected) {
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

    override fun g(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun h() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        n()
    }

    override fun l(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        return false
    }
}
