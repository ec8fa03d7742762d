package app.player.tracks

import android.media.audiofx.Equalizer

/**
 * What the equalizer panel (EqualizerLayout) drives on the player that owns the audio effects:
 * band levels, presets, reverb, bass boost and virtualizer, and reading the current settings.
 * Setters that return Boolean report false when no equalizer is attached.
 */
interface EqualizerListener {
    /** Called when the user edits the equalizer; the player starts playing if it was idle. */
    fun initEqualizer()
    fun setBandLevel(band: Short, level: Short)
    fun setEqualizerPreset(preset: Short): Boolean
    fun getEqualizerSettings(): Equalizer.Settings?
    fun setReverbPreset(preset: Short): Boolean
    fun setBassBoostStrength(strength: Int)
    fun setVirtualizerStrength(strength: Int)
}
