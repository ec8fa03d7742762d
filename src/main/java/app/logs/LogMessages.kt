package app.logs

import kotlin.jvm.internal.Ref

/** Debug lines built on demand. Kind 1: the browser's parse retry count (a Ref.IntRef). */
class LogMessages(private val value: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        1 -> "UrlDataCache:: retry parse, count: ${(value as? Ref.IntRef)?.element}"
        else -> value.toString()
    }
}
