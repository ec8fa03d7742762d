/*
 * Shows media items from MediaListViewModel in a three-column grid with pull-to-refresh.
 * onCreateView inflates the binding. onViewCreated then sets up the layout manager, spacing
 * decoration and TrackListAdapter, and starts observing the view model. Because binding is
 * lateinit, nothing may touch it before onCreateView. Each observed list goes through showList,
 * which hands it to the adapter and stops the refresh spinner. Subclasses may override
 * observeState and the empty hook methods.
 */
package app.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.media2.BaseFragment
import app.ui.binding.RefreshListBinding
import com.synerix.android.vidma.player.R

open class GridFragment : BaseFragment() {
    private lateinit var binding: RefreshListBinding
    private val viewModel by viewModels<MediaListViewModel>()
    open val layoutId: Int
        get() = 2131886084

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_fold, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The span count of 3 also drives the column arithmetic in GridSpacingDecoration.
        binding.listView.layoutManager =
            GridLayoutManager(requireContext(), 3)
        // Both axes use the same margin, so the gutters between columns and between rows match.
        val itemMargin =
            binding.listView.resources.getDimensionPixelSize(R.dimen.home_item_thumb_margin)
        binding.listView.addItemDecoration(
            GridSpacingDecoration(
                horizontalSpacing = itemMargin,
                verticalSpacing = itemMargin,
            )
        )
        binding.listView.adapter =
            TrackListAdapter(this, lifecycle)
        // A pull asks the view model to reload. The spinner stops only when showList runs with the
        // next delivered list.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadVideos(false)
        }

        observeState()
    }

    open fun onDataChanged() {}

    open fun onKeywordChanged(keyword: String) {}

    open fun onEmpty() {}

    fun showList(dataList: List<Any?>) {
        // The safe cast skips the submit if another adapter type is installed, but the spinner is
        // still cleared.
        val adapter = binding.listView.adapter as? TrackListAdapter
        adapter?.submitList(dataList)
        binding.refreshLayout.isRefreshing = false
    }

    open fun observeState() {
        // videoGroupsLiveData.value is read once here to get the observable. Binding it to
        // viewLifecycleOwner stops delivery when the view is destroyed.
        viewModel.videoGroupsLiveData.value.observe(viewLifecycleOwner) { newState ->
            showList(newState)
        }
    }

    companion object
}
