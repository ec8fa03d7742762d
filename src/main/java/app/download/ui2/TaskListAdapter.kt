/*
 * Drives the downloads list: one header row, then one row per NovaTask. Each row shows one of
 * three things: the final size, a status message, or live speed and progress. Text is reordered
 * for right-to-left locales by toRtlText. The header shows empty, error and loading states from
 * flags that refreshState computes from the items, and it hosts an ad unless GlobalConfig reports
 * discover as ready. replaceItems carries selection state over by taskId, and updateState
 * (refreshState, then notify) keeps the header in step after tasks change.
 */
package app.download.ui2

import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.functions.Action0
import app.media2.GlobalConfig
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import merge.MergeState
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.BaseMainPanelBinding
import app.ui.binding.TaskItemBaseBinding
import app.ui.list.BaseItemAdapter
import app.ui.list.BindingViewHolder
import app.util.FormatUtils
import banner.AdHelper
import com.synerix.android.downloader.db.task.NovaTask
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import net.ixrino.NetworkMonitor
import com.synerix.android.vidma.player.R

/**
 * Items are typed Any, but every one is cast to NovaTask, so any other type throws
 * ClassCastException.
 */
class TaskListAdapter(
    val activity: AppCompatActivity,
) : BaseItemAdapter<Any>() {
    var eventListener: Listener? = null

    var headerBinding: BaseMainPanelBinding? = null

    var multiSelect = false

    // A deferred action; ActionRunner 23 runs it and then clears it.
    var pendingAction: (() -> Any?)? = null

    /**
     * True when any item isRunning; it sets the header's loading state, and through mShowLoading
     * it decides whether an ad is shown.
     */
    private var hasRunning = false

    private var hasStoppedOrFailed = false

    var dialog: ConfirmDialogFragment? = null
    var selectionObserver: Any? = null // a DownloadingCallback, set by the downloads screen

    /** The downloads screen's callback (selectionObserver), which handles the screen's events. */
    fun injectCallback(): DownloadingCallback = selectionObserver as DownloadingCallback

    /**
     * Display cases are checked in this order, and the first match returns: complete shows the
     * size in durationView; isAddressValid, isFileNotExit and isFail each show a message in
     * sizeView; anything else shows live speed and progress.
     */
    override fun bindItem(binding: ViewDataBinding, model: Any, position: Int) {
        binding as TaskItemBaseBinding
        model as NovaTask
        binding.task = model
        // task is a plain field: a recycled row rebinds (name, state icons) only when flagged.
        binding.invalidateAll()
        binding.run {
            progressPercent = model.mergeProgress
            if (model.isComplete) {
                var totalSize = if (model.isComplete) model.mergeTotalSize else 0L
                // Fall back to the size of the downloaded file when no merged size is known
                if (totalSize <= 0 && model.isComplete) {
                    // A null localUri gives 0, File.length() gives 0 for a missing file, and a
                    // thrown exception is swallowed, leaving 0.
                    runCatching {
                        totalSize = model.localUri?.let { File(it) }?.length() ?: 0L
                    }
                }
                durationView.text = toRtlText(
                    FormatUtils.formatSize(totalSize, formatStr = "%.2f")
                )
                return
            }
            if (model.isAddressValid) {
                sizeView.setText(R.string.txt_no_ts_need_detect)
                return
            }
            if (model.isFileNotExit) {
                sizeView.setText(R.string.txt_file_not_exit)
                return
            }
            if (model.isFail) {
                sizeView.setText(R.string.txt_ts_dowload_fail)
                return
            }
            val downloadSpeed = model.mergeSpeed
            // Splits the speed into a random 50–70% share and the remainder, which are shown as
            // two summands.
            val mRandoTxt = (downloadSpeed * (Math.random() * 0.2 + 0.5)).toLong()
            var rightRandoTxt:Long = downloadSpeed - mRandoTxt
            var randoTxt = downloadSpeed
            // Example: at 10,000 B/s with factor 0.6, the parts are 6,000 and 4,000, and both are
            // shown. At 2,000 B/s, the remainder of 800 is under 1024, so it becomes 0 and the
            // full 2,000 is shown alone.
            if (rightRandoTxt < 1024 ) {
                rightRandoTxt= 0L
            } else {
                randoTxt = mRandoTxt
            }
            val speedText: String = FormatUtils.formatSize(randoTxt, formatStr = "%.2f")
            // Requiring more than 1 means a zeroed remainder adds no " + " part.
            val rightSpeedText: String = if (rightRandoTxt > 1L) {
                " + ${FormatUtils.formatSize(rightRandoTxt, formatStr = "%.2f")}"
            } else {
                ""
            }
            val speedTxt = "$speedText${rightSpeedText}"
            // In RTL locales the last character moves ahead of "/s", so "abc" becomes "c/sab". An
            // empty text throws, is recorded, and falls back to the plain form.
            val speedTextStr = if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) != View.LAYOUT_DIRECTION_RTL) {
                speedTxt + "/s"
            } else {
                try {
                    val lastChar = speedTxt.substring(((speedTxt.length - 1)))
                    val allButLastChar = speedTxt.substring(0, (speedTxt.length - 1))
                    lastChar + "/s" + allButLastChar
                } catch (e: IndexOutOfBoundsException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    speedTxt + "/s"
                }
            }
            speedView.context.getColor(R.color.text_color_primary_hover).let { textColor ->
                runCatching {
                    // With no second part in RTL, speedText no longer appears whole, so indexOf
                    // returns -1. setSpan then throws, and runCatching falls back to the
                    // uncoloured text.
                    val beginIndex = speedTextStr.indexOf(speedText)
                    val endIndex = (beginIndex + speedText.length)
                    val spannable = SpannableStringBuilder(speedTextStr)
                    spannable.setSpan(ForegroundColorSpan(textColor),beginIndex,endIndex,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannable
                }.getOrNull() ?: speedTextStr
            }.also {
                speedView.text = it
            }
            // Bytes so far and the total are each passed through toRtlText separately.
            durationView.text ="${toRtlText(FormatUtils.formatSize(model.mergeBytesSoFar, formatStr = "%.1f"))}/${toRtlText(FormatUtils.formatSize(model.mergeTotalSize, formatStr = "%.1f"))}"
            // Progress is only written when a total is known.
            if (model.mergeTotalSize > 0) {
                binding.root.findViewById<ContentLoadingProgressBar>(R.id.running_progress).setProgress(model.mergeProgress)
            }
        }
    }



    /**
     * Listeners read task when tapped, so they report whichever task the row holds at that moment;
     * actionIcon forwards to the row's click.
     */
    override fun createItemBinding(parent: ViewGroup): ViewDataBinding = DataBindingUtil.inflate<TaskItemBaseBinding>(LayoutInflater.from(parent.context), R.layout.item_downloading, parent, false).apply {
        statusIcon.setOnClickListener { eventListener?.onStatusClick(task) }
        root.setOnClickListener { eventListener?.onTaskClick(task) }
        thumbnail.setOnClickListener { eventListener?.onTaskClick(task) }
        actionIcon.setOnClickListener { root.performClick() }
        menuIcon.setOnClickListener { eventListener?.onPopMenu(task, menuIcon) }
        playIcon.setOnClickListener { eventListener?.onPlayClick(task) }
    }

    /**
     * The header binding is inflated once and cached, so each header holder shares the same views;
     * the current flags are applied each time.
     */
    override fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        if(headerBinding == null) {
            headerBinding = DataBindingUtil.inflate<BaseMainPanelBinding>(LayoutInflater.from(parent.context), R.layout.downloading_header_view, parent, false)
        }
        headerBinding!!.run {
            setShowContent((items as ArrayList<*>).isEmpty())
            setShowError(hasStoppedOrFailed)
            setShowLoading(hasRunning)
        }
        return BindingViewHolder(headerBinding!!)
    }

    // Row 0 is the header (downloading_header_view); task rows follow it.
    override val headerCount: Int
        get() = 1

    /**
     * Shows, reuses or requests the header ad. Nothing happens until createHeaderViewHolder has
     * made the header binding.
     */
    override fun bindHeader(holder: RecyclerView.ViewHolder) {
            val headerBinding = headerBinding
            if (headerBinding != null) {
                // When discover is ready, the ad container is hidden and emptied.
                if (GlobalConfig.isDiscoverReady()) {
                    this.headerBinding?.let {
                        val adContainer = it.adContainer
                        adContainer.isVisible = false
                        if (adContainer.childCount > 0) {
                            adContainer.removeAllViews()
                        }
                    }
                } else {
                    val adContainer = headerBinding.adContainer
                    // While any task runs, no ad is shown. An ad already in the container is shown
                    // again rather than requested anew.
                    if (headerBinding.mShowLoading == false) {
                        if (adContainer.childCount > 0) {
                            adContainer.isVisible = true
                        } else {
                            val callback = AdSizeProvider(headerBinding)
                            val activity = activity
                            val helper = AdHelper(activity, callback)
                            if (activity != null) {
                                WeakReference(activity)
                                Handler(Looper.getMainLooper())
                                ArrayList<Any>()
                                // Removing observers first means adObserver is the only one on
                                // this helper's adLiveData, bound to the activity's lifecycle.
                                helper.adLiveData.removeObservers(activity)
                                helper.adLiveData.observe(activity, helper.adObserver)
                            }
                        }
                    } else {
                        adContainer.isVisible = false
                    }
                }
            }
    }

    /**
     * For each new task, copies state from the first old task with the same taskId. The checkbox
     * visibility is kept, and selection is kept only when the old task also showed its checkbox. A
     * task with no old match starts unselected, with no checkbox. newModels must be an ArrayList
     * of NovaTask.
     */
    override fun replaceItems(newModels: List<*>) {
        newModels as ArrayList<NovaTask>
        newModels.forEach {
            val old = (items as ArrayList<*>).find { a -> (a as NovaTask).taskId == it.taskId } as NovaTask?
            val selected = ((items as ArrayList<*>).find { a -> (a as NovaTask).taskId == it.taskId } as NovaTask?)?.isSelected == true && old?.showCheckBox == true
            it.isSelected = selected
            it.showCheckBox = old?.showCheckBox == true
        }
        // The empty state is set from the incoming list before the items are replaced.
        headerBinding?.setShowContent(newModels.isEmpty())
        super.replaceItems(newModels)
    }

    /**
     * Detection starts through eventListener.onStartDetect only inside the action given to
     * checkNetworkAndRun. The returned value is stored in dialog. With no NetworkMonitor instance,
     * dialog becomes null and the action is never handed over.
     */
    fun bindCallback(callback: Action0) {
        dialog = NetworkMonitor.instance?.checkNetworkAndRun(
            activity = activity,
            action = {
                eventListener?.onStartDetect(callback)
            }
        )
    }

    /**
     * Recomputes the header flags from the tasks and refreshes the rows (the whole list when
     * [notifyRangeChanged], else the task rows only, as notifyDataChanged does).
     */
    fun updateState(notifyRangeChanged: Boolean) {
        refreshState()
        notifyDataChanged(notifyRangeChanged)
    }

    /** Ends what the list was busy with (after the tutorial closes): the header and rows are refreshed. */
    fun stopProcessing() {
        updateState(false)
    }

    /**
     * Should run after items change and before notify, so the header matches the rows. While no
     * header exists, the setters are skipped, and createHeaderViewHolder applies the flags later.
     */
    fun refreshState() {
        hasStoppedOrFailed = (items as ArrayList<*>).any { (it as NovaTask).run { mergeStatus == MergeState.STATE_STOP || mergeStatus == MergeState.STATE_FAIL } }
        hasRunning = (items as ArrayList<*>).any { (it as NovaTask).run { isRunning } }
        headerBinding?.setShowLoading(hasRunning)
        headerBinding?.setShowError(hasStoppedOrFailed)
    }

    companion object {
        /**
         * In RTL locales, moves the last character to the front, so "12.5MB" becomes "B12.5M". An
         * empty source throws, is recorded, and is returned unchanged. Other locales get the
         * source as it is.
         */
        fun toRtlText(source: String) = if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            try {
                source.substring(((source.length - 1))) + source.substring(0, (source.length - 1))
            } catch (e: IndexOutOfBoundsException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                source
            }
        } else source
    }

    /**
     * What the downloads screen does with the list's taps: a row's status icon, the row itself (and
     * its thumbnail and action icon), its menu and play icons, and the header's edit, delete-all,
     * record and resume buttons; onStartDetect runs the callback once the network check passes.
     */
    interface Listener {
        fun onStatusClick(task: NovaTask?)
        fun onTaskClick(task: NovaTask?)
        fun onPopMenu(task: NovaTask?, anchor: View)
        fun onPlayClick(task: NovaTask?)
        fun onEdit()
        fun onDeleteAll()
        fun onRecord()
        fun onResume()
        fun onStartDetect(callback: Action0)
    }
}
