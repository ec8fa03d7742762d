package app.notices

/** The debug log line of a video a page script reported; kind 24 is the Facebook login page's. */
class VideoDetectedMessage(private val kind: Int, private val video: Any?) : () -> Any {
    override fun invoke(): Any = "FBDJS:: video detected: $video"
}
