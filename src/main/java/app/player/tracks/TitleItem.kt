package app.player.tracks

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One tile of the player toolkit's option grid (TrackSettingsView): its label, its icon above the
 * label, and kind, the action ClickDispatcher runs on a tap (1 picture-in-picture, 2 equalizer,
 * 3 crop, 4 on-screen timer, 5 controls style, 6 player tools, 7 settings).
 */
data class TitleItem(
    @StringRes val title: Int,
    @DrawableRes val iconResId: Int,
    val kind: Int,
)
