/*
 * Formats a wait time for logs: kind 0 is the post-parse sleep, and any other kind is one download
 * wait.
 */
package app.parser

import kotlin.jvm.internal.Lambda

class SleepLogSupplier(val time: Long, val kind: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> "InsParser:: parsePost: sleepTime: $time"
        else -> "InsParser:: waitDownloadTime: waitOneTime: $time"
    }
}
