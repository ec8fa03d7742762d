/*
 * Describes a shared counter for logging on demand: kind 0 asks the downloader for the text, and
 * any other kind formats the counter's current element itself.
 */
package app.download2

import com.synerix.android.downloader.NovaDownloader

class ParseStartListenerAction(
    private val counter: kotlin.jvm.internal.Ref.IntRef,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> NovaDownloader.describeCounter(counter)
            else -> "WebParentTagnova1:: interceptUrl: parseStartListener count: ${counter.element}"
        }
    }
}
