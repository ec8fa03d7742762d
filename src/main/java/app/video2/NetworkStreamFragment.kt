/*
 * Lists saved network streams and lets the user add, edit and open them. A Room LiveData on the
 * NetworkStreamBean table reruns its query on every table change, copies the rows into items and
 * hands them to a StreamAdapter. An AdapterDataObserver on that adapter then switches, based on
 * items, between the list with its add row and a lazily inflated empty state. The add row and the
 * adapter's menu open an EditEntryDialog; its confirm writes through addStreamItem on the IO
 * dispatcher, which fires the LiveData again.
 */
package app.video2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomSQLiteQuery
import app.data.NetworkStreamBean
import app.data.QueryCallable
import database.DatabaseProvider
import app.decoration.DividerDecoration
import logging.AppLog as LogConfig
import app.media2.BaseFragment
import app.ui.action.ActionHandler
import androidx.databinding.DataBindingUtil
import display.dp
import app.ui.binding.RecyclerBindingBase
import app.ui.binding.SearchBarBinding
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkStreamFragment : BaseFragment() {
    lateinit var binding: RecyclerBindingBase

    var adapter: StreamAdapter? = null

    val items = ArrayList<NetworkStreamBean>()

    var bookmarkDialog: EditEntryDialog? = null

    var addBinding: SearchBarBinding? = null

    // 显示Add Layout和列表
    fun showAddLayout() {
        binding.addLayout.visibility = View.VISIBLE
        binding.rvStream.visibility = View.VISIBLE
        binding.emptyState.root?.visibility = View.GONE
    }

    /**
     * Hides both the list and the add row. The empty-state stub is inflated only on the first
     * call; later calls just show its root again.
     */
    fun showEmptyState() {
        binding.rvStream.visibility = View.GONE
        binding.addLayout.visibility = View.GONE

        if (!binding.emptyState.isInflated) {
            // The listener is set before inflate, so the click handler on root_cl is attached
            // once. Tapping the empty state switches back to the list and add row even when there
            // are no items.
            binding.emptyState.setOnInflateListener { _, inflated ->
                inflated.findViewById<View>(R.id.root_cl)
                    .setOnClickListener {
                        binding.emptyState.root?.visibility = View.GONE
                        showAddLayout()
                    }
            }
            binding.emptyState.viewStub?.inflate()
            binding.emptyState.viewStub?.visibility = View.VISIBLE
        } else {
            binding.emptyState.root?.visibility = View.VISIBLE
        }
    }

    /**
     * Visibility follows `items`, not the adapter's list. onChanged and the insert and remove
     * range notifications are handled.
     */
    val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            if (items.size > 0) {
                showAddLayout()
            } else {
                showEmptyState()
            }
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            onChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_network_stream, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addLayout.setOnClickListener {
            showEditBookmarkDialog(null)
        }
        with(binding.rvStream) {
            layoutManager = LinearLayoutManager(context)
            val dividerDrawable =
                resources.getDrawable(R.drawable.shape_vertical_divider, null)

            if (dividerDrawable != null) {
                addItemDecoration(
                    DividerDecoration(context).apply {
                        skipLast = true
                        dividerStart = 12f.dp
                        setDrawable(dividerDrawable)
                    })
            }
        }
        // Tapping a row opens the stream in NetworkStreamActivity. Both listeners capture this
        // fragment and its binding, and onDestroy clears them.
        adapter = StreamAdapter(StreamAdapter.diffCallback).apply {
            itemClickListener = {
                NetworkStreamActivity.openStream(
                    binding.root.context, it
                )
            }
            // The more icon opens the stream's menu (rename opens the edit dialog, delete asks first).
            moreMenuListener = { view, data ->
                ActionHandler(4, this@NetworkStreamFragment).invoke(view, data)
            }
            // Registered before any list is submitted, so every later insert or removal updates
            // the visibility.
            registerAdapterDataObserver(adapterObserver)
        }
        binding.rvStream.adapter = adapter
        // 按update_time倒序监听所有网络流
        val dao = DatabaseProvider.getDatabase().networkStreamDao()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM NetworkStreamBean ORDER BY `update_time` DESC", 0)
        // The LiveData reruns the query whenever the NetworkStreamBean table is invalidated, so
        // every insert or update from addStreamItem reaches this observer. It is bound to
        // viewLifecycleOwner and stops when the view is destroyed.
        dao.database.invalidationTracker
            .createLiveData(arrayOf("NetworkStreamBean"), QueryCallable(dao, 1, query))
            .observe(viewLifecycleOwner) {
                // `items` mirrors the query result; the adapter observer reads its size.
                items.clear()
                items.addAll(it as List<NetworkStreamBean>)
                // The empty list is submitted first and the real list only in its commit callback,
                // so existing rows are removed and then inserted again. items already holds the
                // new rows when the removal callback runs, so visibility follows the new size.
                adapter?.submitList(listOf<Any>()) { adapter?.submitList(ArrayList(it)) }
            }
    }

    override fun onPause() {
        super.onPause()
        // dismissAllowingStateLoss does not throw if the state has already been saved.
        bookmarkDialog?.dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter?.itemClickListener = null
        adapter?.moreMenuListener = null
        bookmarkDialog?.dismissAllowingStateLoss()
    }
    fun showEditBookmarkDialog(update: NetworkStreamBean?) {
        // If a dialog is already on screen, it is dismissed and no new one opens, so a second call
        // acts as a close.
        if (bookmarkDialog?.isShowing == true) {
            bookmarkDialog?.dismissAllowingStateLoss()
            return
        }
        bookmarkDialog = EditEntryDialog().apply {
            // update is null for a new entry; addStreamItem inserts a row in that case and updates
            // the existing row otherwise.
            setData(update)
            editConfirmListener = { item ->
                this@NetworkStreamFragment.lifecycleScope.launch(Dispatchers.IO) {
                    addStreamItem(update, item)
                }
            }
        }
        (bookmarkDialog ?: return).show(childFragmentManager, "EditBookmarkDialog")
    }

    override fun hideKeyboard() {
        // Does nothing when addBinding is null or the fragment is not attached to an activity.
        val editText = addBinding?.inputField ?: return
        val activity = activity ?: return
        if (LogConfig.isLoggable(Log.INFO)) {
            Log.i("ContextExt", "method->hideKeyBoard")
        }
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

}
