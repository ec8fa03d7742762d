package playback

/**
 * Debug-log text of a download button's scale change (kind 0: the progress scale).
 */
class ScaleLogAction(val value: Float, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "DownloadVideoButton:: setProgressScale: $value"
}
