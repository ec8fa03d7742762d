package utils

import java.util.UUID

object IdUtils {
    /**
     * A new random id (a UUID string), used as a unique file name.
     */
    @JvmStatic
    fun randomId(): String = UUID.randomUUID().toString()
}
