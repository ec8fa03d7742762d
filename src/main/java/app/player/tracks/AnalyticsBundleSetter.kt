/*
 * Writes a "type" entry into an analytics Bundle from the constructor's code: 0 timer, 1 playlist,
 * 2 audio, and 3 or any other code, such as 4, ratio.
 */
package app.player.tracks

import android.os.Bundle

class AnalyticsBundleSetter(val type: Int) : Function1<Bundle, Unit> {

    override fun invoke(bundle: Bundle) {
        when (type) {
            0 -> bundle.putString("type", "timer")
            1 -> bundle.putString("type", "playlist")
            2 -> bundle.putString("type", "audio")
            3 -> bundle.putString("type", "ratio")
            else -> bundle.putString("type", "ratio")
        }
    }
}
