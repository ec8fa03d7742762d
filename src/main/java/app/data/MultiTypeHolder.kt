/*
 * Holds up to three untyped values plus an integer kind, and applies a finished rename to the
 * media list that the kind selects. For kind 17 the primary value is used as a
 * BaseRecyclerFragment, otherwise as a VideoListFragment; the secondary is the renamed MediaInfo2
 * and the tertiary is the new name. applyRename finds that item in the adapter's current list by
 * id, rewrites its display name and path, redraws that row, then reloads audios or reapplies the
 * video filter and sort.
 */
package app.data

import android.net.Uri
import app.video2.VideoListFragment
import androidx.recyclerview.widget.AsyncListDiffer
import app.audio.ui.AudioPlayerManager
import app.library.ui.BaseRecyclerFragment
import app.media2.GlobalConfig
import app.media3.MediaInfo2

class MultiTypeHolder {

    /**
     * 17 selects the BaseRecyclerFragment branch of applyRename; any other value selects the
     * VideoListFragment branch.
     */
    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(o1: Any?, o2: Any?, o3: Any?, i: Int) {
        this.kind = i
        this.primary = o1
        this.secondary = o2
        this.tertiary = o3
    }

    /**
     * Expects primary, secondary and tertiary to hold the fragment, MediaInfo2 and String for the
     * current kind, since each is cast without a check and a wrong type throws.
     */
    fun applyRename(newUri: Uri) {
        // Used when the stored path has no slash, so the new path becomes "/" followed by the
        // name.
        var prefix = "/"
        when (this.kind) {
            17 -> {
                com.bumptech.glide.AppUtils.logEvent("vp_1_3_3_home_mus_menu_rename_succ")
                val bean = this.secondary as MediaInfo2
                // The Uri is set on the passed item even if the adapter is null or no row matches.
                bean.uri = newUri
                val vm = this.primary as BaseRecyclerFragment
                val adapter = vm.getListAdapter()
                if (adapter != null) {
                    val differ = adapter.items as AsyncListDiffer<*>
                    val data: List<*> = differ.currentList
                    val iterator = data.iterator()
                    // Linear search by id that leaves position at the matching index or at -1; for
                    // example, ids [4, 9, 7] searched for 7 give 2.
                    var position = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            position = -1
                            break
                        }
                        if ((iterator.next() as MediaInfo2).id == bean.id) {
                            break
                        }
                        position++
                    }
                    if (position >= 0) {
                        val target = differ.currentList[position] as MediaInfo2
                        val name = this.tertiary as String
                        target.displayName = name
                        // Keeps the directory including its trailing slash, so "/music/a.mp3"
                        // renamed to "b.mp3" becomes "/music/b.mp3".
                        val slash = target.localPathString.lastIndexOf("/")
                        if (slash >= 0) {
                            prefix = target.localPathString.substring(0, slash + 1)
                        }
                        target.localPathString = prefix + name
                        // The row object was changed in place rather than replaced, so the adapter
                        // is told directly to redraw that position.
                        adapter.notifyItemChanged(position)
                        vm.viewModel.loadAudios()
                        // currentItem is set again only when the playlist is non-empty and the
                        // current item already equals the renamed bean; otherwise it is left
                        // unchanged.
                        if (!AudioPlayerManager.getPlaylist().isEmpty()) {
                            val current = AudioPlayerManager.currentItem
                            if (current.value == null || current.value != bean) {
                                return
                            }
                            current.value = bean
                            return
                        }
                    }
                    return
                }
                return
            }
            else -> {
                com.bumptech.glide.AppUtils.logEvent("vp_1_3_1_home_vid_menu_rename_succ")
                val bean = this.secondary as MediaInfo2
                bean.uri = newUri
                val vm = this.primary as VideoListFragment
                val find = vm.currentAdapter()
                if (find != null) {
                    val differ = find.items as AsyncListDiffer<*>
                    val data: List<*> = differ.currentList
                    val iterator = data.iterator()
                    var position = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            position = -1
                            break
                        }
                        if ((iterator.next() as MediaInfo2).id == bean.id) {
                            break
                        }
                        position++
                    }
                    if (position >= 0) {
                        val target = differ.currentList[position] as MediaInfo2
                        val name = this.tertiary as String
                        target.displayName = name
                        val slash = target.localPathString.lastIndexOf("/")
                        if (slash >= 0) {
                            prefix = target.localPathString.substring(0, slash + 1)
                        }
                        target.localPathString = prefix + name
                        find.notifyItemChanged(position)
                        // Sorts and filters the whole list again with the global secondary sort
                        // field and order; this step is skipped when mediaList holds no value.
                        val attr_vid = vm.viewModel.mediaList.value as List<MediaInfo2>?
                        if (attr_vid != null) {
                            vm.viewModel.applyFilter(attr_vid, GlobalConfig.secondarySortField, GlobalConfig.secondarySortOrder)
                            return
                        }
                    }
                    return
                }
                return
            }
        }
    }
}
