/*
 * Base fragment for a video list whose subclass supplies the RecyclerView, with a view model
 * shared through the parent fragment. It switches between a linear list and a three-column grid,
 * and each switch builds a new VideoListAdapter with the same listeners and replaces the item
 * decoration. An IntentSender launcher runs pendingAction when a launched request returns OK, and
 * onDestroyView detaches the adapter and unregisters the launcher.
 */
package app.video2

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.action.ClickActionHandler
import app.decoration.DividerDecoration
import units.DensityUtils
import app.home.ui.GridSpacingDecoration
import app.home.ui.MediaListViewModel
import app.media2.BaseFragment
import app.media2.GlobalConfig
import app.settings.SortFragment
import com.synerix.android.vidma.player.R

abstract class VideoListFragment : BaseFragment() {
    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Set before launching through resultLauncher. MultiCallback runs it only on RESULT_OK and
     * clears it on every result, so it runs at most once.
     */
    var pendingAction: (() -> Any?)? = null
    var loaded: Boolean = false
    var resultLauncher: ActivityResultLauncher<*>? = null
    /**
     * Scoped to the parent fragment, so sibling lists share one instance; using it from a fragment
     * with no parent throws.
     */
    val viewModel: MediaListViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val resultContract = ActivityResultContracts.StartIntentSenderForResult()
    private val resultCallback = MultiCallback(this)

    abstract fun recyclerView(): RecyclerView

    fun currentAdapter(): VideoListAdapter? {
        val recyclerView = recyclerView()
        val adapter = recyclerView.adapter
        // Null when no adapter is set or it is another type. submitList and showSortDialog then do
        // nothing, while the layout switches go on to install an adapter.
        return if (adapter is VideoListAdapter) adapter else null
    }

    fun submitList(items: List<Any?>, callback: (() -> Any?)?) {
        val isDiscoverReady = GlobalConfig.isDiscoverReady()
        val adapter = currentAdapter()

        val listWithHeaders = ArrayList<Any?>()
        repeat(items.size) { i ->
            if (!isDiscoverReady) {
                val isNewUserActivation = GlobalConfig.isNewUserActivation
            }
            listWithHeaders.add(items[i])
        }

        // A MediaInfo2 with mediaType 2 is always appended after the items, so three videos give
        // four rows and an empty input still gives one.
        listWithHeaders.add(app.media3.MediaInfo2().apply { mediaType = 2 })
        // The callback runs once the differ commits the new list; with no adapter nothing is
        // submitted and it never runs.
        if (adapter != null) {
            (adapter.items as AsyncListDiffer<Any?>).submitList(listWithHeaders) { callback?.invoke() }
        }
    }

    fun showGridLayout() {
        val currentAdapter = currentAdapter()
        val isGridLayout = currentAdapter?.layoutStyle == 2
        if (isGridLayout) {
            return
        }
        val decorationSize = recyclerView()
        val adapter = VideoListAdapter(2)
        adapter.moreMenuListener = ListActionHandler(this, 0)
        adapter.walkIterator = FragmentAction(this, 1)
        adapter.itemClickListener = ClickActionHandler(
            this,
            14,
            adapter
        )
        val layoutManager = GridLayoutManager(requireContext(), 3)
        layoutManager.setSpanSizeLookup(VideoSpanSizeLookup(adapter))
        decorationSize.setLayoutManager(layoutManager)
        // The previous layout's first decoration is removed so decorations don't stack, and a
        // failure here is swallowed.
        runCatching {
            if (decorationSize.itemDecorationCount > 0) {
                decorationSize.removeItemDecorationAt(0)
            }
        }
        val resources = decorationSize.getResources()
        val indicatorSize = resources.getDimensionPixelSize(R.dimen.indicator_size)
        // The second spacing is 1.5 times the first, truncated: an indicator_size of 7 px gives
        // 10.
        val decoration = GridSpacingDecoration(
            indicatorSize,
            (indicatorSize * 1.5).toInt()
        )
        decorationSize.addItemDecoration(decoration)
        decorationSize.setItemAnimator(null)
        decorationSize.setAdapter(adapter)
    }

    fun showListLayout() {
        val adapter = currentAdapter()
        val alreadyInList = adapter?.layoutStyle == 1
        if (alreadyInList) {
            return
        }
        val decorationView = recyclerView()
        val layoutManager = LinearLayoutManager(requireContext(), 1, false)
        decorationView.setLayoutManager(layoutManager)
        val newAdapter = VideoListAdapter(1)
        newAdapter.moreMenuListener = ListActionHandler(this, 0)
        newAdapter.walkIterator = FragmentAction(this, 1)
        newAdapter.itemClickListener = ClickActionHandler(
            this,
            14,
            newAdapter
        )
        val drawable = decorationView.getResources().getDrawable(2131231974, null)
        // The divider, and the removal of the old decoration, happen only when the drawable
        // resolves. The divider is skipped after the last item and starts 12 dp in.
        if (drawable != null) {
            val decorationView2 = decorationView
            val densityUtils = DividerDecoration(decorationView2.context)
            densityUtils.skipLast = true
            densityUtils.dividerStart = DensityUtils.dpToPx(12.0f)
            densityUtils.setDrawable(drawable)
            runCatching {
                if (decorationView2.itemDecorationCount > 0) {
                    decorationView2.removeItemDecorationAt(0)
                }
            }
            decorationView2.addItemDecoration(densityUtils)
        }
        decorationView.setItemAnimator(null)
        decorationView.setAdapter(newAdapter)
    }

    fun showSortDialog() {
        val adapter = currentAdapter()
        if (adapter == null) return
        val currentList = (adapter.items as AsyncListDiffer<*>).currentList
        // After any submitList the list holds at least the footer row.
        if (currentList == null || currentList.isEmpty()) return
        SortFragment().apply {
            sortOrder = GlobalConfig.sortOrder
            sortField = GlobalConfig.sortField
            entrance = "video"
            // Inside apply, this is the SortFragment, hence the labelled owner.
            onSortSelected = { field, order -> ListActionHandler(this@VideoListFragment, 1).invoke(field, order) }
        }.show(childFragmentManager, "SortSettingDialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val adapter = currentAdapter()
        if (adapter != null) {
            // Listeners and observers are detached so the activity lifecycle and the adapter's
            // view model no longer reference this adapter.
            adapter.moreMenuListener = null
            adapter.walkIterator = null
            adapter.itemClickListener = null
            val clickListener = adapter.lifecycleObserver
            if (clickListener != null) {
                clickListener.activity.lifecycle.removeObserver(clickListener)
            }
            adapter.lifecycleObserver = null
            adapter.viewModel.value.removeObserver(adapter.observerLazy.value)
        }
        recyclerView().adapter = VideoListAdapter(1)
        val launcher = resultLauncher
        launcher?.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The launcher is registered again on each view creation, and the list layout is shown by
        // default.
        resultLauncher = registerForActivityResult(resultContract, resultCallback)
        showListLayout()
    }
}
