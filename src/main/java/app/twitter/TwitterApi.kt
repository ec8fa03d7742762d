/*
 * Turns a status link into media URLs using a guest token. fetchMediaResult refreshes the shared
 * guestToken, then fetchStatusMedia extracts the numeric id, downloads the status JSON, picks its
 * media array and hands it to parsePhoto or parseVideo. guestToken and guestTokenTime are plain
 * fields on this object, and fetchStatusMedia sends guestToken as x-guest-token, so
 * refreshGuestToken must run before it. Failures become BaseParseException codes that
 * fetchMediaResult folds into a FetchResult.
 */
package app.twitter

import com.synerix.android.ump.base.exception.BaseParseException
import com.bumptech.glide.AppUtils
import app.network2.FetchResult
import app.twitter.model.ParseData
import app.twitter.model.ParseDataItem
import network.HttpClient
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

object TwitterApi {
	private const val AUTHORIZATION = "Bearer YOUR_BEARER_TOKEN"

	/**
	 * The API host; the system property "vidma.twitter.api" points it elsewhere (a local test
	 * server).
	 */
	private val apiBase: String = System.getProperty("vidma.twitter.api") ?: "https://api.twitter.com"

	@JvmField
	var guestToken: String? = null

	@JvmField
	var guestTokenTime = 0L

	@JvmField
	val jsonMediaType: MediaType = "application/json;charset=UTF-8".toMediaType()

	@JvmStatic
	@Throws(BaseParseException::class, JSONException::class)
	fun refreshGuestToken() {
		// A token is reused for one hour (3,600,000 ms) after the last successful fetch, because
		// guestTokenTime moves only on success.
		if (guestToken.isNullOrEmpty()
			|| System.currentTimeMillis() - guestTokenTime > TimeUnit.HOURS.toMillis(1)
		) {
			val url = "$apiBase/1.1/guest/activate.json"

			// Posts an empty JSON body. A failed response or missing body sets guestToken to null,
			// replacing any old token, and the check below then throws 5000.
			guestToken = HttpClient.execute(url, null, hashMapOf("Authorization" to AUTHORIZATION),
				"".toRequestBody(jsonMediaType)).use { response ->
				if (response.isSuccessful) {
					response.body?.let { JSONObject(it.string()).optString("guest_token") }
				} else {
					null
				}
			}

			if (guestToken.isNullOrEmpty()) {
				throw BaseParseException(5000, "Can not gen guest token")
			} else {
				guestTokenTime = System.currentTimeMillis()
			}
		}
	}

	@JvmStatic
	fun fetchMediaResult(url: String) = try {
		refreshGuestToken()

		val code = 2000
		FetchResult(url, code, "success", fetchStatusMedia(url))
	} catch (e: Exception) {
		val code = AppUtils.toErrorCode(e)
		val message = "[${e.javaClass.simpleName}]${e.message}"
		FetchResult(url, code, "[$code]$message", null)
	}

	@JvmStatic
	@Throws(BaseParseException::class, JSONException::class)
	fun fetchStatusMedia(url: String): ParseData {
		var id: String? = null
		// matches() must cover the whole url, and the id is the digit run after the last "status/"
		// or "statuses/", so "/someone/status/12345?s=20" gives "12345".
		val matcher =
			Pattern.compile(".*(?:(?:i/web|[^/]+)/status|statuses)/(\\d+).*").matcher(url)
		if (matcher.matches()) id = matcher.group(1) ?: ""

		if (id.isNullOrEmpty()) {
			throw BaseParseException(3001, "Status id is null or empty")
		}

		val statusUrl = "$apiBase/1.1/statuses/show/$id.json?tweet_mode=extended"

		// A non-2xx response or a missing body gives null, reported as 3001.
		val status: JSONObject? =
			HttpClient.execute(statusUrl, null, hashMapOf("Authorization" to AUTHORIZATION,
				"x-guest-token" to (guestToken ?: ""))).use { response ->
				if (response.isSuccessful) {
					response.body?.let { JSONObject(it.string()) }
				} else {
					null
				}
			}

		if (null == status) {
			throw BaseParseException(3001, "Status json not found")
		}

		var tweet: JSONObject? = status
		var extendedEntities = status.optJSONObject("extended_entities")
		// When the status has no extended_entities, media is taken from quoted_status; if that is
		// absent too, tweet is null and 3000 is thrown.
		if (null == extendedEntities) {
			// retweet
			tweet = status.optJSONObject("quoted_status")
			extendedEntities = tweet?.optJSONObject("extended_entities")
		}

		val media = extendedEntities?.optJSONArray("media")
		if (null == tweet || null == media || media.length() <= 0) {
			throw BaseParseException(3000, "Can not find media")
		}

		val firstNode = media.optJSONObject(0)
		if (null == firstNode) {
			throw BaseParseException(3000, "Can not find firstNode")
		}

		val type = firstNode.optString("type")
		val user = tweet.optJSONObject("user")
		user?.optString("name")
		user?.optString("profile_image_url_https")
		val item = ParseDataItem()
		if (tweet.optString("full_text").isNullOrEmpty()) {
			tweet.optString("text")
		}

		// Only the first media entry's type decides the branch: photos read every entry, anything
		// else reads only the first entry's variants.
		val items = if (type == "photo") {
			parsePhoto(media, item)
		} else {
			item.altUrl = firstNode.optString("media_url_https")
			// optString returns "" for a missing key, so the media_url fallback is triggered by
			// emptiness, not by null.
			if (item.altUrl?.isEmpty() == true) {
				item.altUrl = firstNode.optString("media_url")
			}

			val videoInfo = firstNode.optJSONObject("video_info")
			val videos = parseVideo(videoInfo?.optJSONArray("variants"))
			videoInfo?.optDouble("duration_millis")
			videos
		}
		if (null == items || items.isEmpty()) {
			throw BaseParseException(3000, "Can not parsePhoto or parseVideo")
		}

		return ParseData().also {
			it.items = ArrayList()
			it.item = item
			it.items = items
		}
	}

	/**
	 * Entries without media_url_https are skipped, so every kept item has a non-empty url, and
	 * altUrl becomes the first kept link, or null when there are none.
	 */
	private fun parsePhoto(array: JSONArray, item: ParseDataItem): ArrayList<ParseDataItem> {
		val items = ArrayList<ParseDataItem>()
		for (i in 0 until array.length()) {
			val entity = array.optJSONObject(i)
			val link = entity?.optString("media_url_https")
			if (!link.isNullOrEmpty()) {
				items.add(ParseDataItem().apply { url = link })
			}
		}

		// first image
		val first = items.firstOrNull { !it.url.isNullOrEmpty() }
		item.altUrl = first?.url

		return items
	}

	private fun parseVideo(array: JSONArray?): ArrayList<ParseDataItem>? {
		if (null == array || array.length() <= 0) {
			return null
		}

		val items = ArrayList<ParseDataItem>()
		val size = array.length()
		for (i in 0 until size) {
			val content = array.optJSONObject(i)
			val variantUrl = content.optString("url")
			// Variants whose path before any query ends in .m3u8 are skipped, e.g.
			// "a/b.m3u8?tag=1"; every other variant becomes an item, even one with an empty url.
			if (variantUrl.substringBefore('?').endsWith(".m3u8")) continue

			val item = ParseDataItem()

			// resolution from the variant url, e.g. "/1280x720/"
			val matcher = Pattern.compile("/(\\d+)x(\\d+)/").matcher(variantUrl)
			val dimens = if (matcher.find()) {
				arrayOf(
					matcher.group(1)?.toIntOrNull() ?: 0,
					matcher.group(2)?.toIntOrNull() ?: 0
				)
			} else {
				arrayOf(0, 0)
			}

			item.apply {
				url = variantUrl
			}

			items += item
		}

		return items
	}
}
