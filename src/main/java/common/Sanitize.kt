package common

/**
 * A text made fit for an analytics parameter value: line breaks and tabs become spaces, and it is
 * cut to the 100 characters an analytics value may hold.
 */
fun String.sanitize(): String = replace(Regex("[\\r\\n\\t]+"), " ").trim().take(100)
