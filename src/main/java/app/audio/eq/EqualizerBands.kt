/*
 * Holds an equalizer state (current preset, band count and optional band levels), comparing and
 * hashing the level array by content; two nulls match, but null never equals an array.
 */
package app.audio.eq

import java.util.Arrays

data class EqualizerBands(
    var curPreset: Short,
    var numBands: Short,
    var bandLevels: ShortArray?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != EqualizerBands::class.java) return false

        other as EqualizerBands

        if (curPreset != other.curPreset) return false
        if (numBands != other.numBands) return false
        if (bandLevels != null) {
            if (other.bandLevels == null) return false
            if (!bandLevels.contentEquals(other.bandLevels)) return false
        } else if (other.bandLevels != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Both steps are cut to Short, e.g. preset 1 and 5 bands give 36 * 31 = 1116 before the
        // array hash is added.
        var result = (curPreset * 31 + numBands).toShort() * 31
        result += bandLevels?.contentHashCode() ?: 0
        return result.toShort().toInt()
    }

    override fun toString(): String {
        return "EqualizerBandsData(curPreset=$curPreset, numBands=$numBands, bandLevels=${Arrays.toString(bandLevels)})"
    }
}
