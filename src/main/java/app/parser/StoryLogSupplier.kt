/*
 * Formats story parse log lines. The two public constructors differ only in parameter order and
 * pick kind 0 (user name, user id) or kind 1 (highlight id, media id). idRef.element is read when
 * the message is built.
 */
package app.parser

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class StoryLogSupplier private constructor(
    val kind: Int,
    val name: String,
    val storiesId: String,
    val idRef: Ref.ObjectRef<*>
) : Lambda<Any>(0), Function0<Any> {

    constructor(userName: String, storiesId: String, userIdRef: Ref.ObjectRef<*>) :
            this(0, userName, storiesId, userIdRef)

    constructor(highlightId: String, mediaIdRef: Ref.ObjectRef<*>, storiesId: String) :
            this(1, highlightId, storiesId, mediaIdRef)

    override fun invoke(): Any = when (kind) {
        0 -> "InsParser:: startStoriesParser: userName: $name, storiesId: $storiesId, userId: ${idRef.element}"
        else -> "StoriesP:: parseUserMedia: highlightId: $name, highMediaId: ${idRef.element}, storiesId: $storiesId"
    }
}
