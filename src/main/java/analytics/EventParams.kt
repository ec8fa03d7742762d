package analytics

import android.os.Bundle
import app.audio.eq.ReverbPreset
import com.synerix.android.media.player.EqualizerPreset

/**
 * Fills an analytics event's bundle from one value; [kind] says what the value is:
 * 24 an equalizer preset the user chose, 25 a reverb preset the user chose (both report the
 * preset's name as "type"), 4 the screen orientation before a switch (1 portrait, 2 landscape,
 * anything else the sensor's choice).
 */
class EventParams(private val kind: Int, private val value: Any?) : (Bundle) -> Unit {

    /**
     * The orientation form, EventParams(orientation, 4).
     */
    constructor(orientation: Int, kind: Int) : this(kind, orientation as Any?)

    override fun invoke(bundle: Bundle) {
        when (kind) {
            24 -> bundle.putString("type", (value as EqualizerPreset).name)
            25 -> bundle.putString("type", (value as ReverbPreset).name)
            else -> bundle.putString(
                "type",
                when (value) {
                    1 -> "portrait"
                    2 -> "landscape"
                    else -> "auto"
                }
            )
        }
    }
}
