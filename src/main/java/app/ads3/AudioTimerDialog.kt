package app.ads3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BottomSheetBaseDialog
import app.ui.binding.CaptionBinding
import app.ui.binding.RecyclerFrameBinding
import com.bumptech.glide.AppUtils
import com.synerix.android.vidma.player.R

/**
 * The players' sleep-timer sheet (layout dialog_coundown_timer, rows item_timer): picking a
 * duration (re)starts the shared [AdTimerState] countdown, "Off" cancels it; the title shows the
 * time left while a timer runs. Callers pass "from_video" (true from the video players) in the
 * arguments and clear their reference to the dialog in [onDismissCallback].
 */
class AudioTimerDialog : BottomSheetBaseDialog() {

    lateinit var binding: RecyclerFrameBinding

    override fun getPeekHeight(): Int = -2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_coundown_timer, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.layoutManager = LinearLayoutManager(view.context)
        binding.recycler.adapter = TimerAdapter()
        AdTimerState.remainingMillis.observe(viewLifecycleOwner) { millis ->
            binding.titleText.text = if (AdTimerState.isActive() && millis > 0) {
                getString(R.string.sleep_timer) + "  " + AdTimerState.formatTime(millis)
            } else {
                getString(R.string.sleep_timer)
            }
        }
    }

    /** Starts a countdown of [minutes] minutes in place of any running one; 0 turns the timer off. */
    fun setTimer(minutes: Int) {
        AdTimerState.timer?.cancel()
        AdTimerState.timer = null
        if (minutes <= 0) {
            AdTimerState.maxMillis = Long.MAX_VALUE
            AdTimerState.remainingMillis.value = -1L
        } else {
            val millis = minutes * 60_000L
            AdTimerState.maxMillis = millis
            AdTimerState.timer = AdCountdownTimer(millis, 1000L).also { it.start() }
            AdTimerState.remainingMillis.value = millis
        }
        val from = if (arguments?.getBoolean("from_video") == true) "video" else "audio"
        AppUtils.logEventWithBundle("vp_sleep_timer_set", Bundle().apply {
            putString("from", from)
            putInt("minutes", minutes)
        })
        dismissSafely()
    }

    private inner class TimerAdapter : RecyclerView.Adapter<TimerAdapter.Holder>() {
        inner class Holder(val item: CaptionBinding) : RecyclerView.ViewHolder(item.root)

        override fun getItemCount(): Int = CHOICES.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_timer, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val minutes = CHOICES[position]
            holder.item.labelView.text =
                if (minutes == 0) getString(R.string.timer_off) else getString(R.string.timer_minutes, minutes)
            holder.item.root.setOnClickListener { setTimer(minutes) }
        }
    }

    companion object {
        /** The durations offered, in minutes; 0 is "Off". */
        private val CHOICES = intArrayOf(0, 15, 30, 45, 60, 90)
    }
}
