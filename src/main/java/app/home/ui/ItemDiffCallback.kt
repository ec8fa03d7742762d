/*
 * Supplies DiffUtil checks for lists whose item class is fixed by kind at construction. Kinds 2
 * and 3 share Bookmark, and kinds 1, 7 and 8 share MediaInfo2. Any kind outside 0 to 8 is treated
 * as MediaInfo2. An item of a class other than the one kind expects throws ClassCastException.
 */
package app.home.ui

import androidx.recyclerview.widget.DiffUtil
import app.data.Bookmark
import app.data.NetworkStreamBean
import app.data.RecentlyPlayBean
import app.media3.FolderInfo
import app.media3.MediaInfo2
import com.synerix.android.downloader.db.task.NovaTask

/** Comparison / Diff utilities */

class ItemDiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {
    /**
     * DiffUtil asks this only for pairs that areItemsTheSame matched. It uses equals on the whole
     * item, so any field that equals compares decides whether the row is rebound.
     */
    override fun areContentsTheSame(first: Any, second: Any): Boolean = when (kind) {
        0 -> (first as FolderInfo).equals(second as FolderInfo)
        1 -> (first as MediaInfo2).equals(second as MediaInfo2)
        2 -> (first as Bookmark).equals(second as Bookmark)
        3 -> (first as Bookmark).equals(second as Bookmark)
        4 -> (first as NovaTask).equals(second as NovaTask)
        5 -> (first as NetworkStreamBean).equals(second as NetworkStreamBean)
        6 -> (first as RecentlyPlayBean).equals(second as RecentlyPlayBean)
        7 -> (first as MediaInfo2).equals(second as MediaInfo2)
        8 -> (first as MediaInfo2).equals(second as MediaInfo2)
        else -> (first as MediaInfo2).equals(second as MediaInfo2)
    }

    /**
     * Identity check on the key field only. Items with the same id but changed fields match here
     * and differ in areContentsTheSame.
     */
    override fun areItemsTheSame(first: Any, second: Any): Boolean = when (kind) {
        0 -> (first as FolderInfo).id == (second as FolderInfo).id
        1 -> (first as MediaInfo2).id == (second as MediaInfo2).id
        2 -> (first as Bookmark).uuid == (second as Bookmark).uuid
        3 -> (first as Bookmark).uuid == (second as Bookmark).uuid
        4 -> (first as NovaTask).taskId == (second as NovaTask).taskId
        5 -> (first as NetworkStreamBean).uuid == (second as NetworkStreamBean).uuid
        6 -> (first as RecentlyPlayBean).uuid == (second as RecentlyPlayBean).uuid
        7 -> (first as MediaInfo2).id == (second as MediaInfo2).id
        8 -> (first as MediaInfo2).id == (second as MediaInfo2).id
        else -> (first as MediaInfo2).id == (second as MediaInfo2).id
    }
}
