/*
 * Applies an EqualizerData snapshot to an EqualizerLayout in this order: seek bars, bands, reverb,
 * preset and save button. The when has only an else branch, so every category takes this path.
 * Both secondary constructors only reorder their arguments; the EqualizerLayout one fixes category
 * at 4.
 */
package app.dispatch4

import com.synerix.android.media.player.EqualizerData
import com.synerix.android.vidma.player.preview.view.EqualizerLayout

class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val flag: Boolean,
    @JvmField val argument: Any?,
    @JvmField val category: Int
) : Runnable {

    constructor(layout: EqualizerLayout, data: EqualizerData, flag: Boolean) : this(layout, flag, data, 4)

    /**
     * Taking the Boolean first gives this overload a different signature from the primary
     * constructor.
     */
    constructor(flag: Boolean, target: Any?, argument: Any?, category: Int) : this(target, flag, argument, category)

    override fun run() {
        // Any target that is not an EqualizerLayout fails the cast here with ClassCastException.
        when (category) {
            else -> {
                (target as EqualizerLayout).run {
                    val data = (argument as EqualizerData)
                    binding.volumeSeekBar.progress = data.virtualizerStrength.toInt()
                    binding.bassSeekBar.progress = data.bassBoostStrength.toInt()
                    // updateBandsFromSettings always runs because it comes first in the ||. flag
                    // matters only when that call returns false.
                    val keepCurrentPreset = updateBandsFromSettings() || flag
                    val presetValues = data.reverbPresets
                    // Example: with presets [a, b, c], reverb b gives 1. A missing reverb gives
                    // -1, which becomes 0, and a null list also gives 0.
                    var reverbIndex = if (presetValues != null) presetValues.indexOf(data.reverb) else 0
                    if (reverbIndex == -1) {
                        reverbIndex = 0
                    }
                    // The index comes from the data's list but is used on the layout's list, so a
                    // shorter layout list skips the reverb selection.
                    if (reverbIndex < reverbPresets.size) {
                        selectReverb(reverbPresets[reverbIndex], false)
                    }

                    // Without a stored preset this falls back to index 1.
                    var presetIndex = 1
                    if (keepCurrentPreset) {
                        presetIndex = 0
                    } else {
                        // A null settings object or a null curPreset becomes -1, which leaves the
                        // fallback index in place.
                        val curPreset: Int = data.settings?.curPreset?.toInt() ?: -1
                        if (curPreset >= 0) {
                            presetIndex = -1
                            // Example: curPreset 3 with preset ids [0, 3, 5] gives index 1. The
                            // scan keeps the last match, and with no match it stays -1.
                            presets.forEachIndexed { index, preset ->
                                if (preset.preset.toInt() == curPreset) {
                                    presetIndex = index
                                }
                            }
                        }
                    }

                    // A -1 from a failed lookup, or an index past the list's end, skips the preset
                    // selection.
                    if (presetIndex >= 0 && presetIndex < presets.size) {
                        EqualizerLayout.selectPreset(this,
                            presets[presetIndex],
                            false
                        )
                    }
                    updateSaveButton()
                }
            }
        }
    }
}
