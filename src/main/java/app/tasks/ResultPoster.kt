package app.tasks

import app.network2.FetchResult

/**
 * Builds a debug log line from [value] when the lazy logger asks for it; [kind] says what value
 * is: 4 an exception a parse ended with, 10 the result of a Facebook page sniff.
 */
class ResultPoster(private val kind: Int, private val value: Any?) : () -> String {
    override fun invoke(): String = when (kind) {
        4 -> "parse exception: " + (value as Throwable?)?.let { it.javaClass.name + ": " + it.message }
        10 -> {
            val result = value as FetchResult
            "fb sniff result: " + result.source + " code=" + result.code + " message=" + result.message
        }
        else -> value.toString()
    }
}
