package user

import java.util.concurrent.ConcurrentHashMap

/** Instagram user ids already looked up, by username, so a story parse asks for each only once. */
object UserIdCache {
    @JvmField
    val ids: MutableMap<String, String> = ConcurrentHashMap()
}
