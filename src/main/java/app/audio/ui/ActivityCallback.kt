/*
 * Routes updates into VidmaAudioActivity. One class serves six roles, chosen by the action code
 * given at construction, and each invoke casts its argument to the type that role expects. Codes 0
 * to 4 push progress, play state, an icon choice, the current item and a sleep-timer value into
 * the activity's views. Any other code applies a theme background, and every path returns Unit.
 */
package app.audio.ui

import android.graphics.Bitmap
import android.view.View
import app.ads3.AdTimerState
import com.bumptech.glide.Glide
import app.home.ui.BitmapBackgroundTarget
import core.ImageConfig
import app.media3.MediaInfo2
import themedata.ThemeConfig2
import com.synerix.android.vidma.player.preview.audio.VidmaAudioActivity

class ActivityCallback(private val activity: VidmaAudioActivity, private val action: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (action) {
            0 -> {
                // The position and duration pair is applied only while AudioPlayerManager reports
                // playback, so progress delivered while paused is dropped.
                val progress = p1 as Pair<Long, Long>
                if (AudioPlayerManager.isPlaying()) {
                    activity.updateProgress(progress.first, progress.second, false)
                }
            }

            1 -> {
                activity.updatePlayState(p1 as Int)
            }

            2 -> {
                // Values 0, 1 and 2 each pick their own drawable, and any other value falls back
                // to the one used for 0.
                val resId = when (p1 as Int) {
                    0 -> {
                        2131231653
                    }

                    1 -> {
                        2131231660
                    }

                    2 -> {
                        2131231654
                    }

                    else -> {
                        2131231653
                    }
                }
                activity.binding.thirdIcon.setImageResource(resId)
            }

            3 -> {
                activity.updateCurrentItem(p1 as MediaInfo2?)
            }

            4 -> {
                val sleepTime = p1 as Long
                activity.binding.time2.apply {
                    // The label is visible only for a positive time, but text is also written for
                    // zero. At 0 the label is therefore hidden yet holds formatted text, while a
                    // negative value hides it and keeps the old text.
                    visibility = if (sleepTime > 0) View.VISIBLE else View.GONE
                }
                if (sleepTime >= 0L) {
                    activity.binding.time2.text = AdTimerState.formatTime(sleepTime)
                }
                // activity.timerRunning caches the last timer state, so the icon is reset only
                // when AdTimerState.isActive() flips and not on every tick.
                if (activity.timerRunning != AdTimerState.isActive()) {
                    activity.timerRunning = AdTimerState.isActive()
                    val iconRes = if (AdTimerState.isActive()) 2131231045 else 2131231046
                    activity.binding.eleventhIcon.setImageResource(iconRes)
                }
            }

            else -> {
                // A null config or the ID_CLASSICS theme returns early and leaves the current
                // background in place. Otherwise mainFunctionBg is loaded as a bitmap with the
                // default image options and handed to BitmapBackgroundTarget.
                val config = p1 as ThemeConfig2?
                if (config == null || config.id == "ID_CLASSICS") {
                    return Unit
                }
                val requestManager = Glide.with(activity)
                requestManager.applyDefaultRequestOptions(ImageConfig.defaultOptions())
                val request = requestManager.asBitmap(
                ).load(config.mainFunctionBg)
                request.into(
                    BitmapBackgroundTarget(activity, 1)
                )
            }
        }
        return Unit
    }
}
