/*
 * Builds a bottom sheet of player tools around a volume seek bar. onViewCreated reads the music
 * stream's current and maximum volume from AudioManager to set the bar as a percentage. It themes
 * the bar and three labels when a theme is set, and wires clicks: four views go through Listener
 * to onViewBound by kind, and the labels go to PlayerControlClickListener. It observes playMode
 * forever with volumeObserver, and onDismiss removes that observer and clears dismissTask, so the
 * two calls work as a pair.
 */
package app.musicplayer

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads3.AdTimerState
import app.audio.ui.AudioPlayerManager
import app.audio.ui.MultiSeekBarListener
import app.dialog.BottomSheetBaseDialog
import units.DensityUtils
import app.home.ui.PlayerControlClickListener
import androidx.databinding.DataBindingUtil
import app.player.listener.EqualizerConsentCallbacks
import app.theme.ThemeHelper
import themedata.ThemeConfig2
import app.ui.binding.VolumeControlBinding
import app.ui.callback.ObserverCallback
import com.synerix.android.vidma.player.preview.audio.VidmaAudioActivity
import com.bumptech.glide.AppUtils

class VolumeToolkitDialog : BottomSheetBaseDialog() {

    /**
     * Kind 7 of ObserverCallback for this dialog. It is registered with observeForever, which
     * ignores the lifecycle, so only the removal in onDismiss stops it.
     */
    val volumeObserver = ObserverCallback(7, this)
    var dismissTask: EqualizerConsentCallbacks? = null
    var audioManager: AudioManager? = null
    /**
     * Divisor for the progress percentage; the 100 fallback is kept when no AudioManager is
     * available.
     */
    var maxVolume = 100
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: VolumeControlBinding
    override fun getPeekHeight(): Int = -2

    override fun onViewBound(action: Int, view: View) {
        // Action 2 is the sleep-timer row: the activity closes this sheet and opens the timer.
        // Action 4 closes the dialog; every other action is ignored.
        if (action == 2) {
            (activity as? VidmaAudioActivity)?.showTimerDialog()
        } else if (action == 4) {
            dismissSafely()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without a context no layout is inflated.
        val ctx = context ?: return binding.getRoot()
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(ctx),
            2131624029,
            null as ViewGroup?,
            false
        )
        return binding.getRoot()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // volumeObserver is one field instance, so the same object passed to observeForever in onViewCreated
        // reaches removeObserver here.
        AudioPlayerManager.playMode.removeObserver(volumeObserver)
        dismissTask = null
        AppUtils.logEvent("vp_5_8_musicplayer_toolkit_close")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val am = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        audioManager = am
        // stream 3 is the music stream
        maxVolume = am?.getStreamMaxVolume(3) ?: 100
        val cur = audioManager?.getStreamVolume(3) ?: 0
        // Float division keeps the fraction: a volume of 7 out of 15 gives 0.466 × 100 = 46.6, and
        // toInt truncates it to 46.
        val progress = ((cur.toFloat() / maxVolume) * 100).toInt()
        binding.volumeSeekBar.setProgress(progress)
        val closeIcon = if (AdTimerState.isActive()) {
            2131231045
        } else {
            2131231046
        }
        binding.closeButton
            .setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(closeIcon), null, null)
        // The bar and labels are themed only when a theme config is present; otherwise they keep
        // the layout's look.
        if ((ThemeHelper.themeLiveData.value as ThemeConfig2?) != null) {
            val seekBar = binding.volumeSeekBar
            ThemeHelper.applySeekBarTheme(seekBar, false)
            val fillColor = Color.parseColor("#ff2f2f2f")
            // A 10 dp corner radius in pixels, shared by the three label backgrounds.
            val radius = DensityUtils.dpToPx(10.0f).toFloat()
            binding.volumeLabel
                .setBackground(ThemeHelper.buildDefaultStateDrawable(radius, fillColor))
            binding.muteLabel
                .setBackground(ThemeHelper.buildDefaultStateDrawable(radius, fillColor))
            binding.resetLabel
                .setBackground(ThemeHelper.buildDefaultStateDrawable(radius, fillColor))
        }
        binding.volumeSeekBar
            .setOnSeekBarChangeListener(MultiSeekBarListener(1, this))
        // In onViewBound, kind 2 (the close button) opens the timer, and kinds 0, 1 and 3 match no
        // case.
        binding.currentTimeText.setOnClickListener(Listener(this, 0))
        binding.durationText.setOnClickListener(Listener(this, 1))
        binding.closeButton.setOnClickListener(Listener(this, 2))
        binding.percentText.setOnClickListener(Listener(this, 3))
        binding.volumeLabel
            .setOnClickListener(PlayerControlClickListener(12))
        binding.muteLabel
            .setOnClickListener(PlayerControlClickListener(13))
        binding.resetLabel
            .setOnClickListener(PlayerControlClickListener(14))
        // Registered after the views are wired; onDismiss removes it again.
        AudioPlayerManager.playMode.observeForever(volumeObserver)
        AppUtils.logEvent("vp_5_8_musicplayer_toolkit_show")
    }

    /** The click of one of the four tool views, handed to the dialog's onViewBound with its kind (0-3). */
    class Listener(private val dialog: VolumeToolkitDialog, private val kind: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            dialog.onViewBound(kind, view)
        }
    }
}
