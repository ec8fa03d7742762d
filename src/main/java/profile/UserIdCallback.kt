package profile

import app.instagram.parser2.parseUserId
import java.io.IOException
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import user.UserIdCache

/**
 * Reads the user id out of a web_profile_info answer into userIdRef (and the cache, by username),
 * then counts the latch down; a failed or unreadable answer leaves the ref as it was.
 */
class UserIdCallback(
    private val latch: CountDownLatch,
    private val userIdRef: Ref.ObjectRef<String?>,
    private val username: String,
    private val kind: Int
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        latch.countDown()
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            response.use {
                val body = it.body?.string()
                if (it.isSuccessful && body != null) {
                    val userId = parseUserId(body)
                    if (userId.isNotEmpty()) {
                        userIdRef.element = userId
                        UserIdCache.ids[username] = userId
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            latch.countDown()
        }
    }
}
