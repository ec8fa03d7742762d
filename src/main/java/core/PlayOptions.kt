package core

/**
 * How a video view plays one uri: [loop] repeats it at the end, [startTimeMs] (when positive) is
 * where playback begins.
 */
class PlayOptions {
    var loop: Boolean = false
    var startTimeMs: Long = -1L
}
