/*
 * Writes event keys into the Bundle it is given: a "type" string chosen by the integer mode, plus
 * a "from" string for modes 1 and 2. As a function value it can be passed to any caller expecting
 * (Bundle) -> Unit, and it fills one bundle per call.
 */
package app.player.ui2

import android.os.Bundle

/**
 * mode is fixed at construction, so every call writes the same keys and values into whichever
 * bundle is passed.
 */
class EventBundleBuilder(val mode: Int) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        // Several modes share one type: 11, 13 and 27 all write "speed", and 16, 18 and 28 all
        // write "equalizer", so a reader of the bundle cannot tell them apart by "type" alone. Any
        // mode outside 0..28, negatives included, reaches the else branch and writes "bg_play".
        when (mode) {
            0 -> bundle.putString("type", "pause")
            // Modes 1 and 2 both write type "video" and differ only in "from", which is
            // "action_view" or "action_send".
            1 -> {
                bundle.putString("type", "video")
                bundle.putString("from", "action_view")
            }
            2 -> {
                bundle.putString("type", "video")
                bundle.putString("from", "action_send")
            }
            3 -> bundle.putString("type", "remove")
            4 -> bundle.putString("type", "click")
            5 -> bundle.putString("type", "add_video")
            6 -> bundle.putString("type", "reorder")
            7 -> bundle.putString("type", "screenshot")
            8 -> bundle.putString("type", "rewind")
            9 -> bundle.putString("type", "lock")
            10 -> bundle.putString("type", "more")
            11 -> bundle.putString("type", "speed")
            12 -> bundle.putString("type", "playlist")
            13 -> bundle.putString("type", "speed")
            14 -> bundle.putString("type", "forward")
            15 -> bundle.putString("type", "pip")
            16 -> bundle.putString("type", "equalizer")
            17 -> bundle.putString("type", "next")
            18 -> bundle.putString("type", "equalizer")
            19 -> bundle.putString("type", "playlist")
            20 -> bundle.putString("type", "previous")
            21 -> bundle.putString("type", "stop_when_finish")
            22 -> bundle.putString("type", "reorder")
            23 -> bundle.putString("type", "add_video")
            24 -> bundle.putString("type", "ratio")
            25 -> bundle.putString("type", "pip")
            26 -> bundle.putString("type", "subtitle")
            27 -> bundle.putString("type", "speed")
            28 -> bundle.putString("type", "equalizer")
            else -> bundle.putString("type", "bg_play")
        }
    }
}
