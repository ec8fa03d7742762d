/*
 * An equalizer panel with a preset list, a reverb list, five band sliders and volume and bass
 * bars, backed by an EqualizerListener that applies changes and reports the band settings. setData
 * rebuilds both lists, sets each band's range and frequency label, and then posts a
 * DispatchRunnable. selectPreset and selectReverb redraw the old and new rows, scroll to the new
 * one and pass the choice to the listener. They log an analytics event and call initEqualizer only
 * when fromUser is true, and they refresh labelFour through updateSaveButton. Without a listener
 * set, selections update the lists but reach no equalizer.
 */
package com.synerix.android.vidma.player.preview.view

import analytics.EventParams
import android.content.Context
import android.media.audiofx.PresetReverb
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.video2.ClickDispatcher
import com.synerix.android.media.player.EqualizerData
import com.synerix.android.media.player.EqualizerPreset
import com.synerix.android.vidma.player.R
import com.bumptech.glide.AppUtils
import app.ui.binding.AbstractEqualizerBinding
import app.dispatch4.DispatchRunnable
import app.audio.eq.EqualizerBands
import app.audio.eq.ReverbPreset
import androidx.databinding.DataBindingUtil
import app.audio.ui.MultiSeekBarListener
import app.player.tracks.EqualizerListAdapter
import app.player.tracks.EqualizerListener
import java.util.Locale

class EqualizerLayout : ConstraintLayout {
    val binding: AbstractEqualizerBinding
    /**
     * A single listener instance serves the volume bar, the bass bar and every band slider.
     */
    private val seekBarListener = MultiSeekBarListener(4, this)
    val bandViews = ArrayList<EqualizerItemView>()
    /**
     * Starts with the custom id, five bands and no levels. With no levels, updateBandsFromSettings
     * moves no slider until the listener supplies settings.
     */
    private val bandState = EqualizerBands(-200, 5, null).apply {
        curPreset = -200
        numBands = 5
        bandLevels = null
    }
    /**
     * Picks between the video player's and the music player's analytics event name.
     */
    private var isVideoMode = true
    companion object {
        const val DEFAULT_FLAG = 0

        // Preset ids used for the "none" and "custom" entries of the preset list
        private const val PRESET_NONE: Short = -100
        private const val PRESET_CUSTOM: Short = -200

        @JvmStatic
        fun selectPreset(layout: EqualizerLayout, preset: EqualizerPreset, fromUser: Boolean) {
            // The check uses equality, so picking the current preset again does nothing. Both list
            // indexes are taken so the old and new rows both redraw.
            if (layout.currentPreset != preset) {
                val list = layout.presets
                val prev = list.indexOf(layout.currentPreset)
                layout.currentPreset = preset
                val cur = list.indexOf(preset)
                (layout.binding.presetList.adapter)?.apply {
                    if (itemCount > 0) {
                        if (prev != -1) {
                            notifyItemChanged(prev)
                        }

                        if (cur != -1) {
                            notifyItemChanged(cur)
                        }
                    }
                }

                layout.binding.presetList.smoothScrollToPosition(cur)
                val presetType = preset.preset
                // Custom sends nothing, so the sliders keep their levels. None sets each of
                // equalizerData's bands to 0. Any other id goes to the listener as a preset.
                when {
                    (presetType == PRESET_CUSTOM) -> {}
                    (presetType == PRESET_NONE) -> {
                        // With no data, or a band count of 0 or less, no band is reset.
                        layout.equalizerData?.numBands?.takeIf {
                            it > 0
                        }?.also { size ->
                            var b = 0
                            while (b < size) {
                                layout.equalizerChangeListener?.setBandLevel(
                                    b.toShort(), 0
                                )
                                b++
                            }
                        }
                    }
                    else -> {
                        layout.equalizerChangeListener?.setEqualizerPreset(presetType)
                    }
                }

                // The sliders are re-read after applying, so they show the levels the listener now
                // reports.
                layout.updateBandsFromSettings()
                if (fromUser) {
                    AppUtils.logEventWithBuilder(
                        if (layout.isVideoMode)
                            "vp_2_2_videoplayer_func_equalizer_edit"
                        else
                            "vp_5_2_musicplayer_func_equalizer_edit",
                        EventParams(24, preset)
                    )
                    layout.equalizerChangeListener?.initEqualizer()
                }
                layout.updateSaveButton()
            }
        }
    }
    var equalizerData: EqualizerData? = null

    fun getOnEqualizerChangeListener() = equalizerChangeListener
    private var equalizerChangeListener: EqualizerListener? = null
    val presets = ArrayList<EqualizerPreset>()
    var currentPreset: EqualizerPreset? = null
    var currentReverb: ReverbPreset? = null
    val reverbPresets = ArrayList<ReverbPreset>()

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_equalizer,
            this,
            true
        )

        // Fixed scale text; the ranges set in setData do not change it.
        binding.labelOne.text = "15"
        binding.labelTwo.text = "0"
        binding.labelThree.text = "-15"
        // Registration order is the band index used by setData's frequencies and by
        // updateBandsFromSettings' levels: 60 Hz comes first and 14 kHz last.
        addItemView(binding.item60Hz)
        addItemView(binding.item230Hz)
        addItemView(binding.item910Hz)
        addItemView(binding.item36kHz)
        addItemView(binding.item14kHz)
        binding.volumeSeekBar.setOnSeekBarChangeListener(seekBarListener)
        binding.bassSeekBar.setOnSeekBarChangeListener(seekBarListener)
        binding.labelFour.setOnClickListener(ClickDispatcher(9, this))
    }

    fun addItemView(view: EqualizerItemView) {
        view.getSeekBar().setOnSeekBarChangeListener(seekBarListener)
        bandViews.add(view)
    }

    /**
     * labelFour is enabled when volume or bass is nonzero, or when the preset or reverb is not
     * "none". Example: preset none, reverb PRESET_NONE and both bars at 0 disable it; choosing the
     * Plate reverb enables it. A null preset or reverb also counts as not "none".
     */
    fun updateSaveButton() {
        val v1 = binding.volumeSeekBar.progress != 0
        val v2 = binding.bassSeekBar.progress != 0
        val v3 = currentPreset?.preset == PRESET_NONE
        val v4 = currentReverb?.preset == PresetReverb.PRESET_NONE
        val b = v1 || v2 || !(v3 && v4)
        binding.labelFour.isEnabled = b
    }

    /**
     * Copies the listener's settings into bandState when it returns some; otherwise the last
     * settings are kept. Levels are applied only when there are at least five bands and enough
     * levels, and indexes past bandViews are skipped. Returns whether every applied level is 0, so
     * it is also true when nothing was applied. Example: levels 0, 0, 300, 0, 0 return false and
     * set the third slider to 300.
     */
    fun updateBandsFromSettings(): Boolean {
        val l = equalizerChangeListener
        val settings = bandState

        l?.apply {
            getEqualizerSettings()?.let { s ->
                settings.apply {
                    numBands = s.numBands
                    curPreset = s.curPreset
                    bandLevels = s.bandLevels
                }
            }
        }

        var isAllBandZero = true
        settings.also { s ->
            val numBands = s.numBands
            if ((numBands >= 5) &&
                (s.bandLevels?.size ?: 0) >= numBands) {

                var index = 0
                s.bandLevels?.forEach { level ->
                    if ((index < bandViews.size)) {
                        if (level != 0.toShort()) {
                            isAllBandZero = false
                        }
                        bandViews[index].setProgress(level.toInt())
                    }
                    index++
                }
            }
        }
        return isAllBandZero
    }

    /**
     * English names for the platform PresetReverb constants; an unknown id gives an empty string.
     */
    private fun btrResToStr(b: Short): String {
        return when (b) {
            PresetReverb.PRESET_NONE -> "None"
            PresetReverb.PRESET_SMALLROOM -> "Small Room"
            PresetReverb.PRESET_MEDIUMROOM -> "Medium Room"
            PresetReverb.PRESET_MEDIUMHALL -> "Medium Hall"
            PresetReverb.PRESET_LARGEHALL -> "Large Hall"
            PresetReverb.PRESET_PLATE -> "Plate"
            else -> ""
        }
    }

    fun localizePresetName(name: String): String {
        // The name is lowercased first, so "None" and "NONE" match too. Other names come back
        // unchanged.
        val c = name.lowercase(Locale.ROOT)
        val resId = when {
            c.equals("none", false) -> R.string.common_none
            c.equals("custom", false) -> R.string.common_custom
            else -> -1
        }

        return if (resId != -1) context.getString(resId) else name
    }

    /**
     * Rebuilds reverbPresets from the array. Each entry gets an English name and a localized name,
     * and both fall back to "Reverb" plus the id. A null array leaves the list empty. The layout
     * manager and adapter are recreated on each call.
     */
    private fun setReverbPresets(

        presets: ShortArray?
    ) {
        val items = reverbPresets
        items.clear()
        presets?.forEach { preset ->
            var name = btrResToStr(preset)
            if (TextUtils.isEmpty(name)) {
                name = "Reverb" + preset.toInt()
            }

            val resId = when (preset) {
                PresetReverb.PRESET_NONE -> R.string.common_none
                PresetReverb.PRESET_SMALLROOM -> R.string.vidma_eq_reverb_small_room
                PresetReverb.PRESET_MEDIUMROOM -> R.string.vidma_eq_reverb_medium_room
                PresetReverb.PRESET_MEDIUMHALL -> R.string.vidma_eq_reverb_medium_hall
                PresetReverb.PRESET_LARGEHALL -> R.string.vidma_eq_reverb_large_hall
                PresetReverb.PRESET_PLATE -> R.string.vidma_eq_reverb_plate
                else -> -1
            }

            val itemName = if (resId != -1) context.getString(resId) else "Reverb${preset.toInt()}"
            items.add(ReverbPreset(preset, name, itemName))
        }

        binding.effectList.apply {
            layoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = EqualizerListAdapter(this@EqualizerLayout, 1).apply {
                replaceItems(items)
            }
        }
    }

    fun setData(
        equalizerData: EqualizerData,
        autoSelect: Boolean,
        isVideoMode: Boolean
    ) {
        this.equalizerData = equalizerData
        this.isVideoMode = isVideoMode
        binding.presetList.apply {
            layoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = EqualizerListAdapter(this@EqualizerLayout, 0).apply {
                // None always comes first and custom second, followed by the data's presets. Those
                // presets' names are rewritten in place on the passed-in objects.
                presets.clear()
                presets.add(
                    EqualizerPreset().apply {
                        this.name = localizePresetName("none")
                        this.preset = PRESET_NONE
                    })

                presets.add(
                    EqualizerPreset().apply {
                        this.name = localizePresetName("custom")
                        this.preset = PRESET_CUSTOM
                    })

                equalizerData.presets?.forEach { item ->
                    item.name = localizePresetName(item.name.orEmpty())
                    presets.add(item)
                }
                replaceItems(presets)
            }
        }
        // setup reverb presets
        setReverbPresets(equalizerData.reverbPresets)

        // setup bands button
        equalizerData.freq?.forEachIndexed { index, freq ->
            if (index < bandViews.size) {
                // Only as many frequencies as there are band views are used, and each sets its
                // band's level range.
                bandViews[index].apply {
                    setRange(
                        equalizerData.bandLevelMin.toInt(),
                        equalizerData.bandLevelMax.toInt()
                    )
                    setText(
                        (freq / 1000).let { f ->
                            val text = when {
                                // The frequency is divided by 1000, then shown in Hz below 1000
                                // and in kHz otherwise. With integer values, 60000 gives "60Hz"
                                // and 14000000 gives "14kHz". 3600000 gives 3600, which is not a
                                // whole kHz, so it becomes "3.6kHz", truncated to one decimal.
                                f < 1000 -> "${f}Hz"
                                (f / 1000f == (f / 1000).toFloat()) -> "${f / 1000}kHz"
                                else -> "${((f / 1000f).times(10).toInt() / 10f)}kHz"
                            }

                            text
                        }
                    )
                }
            }
        }

        // post queues the runnable on the view's message queue, so it runs after setData returns,
        // with both new adapters already set.
        post(
            DispatchRunnable(
                this, equalizerData, autoSelect
            )
        )
    }

    fun setOnEqualizerChangeListener(listener: EqualizerListener?) {
        equalizerChangeListener = listener
    }

    fun selectReverb(
        reverb: ReverbPreset,
        fromUser: Boolean
    ) {
        // Follows the same pattern as selectPreset, but every change passes the reverb to the
        // listener, and initEqualizer runs only when fromUser is true.
        if (currentReverb != reverb) {
            val list = reverbPresets
            val cur = list.indexOf(currentReverb)
            currentReverb = reverb
            val cur2 = list.indexOf(reverb)
            (binding.effectList.adapter)?.apply {
                if (itemCount > 0) {
                    if (cur != -1) {
                        notifyItemChanged(cur)
                    }

                    if (cur2 != -1) {
                        notifyItemChanged(cur2)
                    }
                }
            }

            binding.effectList.smoothScrollToPosition(cur2)
            equalizerChangeListener?.setReverbPreset(reverb.preset)
            if (fromUser) {
                val tag =
                    if (isVideoMode)
                        "vp_2_2_videoplayer_func_equalizer_edit"
                    else
                        "vp_5_2_musicplayer_func_equalizer_edit"

                AppUtils.logEventWithBuilder(
                    tag,
                    EventParams(25, reverb)
                )

                equalizerChangeListener?.initEqualizer()
            }

            updateSaveButton()
        }
    }
}
