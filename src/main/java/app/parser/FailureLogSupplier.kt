/*
 * Builds a failure log line that embeds the IOException. Kinds 0 and 1 pick the reel-post and
 * story texts, and any other kind gives the user-info text.
 */
package app.parser

import java.io.IOException
import kotlin.jvm.internal.Lambda

class FailureLogSupplier(
    val kind: Int,
    val error: IOException,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> "InsParser:: requestReelPostInfo onFailure: e: $error"
        1 -> "StoriesP:: requestStoryInfo onFailure: e: $error"
        else -> "InsUserId:: requestUserInfo onFailure: e: $error"
    }
}
