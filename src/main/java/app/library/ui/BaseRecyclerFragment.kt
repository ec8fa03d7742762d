/*
 * Base for fragments that show media in a RecyclerView, where each subclass supplies the
 * RecyclerView itself. onViewCreated registers the activity-result launcher and installs a linear
 * layout manager. It also installs an AudioAdapter whose menu, long-click and click handlers point
 * back at this fragment, and a divider when the drawable resolves. onDestroyView undoes that
 * wiring in turn: it drops the listeners, destroys and empties the observer items, removes the
 * lifecycle observer, detaches the adapter and unregisters the launcher. The view model comes from
 * the parent fragment, and showSortDialog seeds a SortFragment from GlobalConfig.
 */
package app.library.ui

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.DividerDecoration
import units.DensityUtils
import app.dispatch5.MultiCallback
import app.home.ui.MediaListViewModel
import app.media2.BaseFragment
import app.media2.GlobalConfig
import app.settings.SortFragment
import app.ui.action.ClickActionHandler

abstract class BaseRecyclerFragment : BaseFragment() {

    var listener: (() -> Any)? = null

    var pendingRefresh: Boolean = false

    var activityResultLauncher: ActivityResultLauncher<*>? = null

    abstract fun getRecyclerView(): RecyclerView

    // The view model is shared with the parent fragment.
    val viewModelLazy = viewModels<MediaListViewModel>(
        ownerProducer = { FragmentActions(this, 1).invoke() as Fragment },
    )

    /**
     * Resolved lazily on first read, so the first read must happen while the fragment is attached
     * to its parent.
     */
    val viewModel: MediaListViewModel
        get() = viewModelLazy.value

    val contractVal = ActivityResultContracts.StartIntentSenderForResult()
    /**
     * Receives the results of IntentSender requests sent through activityResultLauncher once
     * onViewCreated has paired it with contractVal.
     */
    val callbackVal = MultiCallback(23, this)

    /**
     * Yields null when no adapter is attached, as after onDestroyView, or when the adapter is not
     * an AudioAdapter.
     */
    fun getListAdapter(): AudioAdapter? {
        return getRecyclerView().adapter as? AudioAdapter
    }

    fun showSortDialog() {
        val list = getListAdapter()?.currentList
        // With no adapter or an empty list there is nothing to sort, so no dialog is shown.
        if (list == null || list.isEmpty()) return
        val sort = GlobalConfig.secondarySortOrder
        val field = GlobalConfig.secondarySortField
        SortFragment().apply {
            this.sortOrder = sort
            this.sortField = field
            this.entrance = "music"
            // The chosen order is routed back to this fragment through AudioMenuAction with type
            // 1.
            this.onSortSelected = AudioMenuAction(this@BaseRecyclerFragment, 1)
        }.show(this.childFragmentManager, "SortSettingDialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getListAdapter()?.let { adapter ->
            adapter.moreMenuListener = null
            adapter.longClickListener = null
            adapter.itemClickListener = null
            val observer = adapter.observer
            if (observer != null) {
                // Every observer item is destroyed before the list is emptied, and the observer is
                // then dropped from the adapter.
                val list = observer.items
                val it = list.iterator()
                while (it.hasNext()) {
                    it.next().onDestroy()
                }
                list.clear()
            }
            adapter.primaryLiveData.value.removeObserver(adapter.lifecycleObserver.value)
            adapter.observer = null
        }
        getRecyclerView().adapter = null
        // A new launcher is registered on each onViewCreated, so the old one is unregistered here.
        activityResultLauncher?.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityResultLauncher = registerForActivityResult(contractVal, callbackVal)
        getRecyclerView().apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = AudioAdapter().apply {
                moreMenuListener = AudioMenuAction(this@BaseRecyclerFragment, 0)
                longClickListener = FragmentActions(this@BaseRecyclerFragment, 0)
                itemClickListener = ClickActionHandler(this@BaseRecyclerFragment, 8, this)
            }
            val r = this.resources
            // The divider is added only if this drawable resolves to something non-null.
            val drawable = r.getDrawable(2131231974, null)
            if (drawable != null) {
                addItemDecoration(
                    DividerDecoration(this.context).apply {
                        // No divider follows the last row, and each divider is inset 12dp from the
                        // start, converted to pixels.
                        skipLast = true
                        dividerStart = DensityUtils.dpToPx(12f)
                        setDrawable(drawable)
                    }
                )
            }
        }
    }
}
