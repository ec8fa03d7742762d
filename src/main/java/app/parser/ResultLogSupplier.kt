/*
 * Formats a log line from ref.element, read when the message is built rather than when the
 * supplier is made. Kinds 0 to 3 print it directly; any other kind reads it as a FetchResult and
 * prints its code and message.
 */
package app.parser

import app.network2.FetchResult
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ResultLogSupplier(val ref: Ref.ObjectRef<*>, val kind: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> "InsParser:: parsePost: result: ${ref.element}"
        1 -> "StoriesP:: parseUserMedia: imageUrl: ${ref.element}"
        2 -> "StoriesP:: parseUserMedia: videoUrl: ${ref.element}"
        3 -> "InsUserId:: requestUserInfo: userId: ${ref.element}"
        else -> {
            val result = ref.element as FetchResult?
            val sameResult = ref.element as FetchResult?

            "parse: code=${result?.code}, msg=${sameResult?.message}"
        }
    }

}
