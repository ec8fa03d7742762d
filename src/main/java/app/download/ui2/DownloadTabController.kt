/*
 * Splits the observed task list into a completed tab and a downloading tab, narrowed by a
 * file-type filter, and slides an indicator under the chosen tab. The init block wires the tab
 * clicks and the view model observer. Every change of tab, filter or list goes through
 * refreshList, which rebuilds the adapter items, recounts the tab in view and reports it on the
 * first refresh only. moveIndicator recolours the labels and moves the indicator. Its animator is
 * kept so that each new move cancels the one still running.
 */
package app.download.ui2

import android.animation.ValueAnimator
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.synerix.android.downloader.db.task.NovaTask
import com.bumptech.glide.AppUtils
import app.ui.binding.VideoItemBinding3
import app.util3.AppHelpers
import free.video.downloader.converter.music.R
import free.video.downloader.converter.music.downloading.DownloadingActivity
import analytics.AnalyticsHolder
import merge.MergeState
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class DownloadTabController(
    private val activity: DownloadingActivity,
    val binding: VideoItemBinding3,
    private val adapter: TaskListAdapter,
) {

    /**
     * This is null until the view model first delivers a list; until then refreshList hands the
     * adapter an empty list.
     */
    var tasks: List<NovaTask>? = null

    /**
     * refreshList updates only the count of the tab in view, so the other count keeps its last
     * value.
     */
    var runningCount = 0
    var completedCount = 0
    var tab = DownloadState.COMPLETED
    private var filter = TabType.ALL
    /**
     * The indicator covers this many pixels in 140 ms. init replaces the default of 200 with 20%
     * of the screen width.
     */
    private var threshold = 200f
    private var anim: ValueAnimator? = null

    /** The running indicator animation, for the screen to cancel when it closes. */
    var animator: ValueAnimator?
        get() = anim
        set(value) {
            anim = value
        }
    var firstUpdate = true

    /**
     * moveIndicator iterates these label views both to colour them and to find the target
     * position.
     */
    val tabViews = hashMapOf<DownloadState, View>()

    init {
        tabViews[DownloadState.COMPLETED] = binding.tvDownloaded
        tabViews[DownloadState.DOWNLOADING] = binding.tvDownloading

        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // For example, a 1080 px wide screen gives 216 px.
        threshold = dm.widthPixels * 0.2f

        // This is posted so that the label and indicator widths are laid out before the first
        // position is computed; there is no animation here.
        binding.tvDownloaded.post {
            moveIndicator(false)
        }
        for (state in tabViews.keys) {
            tabViews[state]?.setOnClickListener {
                tab = state
                reportTab()
                refreshList()
                moveIndicator(true)
            }
        }
        binding.viewModel?.taskList?.observe(activity) { list ->
            tasks = list
            refreshList()
        }
    }

    /**
     * VIDEO matches type code 1, IMAGE 2, MUSIC 3 and FILE 4, while ALL accepts any code.
     */
    fun matchesFilter(fileType: Int): Boolean {
        return when (filter) {
            TabType.ALL -> true
            TabType.VIDEO -> fileType == 1
            TabType.IMAGE -> fileType == 2
            TabType.MUSIC -> fileType == 3
            TabType.FILE -> fileType == 4
        }
    }

    /**
     * Logs one show event for the tab in view, carrying the filter name in lower case as its type.
     */
    fun reportTab() {
        val filterStr = filter.name.lowercase()
        if (tab == DownloadState.COMPLETED) {
            AppUtils.logEventWithBuilder("vp_4_2_1_downloaded_show") {
                putString("type", filterStr)
            }
        }
        if (tab == DownloadState.DOWNLOADING) {
            AppUtils.logEventWithBuilder("vp_4_2_1_downloading_show") {
                putString("type", filterStr)
            }
        }
    }

    /**
     * A task goes to the completed tab when isFinished accepts it and to the downloading tab
     * otherwise, provided it passes the filter.
     */
    fun refreshList() {
        val newList = mutableListOf<NovaTask>()
        tasks?.let { tasks ->
            when (tab) {
                DownloadState.COMPLETED -> {
                    tasks.forEach { task ->
                        if (isFinished(task) && matchesFilter(task.fileType)) {
                            newList.add(task)
                        }
                    }
                    completedCount = newList.size
                }

                DownloadState.DOWNLOADING -> {
                    tasks.forEach { task ->
                        if (!isFinished(task) && matchesFilter(task.fileType)) {
                            newList.add(task)

                            if (AppHelpers.isLoggable(Log.VERBOSE)) {
                                Log.v("***", task.name + " : " + task.getStatus())
                            }
                        }
                    }

                    runningCount = newList.size
                }
            }
        }

        adapter.replaceItems(newList)
        adapter.refreshState()
        // Multi-select and the header error flag are on only when the downloading tab is shown and
        // has at least one task.
        adapter.multiSelect = tab == DownloadState.DOWNLOADING && newList.size > 0
        adapter.headerBinding?.setShowError(tab == DownloadState.DOWNLOADING && newList.size > 0)
        // Only the first refresh reports the tab here, because tab clicks and setFilter call
        // reportTab themselves.
        if (firstUpdate) {
            reportTab()
        }
        firstUpdate = false
    }

    fun moveIndicator(anim2: Boolean) {
        // Cancelling first keeps an unfinished slide from fighting the new one over translationX.
        anim?.cancel()

        val endX = Ref.FloatRef()
        tabViews.forEach { (state, view) ->
            val tv = view as TextView
            if (tab == state) {
                tv.setTextColor(activity.resources.getColor(R.color.tab_selected))
                // Centres the indicator under the label. For example, left 100, width 200 and
                // indicator width 40 give 180.
                endX.element = (tv.left + (tv.width - binding.indicator.width) / 2f)
            } else {
                val typedValue = TypedValue()
                tv.context.theme.resolveAttribute(R.attr.color_text_desc, typedValue, true)
                tv.setTextColor(tv.context.resources.getColor(typedValue.resourceId))
            }
        }

        val startX = binding.indicator.translationX
        // The message is a lambda object, so the text is built only if the event bus logs it.
        AnalyticsHolder.eventBus.logLazily(RefreshNavStateMessage(startX, endX, anim2))
        if (anim2) {
            val anim = ValueAnimator.ofFloat(startX, endX.element)
            // The duration scales with the distance. For example, 432 px at a 216 px threshold
            // lasts 280 ms.
            anim.duration = (abs(endX.element - startX) / threshold * 140).toLong()
            this.anim = anim
            anim.interpolator = LinearInterpolator()
            anim.addUpdateListener { animation: ValueAnimator ->
                val value = animation.animatedValue as Float
                binding.indicator.translationX = value
            }
            anim.start()
        } else {
            binding.indicator.translationX = endX.element
        }
    }

    /**
     * Changing the filter reports and rebuilds the current tab; the indicator stays where it is.
     */
    fun setFilter(type: TabType) {
        filter = type

        reportTab()
        refreshList()
    }

    companion object {
        /**
         * Only DOWNLOAD_COMPLETE and ALL_COMPLETE count as finished; every other state puts the
         * task on the downloading tab.
         */
        fun isFinished(it: NovaTask): Boolean =
            it.getStatus() == MergeState.ALL_COMPLETE || it.getStatus() == MergeState.DOWNLOAD_COMPLETE

    }
}
