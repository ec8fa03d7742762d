package app.util

/**
 * Splits a file name at its last dot into the base name and the extension with its dot:
 * "a.b.mp4" gives ("a.b", ".mp4"); a name without a dot gives (name, "").
 */
fun String.splitExtension(): Pair<String, String> {
    val dot = lastIndexOf('.')
    return if (dot < 0) Pair(this, "") else Pair(substring(0, dot), substring(dot))
}
