/*
 * Reacts to LiveData emissions for one of several screens, with kind choosing both how the value
 * is cast and which object target must be. Branches refresh dialog lists, open home tabs and clear
 * the shared selection, and swap a history list between placeholder and media adapters. Others
 * record a premium prompt time in the common_sp shared preferences and update ad-timer labels and
 * button images. A value or target of the wrong type throws. Only kind 7 and the fallback branch
 * wrap their view work in runCatching.
 */
package app.ui.callback

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import app.ads3.AdTimerState
import app.animation.SearchSuggestionAdapter
import app.download.ui.MediaSelectDialog
import app.download.ui.MergeTaskDialog
import app.home.ui.MoreFragment
import app.media.handler.CallHandle
import app.media2.GlobalConfig
import app.musicplayer.VolumeToolkitDialog
import app.state.AppStateHolder
import app.ui.list2.MediaListAdapter
import com.synerix.android.vidma.player.home.HomeActivity
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import discover.DiscoverFragment
import free.video.downloader.converter.music.history.HistoryActivity
import free.video.downloader.converter.music.view.activity.SearchActivity
import free.video.downloader.converter.music.web.ui.WebFragment
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class ObserverCallback(
    val kind: Int,
    val target: Any
) : Observer<Any?> {

    /**
     * Casting a null value to Int, Long or Boolean in the branches below throws rather than being
     * skipped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(p0: Any?) {
        when (kind) {
            0 -> {
                val it = p0 as ArrayList<*>?
                val activity = target as SearchActivity
                // Without a binding nothing is installed. With one, each emission replaces the
                // input's adapter and item-click listener with new instances.
                val binding = activity.binding ?: return
                binding.searchInput.apply {
                    val dropDownAnchorId: Int = 2131428435
                    setDropDownAnchor(dropDownAnchorId)
                    setAdapter(SearchSuggestionAdapter())
                    // The listener receives both the activity and the binding captured here.
                    setOnItemClickListener(SuggestionItemClickListener(activity, binding))
                }
            }

            1 -> {
                val it = p0 as Boolean
                val fragment = target as WebFragment
                fragment.activity
            }

            2 -> {
                val it = p0 as CopyOnWriteArrayList<*>?
                val dialog = target as MediaSelectDialog
                // A null or empty list leaves the current rows as they are, and a null adapter
                // turns the refresh into a no-op.
                if (it.isNullOrEmpty()) return
                dialog.adapter?.notifyDataSetChanged()
            }

            3 -> {
                val it = p0 as CopyOnWriteArrayList<*>?
                val dialog = target as MergeTaskDialog
                if (it.isNullOrEmpty()) return
                dialog.adapter?.notifyDataSetChanged()
                // The footer is refreshed after the rows so that it reflects the same emission.
                dialog.updateFooterText()
            }

            4 -> {
                val it = p0 as Int
                val activity = target as HomeActivity
                // Only values 0 to 4 open a screen; any other value opens nothing.
                when (it) {
                    0 -> {
                        activity.showVideoFragment(false)
                    }

                    1 -> {
                        activity.showAudioFragment()
                    }

                    2 -> {
                        // A fragment already registered under the tag is reused; a new one is
                        // built only when none is found.
                        val fragment =
                            activity.findFragmentByTag("DiscoverFragment") as DiscoverFragment?
                                ?: DiscoverFragment()
                        activity.swapFragment(fragment)
                    }

                    3 -> {
                        activity.showOnlineFragment("", false)
                    }

                    4 -> {
                        val fragment2 = activity.findFragmentByTag("MoreFragment") as MoreFragment?
                            ?: MoreFragment()
                        activity.swapFragment(fragment2)
                    }
                }
                // Any value other than -1, out-of-range ones like 7 included, resets
                // GlobalConfig.selectedIndexLiveData to -1 through postValue. If this observer
                // watches that LiveData, the returning -1 matches no branch and posts nothing, so
                // the cycle ends.
                if (it != -1) {
                    GlobalConfig.selectedIndexLiveData.postValue(-1)
                }
            }

            5 -> {
                val it = p0 as CopyOnWriteArrayList<Nothing>?
                val activity = target as HistoryActivity
                // Null and empty lists show the placeholder in place of the media list and hide
                // the image. The contains checks keep each adapter in the ConcatAdapter at most
                // once.
                if (it == null || it.isEmpty()) {
                    val binding = activity.binding ?: return
                    // If the recycler's adapter is not a ConcatAdapter, the swap is skipped but
                    // the image is still hidden.
                    val adapterGroup = binding.recycler.getAdapter() as? ConcatAdapter
                    if (adapterGroup != null) {
                        if (adapterGroup.getAdapters().contains(activity.mediaAdapter())) {
                            adapterGroup.removeAdapter(activity.mediaAdapter())
                        }
                        if (!adapterGroup.getAdapters().contains(activity.placeholderAdapter.value)) {
                            adapterGroup.addAdapter(activity.placeholderAdapter.value)
                        }
                    }
                    binding.imageView.setVisibility(View.GONE)
                    return
                }
                // In the non-empty path, a missing binding skips only the adapter swap and the
                // image; the media items are still replaced.
                val binding = activity.binding
                if (binding != null) {
                    val adapterGroup2 = binding.recycler.getAdapter() as? ConcatAdapter
                    if (adapterGroup2 != null) {
                        if (adapterGroup2.getAdapters().contains(activity.placeholderAdapter.value)) {
                            adapterGroup2.removeAdapter(activity.placeholderAdapter.value)
                        }
                        if (!adapterGroup2.getAdapters().contains(activity.mediaAdapter())) {
                            adapterGroup2.addAdapter(activity.mediaAdapter())
                        }
                    }
                }
                val mediaAdapter: MediaListAdapter = activity.mediaAdapter()
                val itemRecyclerView = mediaAdapter.items
                // Items are replaced wholesale rather than diffed, and notifyDataSetChanged then
                // redraws every row.
                itemRecyclerView.clear()
                itemRecyclerView.addAll(it)
                mediaAdapter.notifyDataSetChanged()
                val binding2 = activity.binding ?: return
                binding2.imageView.setVisibility(View.VISIBLE)
            }

            6 -> {
                val it = p0 as Int
                // Nothing happens for a count of zero or less, or once GlobalConfig reports
                // Discover as ready.
                if (it > 0 && !GlobalConfig.isDiscoverReady()) {
                    val config = AppStateHolder.premiumConfig.value
                    // Stores the premium prompt display time once the count and interval allow it.
                    if (1 <= config.minCount && config.minCount <= it) {
                        // With intervalDays 0, the time is written only when none is stored yet,
                        // so later emissions keep the first time.
                        if (config.intervalDays == 0) {
                            val lastDisplayTime = config.context.getSharedPreferences("common_sp", 0)
                                .getLong("premium_last_display_time", 0L)
                            if (lastDisplayTime == 0L) {
                                config.context.getSharedPreferences("common_sp", 0).edit()
                                    .putLong(
                                        "premium_last_display_time",
                                        System.currentTimeMillis()
                                    ).apply()
                            }
                        } else {
                            val lastDisplayTime2 =
                                config.context.getSharedPreferences("common_sp", 0)
                                    .getLong("premium_last_display_time", 0L)
                            // Example: intervalDays 3 with a stored time four days old gives an
                            // elapsed span above three days, so now is written. With nothing
                            // stored, the default 0 makes the span the full epoch time, which also
                            // exceeds three days.
                            if (System.currentTimeMillis() - lastDisplayTime2 > TimeUnit.DAYS.toMillis(
                                    config.intervalDays.toLong()
                                )
                            ) {
                                config.context.getSharedPreferences("common_sp", 0).edit()
                                    .putLong(
                                        "premium_last_display_time",
                                        System.currentTimeMillis()
                                    ).apply()
                            }
                        }
                    }
                }
            }

            7 -> {
                val it = p0 as Int
                val dialog = target as VolumeToolkitDialog
                // Values 0, 1 and 2 each select exactly one of the three labels, and any other
                // value deselects all three. runCatching discards any exception thrown while
                // reading the binding.
                runCatching {
                    val binding = dialog.binding
                    binding.volumeLabel.setSelected(it == 0)
                    binding.muteLabel.setSelected(it == 2)
                    binding.resetLabel.setSelected(it == 1)
                }
            }

            8 -> {
                val it = p0 as Long
                val activity = target as NetworkStreamActivity
                // A zero value pauses playback only when a player exists.
                if (it == 0L && activity.mediaPlayer != null) {
                    activity.pauseVideo(false)
                }
                val tvTimer = activity.binding.tvTimer
                // Both timer labels are visible only while the value is positive.
                tvTimer.setVisibility(if (it > 0) 0 else 8)
                val tvHTimer = activity.binding.tvHTimer
                tvHTimer.setVisibility(if (it > 0) 0 else 8)
                // Text is also set at zero, so the hidden labels hold the zero-time text, while a
                // negative value leaves the last text unchanged.
                if (it >= 0) {
                    activity.binding.tvTimer.setText(AdTimerState.formatTime(it))
                    activity.binding.tvHTimer.setText(AdTimerState.formatTime(it))
                }
                // autoResumeEnabled mirrors AdTimerState.isActive(), and the images are reset only
                // when that state flips, not on every tick. Both buttons always receive the same
                // image.
                if (activity.autoResumeEnabled != AdTimerState.isActive()) {
                    activity.autoResumeEnabled = AdTimerState.isActive()
                    val backResId = if (AdTimerState.isActive()) {
                        2131231045
                    } else {
                        2131231046
                    }
                    activity.binding.backButton.setImageResource(backResId)
                    activity.binding.volumeButton.setImageResource(backResId)
                }
            }

            else -> {
                val it = p0 as Long
                val handle = target as CallHandle
                // runCatching also absorbs a failure of pages.get(0) on an empty list. Because
                // runCatching is inline, the returns inside the lambda exit onChanged itself.
                runCatching {
                    // When the timer reaches zero the first entry is selected again.
                    if (it == 0L) {
                        handle.setSelected(handle.pages.get(0), false)
                    }
                    // A missing binding or title view stops the update, leaving visibility and
                    // text as they were.
                    val binding = handle.itemBinding
                    if (binding == null) return
                    val titleText = binding.titleText
                    if (titleText == null) return
                    // The title is visible only for positive values, yet its text below is set for
                    // every value, zero and negative included.
                    titleText.setVisibility(if (it > 0) 0 else 8)
                    val binding2 = handle.itemBinding
                    if (binding2 == null) return
                    val titleText2 = binding2.titleText
                    if (titleText2 == null) return
                    titleText2.setText(AdTimerState.formatTime(it))
                }
            }
        }
    }
}
