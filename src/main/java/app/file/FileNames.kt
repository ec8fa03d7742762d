package app.file

/**
 * Splits a file name at its last dot: "clip.mp4" gives ("clip", ".mp4"); a name without a dot
 * gives (name, "").
 */
fun String.splitExtension(): Pair<String, String> {
    val dot = lastIndexOf('.')
    return if (dot < 0) Pair(this, "") else Pair(substring(0, dot), substring(dot))
}
