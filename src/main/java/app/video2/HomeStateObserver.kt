/*
 * Provides three observers bound to a VideoFragment and chosen by caseIndex. A load state swaps
 * the pager and the progress bar. A true flag rebuilds the options menu and the toolbar's VIP
 * visibility. Any other index takes a list of download tasks. It keeps those whose fileType is 1,
 * reloads audios, clears the removeTaskReminder list, and records a play for each cached media
 * entry matching a task's localUri.
 */
package app.video2

import android.view.View
import app.home.ui.LoadState
import app.home.ui.MediaListViewModel
import app.player.ui2.MediaInfoCache
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.task.NovaTask

class HomeStateObserver(val owner: VideoFragment, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val it = p1 as LoadState
                val _loadInitial = owner.binding

                // Only Loading shows the spinner. Every other state shows the pager.
                if (it == LoadState.Loading) {
                    _loadInitial.viewPager.setVisibility(View.GONE)
                    _loadInitial.progressBar.setVisibility(View.VISIBLE)
                } else {
                    _loadInitial.viewPager.setVisibility(View.VISIBLE)
                    _loadInitial.progressBar.setVisibility(View.GONE)
                }
            }
            1 -> {

                // The cast is non-null, so a null value throws. A false value does nothing.
                if (p1 as Boolean) {
                    owner.activity?.invalidateOptionsMenu()
                    val _loadInitial = owner.binding
                    _loadInitial.toolbar.refreshVipVisibility()
                }
            }
            else -> {
                val it = p1 as List<*>?
                if (!it.isNullOrEmpty()) {
                    // Any exception in this block is swallowed and the rest of the work is
                    // abandoned. That includes a ClassCastException from a non-NovaTask element.
                    runCatching {
                        val audioTasks = buildList<NovaTask> {
                            for (element in it) {
                                // Example: tasks with fileType values [1, 2, 1] leave two entries
                                // in audioTasks.
                                if ((element as NovaTask).fileType == 1) {
                                    add(element)
                                }
                            }
                        }
                        if (audioTasks.isNotEmpty()) {
                            // loadAudios runs once per list, however many tasks matched, and the
                            // reminder list is replaced with a fresh empty one.
                            owner.viewModel.loadAudios()
                            NovaDownloader.removeTaskReminder.value = ArrayList()
                            for (item in audioTasks) {
                                val localUri = item.localUri
                                if (localUri != null) {
                                    // localUri is used as the display name for the cache lookup.
                                    // Each entry found is recorded, and a null or empty result
                                    // skips the task.
                                    val findByDisplayName = MediaInfoCache.findByDisplayName(localUri)
                                    val history = findByDisplayName
                                    if (!history.isNullOrEmpty()) {
                                        for (dbItem in history) {
                                            MediaInfoCache.recordPlay(dbItem)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
        // Every branch returns Unit.
        return Unit
    }

}
