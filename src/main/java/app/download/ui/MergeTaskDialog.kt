/*
 * Bottom sheet that lists parsed media items and shows a footer whose text depends on each item's
 * merge state in the downloader's task list. onViewCreated fills a SettingItemAdapter from
 * dataList, caps the list height and observes NovaDownloader.updateAllData so the footer is
 * recomputed when downloader data changes. showData replaces the rows while keeping the selected
 * item where its URL is still present, then refreshes the empty view, the wave animation and the
 * footer. updateEmptyState switches between the list group and the empty container.
 */
package app.download.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsHolder
import androidx.recyclerview.widget.DefaultItemAnimator
import app.settings.ActionRunner
import app.settings.SettingItemAdapter
import app.ui.binding.CardRecyclerBinding
import utils.AppUtils
import app.web.LoadState
import com.synerix.android.downloader.NovaDownloader
import kotlin.jvm.internal.Ref
import merge.MergeState
import parse.ParseInfo
import com.synerix.android.vidma.player.R

class MergeTaskDialog(
    activity: Activity,
    listener: ListUpdater?,
    dataList: List<ParseInfo>,
    title: String?,
    enabled: Boolean,
    fromCache: Boolean,
    val from: String
) : BaseBottomSheetDialog(activity, listener, dataList, title, enabled, fromCache) {
    companion object {
        /**
         * Matches by sourceUrl and takes the first task found. An item with no task yields
         * STATE_OTHER, which updateFooterText treats as not yet queued.
         */
        fun findMergeStatus(parseInfo: ParseInfo): MergeState {
            return NovaDownloader.allTaskList.firstOrNull { it.sourceUrl == parseInfo.sourceUrl }?.mergeStatus
                ?: MergeState.STATE_OTHER
        }
    }

    var adapter: SettingItemAdapter? = null
    private var binding: CardRecyclerBinding? = null
    private val maxHeightRatio = 6.5f
    private var hasPendingTasks = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If inflation throws, the stack trace is printed and a null view is returned, so binding
        // stays null and every later binding?. call does nothing.
        var resultBinding: CardRecyclerBinding? = null
        try {
            resultBinding = DataBindingUtil.inflate<CardRecyclerBinding>(
                inflater,
                R.layout.dialog_un_adaptation_download_list,
                container,
                false
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding = resultBinding
        return resultBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.waveAnimation?.cancelAnimation()
        binding?.pulseAnimation?.playAnimation()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        com.bumptech.glide.AppUtils.logEvent("vp_4_1_web_dl_popup_close")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.waveAnimation?.playAnimation()
        binding?.pulseAnimation?.playAnimation()

        adapter = SettingItemAdapter(this, 2)
        // Selection is reset on the initial list before it goes to the adapter, while showData
        // later tries to keep the user's choice instead.
        AppUtils.selectDefaultItem(dataList, false)
        adapter?.replaceItems(dataList)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        val anim = AnimationUtils.loadAnimation(context, R.anim.layout_anim_from_bottom)
        val layoutAnimationController = LayoutAnimationController(anim)
        layoutAnimationController.order = LayoutAnimationController.ORDER_NORMAL
        layoutAnimationController.delay = 0.2f
        binding?.recyclerView?.layoutAnimation = layoutAnimationController

        binding?.recyclerView?.itemAnimator = DefaultItemAnimator()

        (adapter?.items as List<ParseInfo>?)?.let {
            updateEmptyState(it, false)
        }

        val context = context
        if (context != null) {
            // Limit the list to a fixed number of 84dp rows
            val baseHeight =
                (84F * context.resources.displayMetrics.density + 0.5F).toInt()
            // With density 2.0, baseHeight is (168 + 0.5).toInt() = 168 px and the cap is (168 ×
            // 6.5).toInt() = 1092 px, room for six and a half rows.
            val maxHeightPx = (baseHeight * maxHeightRatio).toInt()
            binding?.recyclerView?.maxHeight = maxHeightPx
        }

        // The wave animation is shown here only when the empty container is hidden and canDownload
        // holds.
        if (binding?.container?.isVisible != true && canDownload) {
            binding?.waveAnimation?.isVisible = true
        }

        binding?.titleView?.isVisible = hasExpired
        updateFooterText()

        binding?.titleView?.setOnClickListener {
            dismiss()
        }

        NovaDownloader.updateAllData.observe(viewLifecycleOwner) {
            updateFooterText()
        }

        if (binding?.cardView?.isVisible == true) {
            binding?.cardView?.removeAllViews()
            binding?.cardView?.isVisible = false
        }
    }

    fun updateFooterText() {
        // Refs are shared with the logging callback
        val isCompleted = Ref.BooleanRef()
        isCompleted.element = true
        val done = Ref.BooleanRef()
        done.element = true
        for (parseInfo in dataList) {
            val status = findMergeStatus(parseInfo)
            if (status != MergeState.ALL_COMPLETE) {
                done.element = false
            }
            // The break cannot leave done wrongly true, because any status that fails this check
            // is also not ALL_COMPLETE, so done was already cleared for that item.
            if (status != MergeState.STATE_WAIT && status != MergeState.STATE_RUNNING && status != MergeState.DOWNLOAD_COMPLETE && status != MergeState.ALL_COMPLETE) {
                isCompleted.element = false
                break
            }
        }
        AnalyticsHolder.eventBus.logLazily(ActionRunner(isCompleted, 14, done))
        // Example: statuses [ALL_COMPLETE, RUNNING] give done false and isCompleted true, so
        // no_need_download_title is shown. Statuses [RUNNING, STATE_OTHER] fall through to
        // wait_auto_download.
        if (done.element) {
            hasPendingTasks = false
            binding?.titleView?.text = context?.resources?.getText(R.string.convert_complete)
            binding?.titleView?.apply {
                setTextColor(context.getColor(R.color.purple_special))
                setBackgroundResource(R.drawable.shape_dialog_done_bg)
            }
        } else if (isCompleted.element) {
            hasPendingTasks = false
            binding?.titleView?.text =
                context?.resources?.getText(R.string.no_need_download_title)
            binding?.titleView?.apply {
                setTextColor(context.getColor(R.color.purple_special))
                setBackgroundResource(R.drawable.shape_dialog_done_bg)
            }
        } else {
            hasPendingTasks = true
            binding?.titleView?.text = context?.resources?.getText(R.string.wait_auto_download)
            val context = context
            if (context != null) {
                binding?.titleView?.setTextColor(context.resources.getColor(R.color.mc_selection_color_pressed, null))
            }
            binding?.titleView?.setBackgroundResource(R.drawable.shape_dialog_done_bg_new)
        }
    }

    override fun showData(
        parseType: LoadState,
        dataList: Collection<ParseInfo>,
        isFinished: Boolean
    ) {
        // Without a RecyclerView, neither the adapter nor this.dataList is updated, and only the
        // wave animation and footer logic below run.
        val recyclerView = binding?.recyclerView
        if (recyclerView != null) {
            recyclerView.recycledViewPool.clear()
            val newDataList = dataList.toList()
            val currentAdapter = adapter
            if (currentAdapter != null) {
                val selectedItem = (currentAdapter.items as List<ParseInfo>).firstOrNull { it.isSelected }
                // Keeps the previously selected item selected when its URL is found in the new
                // list. If nothing was selected, or the URL is gone, default selection is applied
                // to the new list.
                if (selectedItem == null || !AppUtils.selectByUrl(selectedItem.sourceUrl, newDataList)) {
                    AppUtils.selectDefaultItem(newDataList, false)
                }
                currentAdapter.items = ArrayList(newDataList)
                currentAdapter.notifyDataSetChanged()
            }
            // Posted to the RecyclerView's queue, so the empty-state switch runs after this call
            // returns rather than inside it.
            recyclerView.post {
                updateEmptyState(newDataList, false)
            }
            this.dataList = newDataList
        }

        // The wave animation appears once loading is finished and neither it nor the empty
        // container is showing. It is hidden again while loading is still in progress.
        if ((binding?.waveAnimation?.isVisible != true && binding?.container?.isVisible != true) && isFinished) {
            binding?.waveAnimation?.isVisible = true
        } else if (binding?.waveAnimation?.isVisible == true && !isFinished) {
            binding?.waveAnimation?.isVisible = false
        }
        updateFooterText()
    }

    /**
     * fromCache forces the list group visible even with no rows, so only an empty, non-cached list
     * shows the empty container.
     */
    fun updateEmptyState(rows: List<ParseInfo>, fromCache: Boolean) {
        val currentBinding = binding ?: return
        val hasData = rows.isNotEmpty()
        val container = currentBinding.container
        val group = currentBinding.group
        if (hasData || fromCache) {
            group.isVisible = true
            container.isVisible = false
        } else {
            group.isVisible = false
            container.isVisible = true
        }
    }
}
