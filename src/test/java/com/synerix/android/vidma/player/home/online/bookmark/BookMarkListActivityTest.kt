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
 * title is refused: the dialog stays and nothing is stored.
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
        assertEquals("http://127.0.0.1/page.html", online.gridAdapter!!.items2[1].url)

        // The grid's "more" entry opens the bookmark list.
        online.binding.sizeLabel.performClick()
        val intent = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(BookMarkListActivity::class.java.name, intent.component!!.className)
        val list = Robolectric.buildActivity(BookMarkListActivity::class.java, intent).setup().get()
        val rows = list.binding.itemList
        waitFor("the bookmark in the list") { rows.layout(0, 0, 1080, 1920); rowOf(rows, "Local page") }

        // Edit mode, the row's delete button, then the confirm dialog's delete.
        list.binding.emptyText.performClick()
        idle()
        rows.layout(0, 0, 1080, 1920)
        val row = rowOf(rows, "Local page")!!
        (rows.getChildViewHolder(row) as BookmarkViewHolder).binding.imageView2.performClick() // the delete button
        idle()
        val confirm = list.supportFragmentManager.findFragmentByTag("BookmarkDeleteDialog") as BookmarkDeleteDialog
        confirm.binding.secondText.performClick()
        waitFor("the bookmark gone from the list") {
            (rows.adapter as BookmarkListAdapter).currentList.takeIf { items -> items.none { (it as app.data.Bookmark).name == "Local page" } }
        }
        waitFor("the bookmark gone from the grid") { online.gridAdapter!!.items2.takeIf { items -> items.none { it.name == "Local page" } } }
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
