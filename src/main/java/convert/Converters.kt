package convert

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Column converters of the downloader database: the request headers of a task are stored in
 * media_info.headerMap as a JSON object.
 */
object Converters {
    private val gson = Gson()
    private val headerMapType = object : TypeToken<Map<String, String>>() {}.type

    /** Null or blank text gives null. */
    @JvmStatic
    fun toHeaderMap(value: String?): Map<String, String>? {
        if (value.isNullOrBlank()) return null
        return gson.fromJson<Map<String, String>>(value, headerMapType)
    }

    @JvmStatic
    fun fromHeaderMap(map: Map<String, String>?): String? = map?.let { gson.toJson(it) }
}
