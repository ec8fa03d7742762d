package app.media.handler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads3.AdCountdownTimer
import app.ads3.AdTimerState
import app.settings.SettingItemAdapter
import app.subtitle.TimerData
import app.ui.binding.RecyclerItemBinding
import app.ui.callback.ObserverCallback
import com.bumptech.glide.AppUtils
import com.synerix.android.vidma.player.R

/**
 * The sleep-timer panel of the video player's landscape settings (SettingLandscapeLayout): the
 * title shows the time left, the rows (SettingItemAdapter type 6, [TimerData] in minutes) pick a
 * duration. Picking one (re)starts the shared [AdTimerState] countdown, "Off" stops it; [callback]
 * follows the countdown (ObserverCallback's timer branch) from [start] until the layout removes it.
 */
class CallHandle {

    /** The panel's binding (dialog_coundown_timer), set by [createView]. */
    var itemBinding: RecyclerItemBinding? = null

    /** The durations offered; the first is "Off". */
    val pages = ArrayList<TimerData>()

    val callback = ObserverCallback(TIMER_KIND, this)

    private var adapter: SettingItemAdapter? = null

    fun createView(context: Context, compact: Boolean): View? {
        val binding = DataBindingUtil.inflate<RecyclerItemBinding>(
            LayoutInflater.from(context), R.layout.dialog_coundown_timer, null, false
        )
        binding.recycler.layoutManager = LinearLayoutManager(context)
        itemBinding = binding
        return binding.root
    }

    /**
     * Fills the rows; the one of the running countdown's duration (or "Off") shows selected.
     */
    fun attach(context: Context, compact: Boolean) {
        pages.clear()
        for (minutes in CHOICES) {
            val name = if (minutes == 0) context.getString(R.string.timer_off)
            else context.getString(R.string.timer_minutes, minutes)
            val selected = if (AdTimerState.isActive()) minutes * 60_000L == AdTimerState.maxMillis else minutes == 0
            pages.add(TimerData(name, selected, minutes.toLong()))
        }
        val listAdapter = SettingItemAdapter(6, this)
        listAdapter.replaceItems(pages)
        itemBinding?.recycler?.adapter = listAdapter
        adapter = listAdapter
        itemBinding?.titleText?.text = context.getString(R.string.sleep_timer)
    }

    fun start() {
        AdTimerState.remainingMillis.observeForever(callback)
    }

    /**
     * A row was picked: it becomes the selected one and its duration starts (0 stops the timer).
     */
    fun select(item: TimerData, fromUser: Boolean) {
        setSelected(item, fromUser)
        AdTimerState.timer?.cancel()
        AdTimerState.timer = null
        if (item.value <= 0) {
            AdTimerState.maxMillis = Long.MAX_VALUE
            AdTimerState.remainingMillis.value = -1L
        } else {
            val millis = item.value * 60_000L
            AdTimerState.maxMillis = millis
            AdTimerState.timer = AdCountdownTimer(millis, 1000L).also { it.start() }
            AdTimerState.remainingMillis.value = millis
        }
        if (fromUser) {
            AppUtils.logEventWithBundle("vp_sleep_timer_set", android.os.Bundle().apply {
                putString("from", "video")
                putInt("minutes", item.value.toInt())
            })
        }
    }

    /** Marks [item] alone as selected and redraws the rows. */
    fun setSelected(item: TimerData, fromUser: Boolean) {
        for (page in pages) {
            page.isSelected = page === item
        }
        adapter?.notifyDataSetChanged()
    }

    companion object {
        /** ObserverCallback's kind for this panel (its last branch, the countdown). */
        const val TIMER_KIND = 9

        /** The durations offered, in minutes; 0 is "Off" (as in AudioTimerDialog). */
        private val CHOICES = intArrayOf(0, 15, 30, 45, 60, 90)
    }
}
