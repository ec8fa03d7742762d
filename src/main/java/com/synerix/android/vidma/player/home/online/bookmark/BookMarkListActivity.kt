/*
 * Shows bookmarks from a database LiveData in a list adapter that supports dragging rows through
 * ItemTouchHelper. toggleEditMode switches the adapter's editable flag. A back press first leaves
 * edit mode and only then finishes the activity. Edits are written to the database and reach the
 * list again through the observer. Any open dialogs are dismissed in onDestroy.
 */
package com.synerix.android.vidma.player.home.online.bookmark

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import base.edgetoedge.EdgeToEdgeActivity
import app.data.Bookmark
import app.ui.binding.ListHeaderBinding2
import bookmark.BookmarkListAdapter
import bookmark.BookmarkClickListener
import common.ActivityHolder
import database.DatabaseProvider
import app.bookmark.ui.AddBookmarkDialog
import app.bookmark.ui.BookmarkDeleteDialog
import app.util4.TaggedDelegate
import app.ui.callback.DispatchCallback
import app.ui.callback.ObserverAdapter
import app.recycler.DragItemCallback

/**
 * Bookmark list screen with an edit mode. editDialog and loadJob hold the add and delete dialogs
 * while they are open.
 */
class BookMarkListActivity : EdgeToEdgeActivity() {

    var editDialog: AddBookmarkDialog? = null

    var loadJob: BookmarkDeleteDialog? = null

    var editing = false

    /**
     * toggleEditMode submits this list to the adapter on every switch.
     */
    val selectedItems = ArrayList<Bookmark>()

    lateinit var binding: ListHeaderBinding2

    lateinit var touchConfig: DragItemCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, 2131623967)
        binding.iconImage.setOnClickListener(BookmarkClickListener(this, 0))
        binding.emptyText.setOnClickListener(BookmarkClickListener(this, 1))
        binding.itemList.layoutManager = LinearLayoutManager(this)
        val adapter = BookmarkListAdapter(BookmarkListAdapter.DIFF_CALLBACK)
        adapter.activityHolder = ActivityHolder(this)
        binding.itemList.setAdapter(adapter)
        // selectedPosition -1 marks that no row is being dragged yet. touchConfig keeps a
        // reference to this callback.
        val dragListener = TaggedDelegate(26, this)
        val callback = DragItemCallback()
        callback.selectedPosition = -1
        callback.listener = dragListener
        touchConfig = callback
        ItemTouchHelper(callback).attachToRecyclerView(binding.itemList)
        binding.root.setOnClickListener(BookmarkClickListener(this, 2))
        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed.
        DatabaseProvider.getDatabase()
                .bookmarkDao()
                .observeAll()
                .observe(
                        this,
                        ObserverAdapter(8, DispatchCallback(13, this)))
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val listAdapter = binding.itemList.adapter as BookmarkListAdapter
                if (listAdapter.editable) {
                    toggleEditMode()
                } else {
                    finish()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelJobs()
    }

    /**
     * Dismisses both dialogs but leaves the fields set.
     */
    fun cancelJobs() {
        editDialog?.dismiss()
        loadJob?.dismiss()
    }

    /**
     * The edit dialog saved [bookmark], the row at [position]: it is stored (the observed list then
     * refreshes), the row redrawn and the dialog closed.
     */
    fun onBookmarkEdited(position: Int, dialog: AddBookmarkDialog, bookmark: Bookmark) {
        // The write runs on the IO dispatcher while the redraw below runs immediately. The stored
        // data therefore reaches the list only through the observer.
        lifecycleScope.launch(Dispatchers.IO) {
            DatabaseProvider.getDatabase().bookmarkDao().update(bookmark)
        }
        binding.itemList.adapter?.notifyItemChanged(position)
        dialog.dismiss()
        // Clearing this lets toggleEditMode leave edit mode again.
        editDialog = null
    }

    fun toggleEditMode() {
        val adapter: BookmarkListAdapter = binding.itemList.adapter as BookmarkListAdapter
        // Holds the editable flag before the flip, so true means edit mode is on now.
        val noEditing: Boolean = adapter.editable
        // leaving edit mode is blocked while a bookmark dialog is open
        if (noEditing && (editDialog != null || loadJob != null)) {
            return
        }
        adapter.editable = !noEditing
        adapter.submitList(selectedItems)
        adapter.notifyDataSetChanged()
        // Entering edit mode shows string 2132017937, and leaving it shows 2132017957.
        binding.emptyText.text = getString(if (!noEditing) 2132017937 else 2132017957)
    }
}
