package com.synerix.android.vidma.player.home.online.bookmark

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.ui.AddBookmarkDialog
import app.bookmark.ui.BookmarkDeleteDialog
import app.download4.OnlineFragment
import bookmark.BookmarkListAdapter
import bookmark.BookmarkViewHolder
import com.synerix.android.vidma.player.home.HomeActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRunner
import vidma.mkv.xvideo.player.videoplayer.free.R

/**
 * Bookmarks from the Online tab: the grid's "add" cell opens AddBookmarkDialog; a bookmark saved
 * with a title and URL shows in the grid and in BookMarkListActivity (opened from the grid's
 * "more" entry), where its delete button and the confirm dialog remove it. A bookmark without a
 * title is refused: the dialog stays and nothing is stored. A grid tap on a bookmark opens its page; in
 * the list's edit mode a row is edited in place and dragged by its handle to another place.
 */
@RunWith(AppRunner::class)
class BookMarkListActivityTest {

    /**
     * The grid's taps go through the app's debounce (500 ms since the last accepted tap, kept for
     * the process's life), while Robolectric starts each test's clock afresh: the clock is moved
     * past the earlier tests' taps, as a device's clock would be.
     */
    @org.junit.Before
    fun clockPastEarlierTaps() = org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofHours(++testsRun))

    private companion object {
        /** Each test moves the clock an hour further than the one before it. */
        var testsRun = 0L
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun <T> waitFor(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            get()?.let { return it }
            idle(50)
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun openOnlineTab(): Pair<HomeActivity, OnlineFragment> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle(500)
        // The nav bar's Online entry.
        home.currentFragment!!.requireView().findViewById<View>(R.id.action_layout).performClick()
        idle(500)
        return home to home.supportFragmentManager.findFragmentByTag("OnlineFragment") as OnlineFragment
    }

    /** Taps the grid's "add" cell and returns the dialog it opens. */
    private fun openAddDialog(online: OnlineFragment): AddBookmarkDialog {
        val grid = online.binding.primaryList
        val addCell = waitFor("the add cell") { grid.findViewHolderForAdapterPosition(0) }
        addCell.itemView.performClick()
        idle()
        return online.childFragmentManager.findFragmentByTag("EditBookmarkDialog") as AddBookmarkDialog
    }

    private fun rowOf(list: RecyclerView, name: String): View? {
        for (i in 0 until list.childCount) {
            val binding = (list.getChildViewHolder(list.getChildAt(i)) as BookmarkViewHolder).binding
            if (binding.textView5.text.toString() == name) return list.getChildAt(i)
        }
        return null
    }

    @Test
    fun addedBookmarkShowsInGridAndListWhereDeleteRemovesIt() {
        val (home, online) = openOnlineTab()
        val dialog = openAddDialog(online)
        dialog.binding.leftHolder.editText.setText("Local page")
        dialog.binding.rightHolder.editText.setText("http://127.0.0.1/page.html")
        dialog.binding.labelText.performClick()
        idle()

        waitFor("the bookmark in the grid") { online.gridAdapter!!.items2.firstOrNull { it.name == "Local page" } }
        val cell = online.gridAdapter!!.items2.indexOfFirst { it.name == "Local page" }
        assertEquals("http://127.0.0.1/page.html", online.gridAdapter!!.items2[cell].url)

        // A tap on it (after the tap debounce) opens the page, not the edit dialog.
        while (shadowOf(home).nextStartedActivity != null) { }
        idle(600)
        waitFor("the grid cell") { online.binding.primaryList.findViewHolderForAdapterPosition(cell) }.itemView.performClick()
        idle()
        assertEquals("http://127.0.0.1/page.html", shadowOf(home).nextStartedActivity.getStringExtra("input_url"))
        assertNull(online.childFragmentManager.findFragmentByTag("EditBookmarkDialog")?.takeIf { it.isAdded })

        // The grid's "more" entry opens the bookmark list.
        online.binding.sizeLabel.performClick()
        val intent = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(BookMarkListActivity::class.java.name, intent.component!!.className)
        val list = Robolectric.buildActivity(BookMarkListActivity::class.java, intent).setup().get()
        val rows = list.binding.itemList
        waitFor("the bookmark in the list") { rows.layout(0, 0, 1080, 1920); rowOf(rows, "Local page") }

        // Edit mode; a tap on the row edits it, and the row shows the new name at once.
        list.binding.emptyText.performClick()
        idle()
        rows.layout(0, 0, 1080, 1920)
        idle(600)
        rowOf(rows, "Local page")!!.performClick()
        idle()
        val edit = list.supportFragmentManager.findFragmentByTag("EditBookmarkDialog") as AddBookmarkDialog
        edit.binding.leftHolder.editText.setText("Renamed page")
        edit.binding.labelText.performClick()
        waitFor("the renamed row") { rows.layout(0, 0, 1080, 1920); rowOf(rows, "Renamed page") }

        // The row's delete button, then the confirm dialog's delete.
        val row = rowOf(rows, "Renamed page")!!
        (rows.getChildViewHolder(row) as BookmarkViewHolder).binding.imageView2.performClick() // the delete button
        idle()
        val confirm = list.supportFragmentManager.findFragmentByTag("BookmarkDeleteDialog") as BookmarkDeleteDialog
        confirm.binding.secondText.performClick()
        waitFor("the row gone from the list") { rows.layout(0, 0, 1080, 1920); rows.takeIf { rowOf(it, "Renamed page") == null } }
        waitFor("the bookmark gone from the grid") { online.gridAdapter!!.items2.takeIf { items -> items.none { it.name == "Renamed page" } } }
    }

    @Test
    fun draggedBookmarkMoves() {
        val (home, online) = openOnlineTab()
        for (name in listOf("First page", "Second page")) {
            idle(600)
            val dialog = openAddDialog(online)
            dialog.binding.leftHolder.editText.setText(name)
            dialog.binding.rightHolder.editText.setText("http://127.0.0.1/$name.html")
            dialog.binding.labelText.performClick()
            waitFor(name) { online.gridAdapter!!.items2.firstOrNull { it.name == name } }
        }
        online.binding.sizeLabel.performClick()
        val list = Robolectric.buildActivity(BookMarkListActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        val rows = list.binding.itemList
        waitFor("two rows") { rows.layout(0, 0, 1080, 1920); rows.takeIf { it.childCount >= 2 } }
        list.binding.emptyText.performClick()
        idle()
        rows.layout(0, 0, 1080, 1920)
        fun nameAt(i: Int) = (rows.findViewHolderForAdapterPosition(i) as BookmarkViewHolder).binding.textView5.text.toString()
        val (top, next) = nameAt(0) to nameAt(1)

        // Press and hold the top row's drag handle, move it one row down, let go. (The handle has
        // no size until the layout gives it its art, so its part of the press is handed to it.)
        val topRow = rows.findViewHolderForAdapterPosition(0) as BookmarkViewHolder
        val x = topRow.itemView.width / 2f
        val y = topRow.itemView.height / 2f
        val down = android.os.SystemClock.uptimeMillis()
        fun event(action: Int, dy: Float) = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y + dy, 0)
        fun touch(action: Int, dy: Float) = rows.dispatchTouchEvent(event(action, dy))
        touch(android.view.MotionEvent.ACTION_DOWN, 0f)
        topRow.binding.imageView1.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_DOWN, 0f))
        idle(1000)
        val rowHeight = rows.getChildAt(0).height.toFloat()
        for (step in 1..6) { touch(android.view.MotionEvent.ACTION_MOVE, rowHeight * step / 4); rows.layout(0, 0, 1080, 1920); idle(16) }
        touch(android.view.MotionEvent.ACTION_UP, rowHeight * 1.5f)
        idle(1000)
        rows.layout(0, 0, 1080, 1920)
        assertEquals(listOf(next, top), listOf(nameAt(0), nameAt(1)))
    }

    @Test
    fun bookmarkWithoutTitleIsRefused() {
        val (_, online) = openOnlineTab()
        val dialog = openAddDialog(online)
        dialog.binding.rightHolder.editText.setText("http://127.0.0.1/untitled.html")
        dialog.binding.labelText.performClick()
        idle(300)
        Thread.sleep(300)
        idle()
        assertTrue(dialog.isAdded && dialog.dialog!!.isShowing)
        assertFalse(online.gridAdapter!!.items2.any { it.url == "http://127.0.0.1/untitled.html" })
    }
}
