package app.media

/**
 * Names for the (what, extra) codes a media player reports with onError/onInfo, as the player's
 * error log lines, the error dialog and the "dev_player_on_error" event show them. The codes are
 * android.media.MediaPlayer's.
 */
object AdEventTracker {

    /** Name of an error "what" code; unknown codes come back as their number. */
    @JvmStatic
    fun errorName(what: Int): String = when (what) {
        1 -> "MEDIA_ERROR_UNKNOWN"
        100 -> "MEDIA_ERROR_SERVER_DIED"
        200 -> "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK"
        else -> what.toString()
    }

    /** Name of an error "extra" code; unknown codes come back as their number. */
    @JvmStatic
    fun messageName(extra: Int): String = when (extra) {
        -1004 -> "MEDIA_ERROR_IO"
        -1007 -> "MEDIA_ERROR_MALFORMED"
        -1010 -> "MEDIA_ERROR_UNSUPPORTED"
        -110 -> "MEDIA_ERROR_TIMED_OUT"
        Int.MIN_VALUE -> "MEDIA_ERROR_SYSTEM"
        else -> extra.toString()
    }

    /** The text shown to the user for an error "what" code. */
    @JvmStatic
    fun describeError(what: Int): String = when (what) {
        100 -> "media server died"
        200 -> "invalid progressive playback"
        else -> "unknown error ($what)"
    }

    /** The "result" parameter of the error event. */
    @JvmStatic
    fun resultName(what: Int): String = errorName(what)

    /** The "reason" parameter of the error event. */
    @JvmStatic
    fun reasonName(extra: Int): String = messageName(extra)
}
