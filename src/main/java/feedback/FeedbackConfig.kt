package feedback

/**
 * Where the rating and feedback prompt was asked for ("downloader", ...). A caller sets it just
 * before starting the prompt and clears it once read.
 */
object FeedbackConfig {
    @JvmStatic
    var source: String = ""
}
