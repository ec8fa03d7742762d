package media

import java.util.concurrent.ConcurrentHashMap

/** Users already met by the page parsers, by user name, so one user is one object. */
object ParseCache {
    private val users = ConcurrentHashMap<String, UserInfo>()

    /** Returns the known user of the same name, else stores and returns info (a nameless one is not kept). */
    @JvmStatic
    fun putUserInfo(info: UserInfo): UserInfo {
        val name = info.userName
        if (name.isNullOrEmpty()) return info
        return users.putIfAbsent(name, info) ?: info
    }
}
