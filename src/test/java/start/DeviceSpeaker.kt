package start

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioTrack

/**
 * The test device's speaker, for `@Config(shadows = [DeviceSpeaker::class])`: it plays the sound
 * written to an AudioTrack at the track's sample rate on the device clock (the main looper's
 * idling moves it), as a device's audio hardware does. Robolectric's own AudioTrack counts every
 * frame as played the moment it is written, so a player would reach a song's end at once.
 */
@Implements(AudioTrack::class)
class DeviceSpeaker : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack

    private var playedFrames = 0L
    private var playingSince = -1L

    /** Frames played up to now, never past the frames written. */
    private fun played(): Long {
        val since = playingSince
        val now = if (since < 0) playedFrames
        else playedFrames + (SystemClock.uptimeMillis() - since) * track.sampleRate / 1000
        return minOf(now, super.getPlaybackHeadPosition().toLong())
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int = played().toInt()

    @Implementation
    override fun play() {
        super.play()
        if (playingSince < 0) playingSince = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun pause() {
        playedFrames = played()
        playingSince = -1L
        Shadow.directlyOn<Any, AudioTrack>(track, AudioTrack::class.java, "pause")
    }

    @Implementation
    override fun flush() {
        super.flush()
        playedFrames = 0L
        if (playingSince >= 0) playingSince = SystemClock.uptimeMillis()
    }
}
