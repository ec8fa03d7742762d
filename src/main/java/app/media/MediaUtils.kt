/*
 * Helpers that parse a JSON string into an untyped map, or open a media file with
 * MediaMetadataRetriever, read one value and release the retriever in finally.
 */
package app.media

import analytics.AnalyticsHolder
import android.media.MediaMetadataRetriever
import com.google.gson.JsonParseException
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.util.HashMap

object MediaUtils {
	@JvmStatic
	fun parseJsonMap(input: String?): HashMap<*, *>? {
		// Null, empty or malformed input all return null.
		if (input?.isNotEmpty() == true) {
			try {
				return Gson().fromJson(input, HashMap::class.java) as HashMap<*, *>?
			} catch (ignored: JsonParseException) {
			} catch (ignore: ClassCastException) {
			}
		}
		return null
	}

	@JvmStatic
	@Throws(IOException::class)
	fun extractDurationSeconds(sourceFile: File): Float {
		var result = 0f
		var mediaRetriever: MediaMetadataRetriever? = null

		try {
			mediaRetriever = MediaMetadataRetriever()
			mediaRetriever.setDataSource(sourceFile.absolutePath)
			// The duration text is in milliseconds and integer division keeps whole seconds, so
			// "2999" gives 2f. A missing or non-numeric value falls into the catch and gives 0f.
			val duration = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
			// whole seconds
			result = (duration!!.toInt() / 1000).toFloat()
		} catch (e: Exception) {
			e.printStackTrace()
		} finally {
			mediaRetriever?.release()
		}
		return result
	}

	@JvmStatic
	fun extractMetadataOrDefault(sourceFile: File, key: String?): String? {
		var result = key
		var mediaRetriever: MediaMetadataRetriever? = null

		try {
			mediaRetriever = MediaMetadataRetriever()
			mediaRetriever.setDataSource(sourceFile.absolutePath)
			// Always reads the MIME type; key is only the fallback when that value is null or
			// reading fails.
			result = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE) ?: key
		} catch (e: Exception) {
			e.printStackTrace()
			result = key
		} finally {
			mediaRetriever?.release()
		}

		AnalyticsHolder.eventBus.logLazily { "extractMetadataOrDefault file=${sourceFile.name} default=$key result=$result" }

		return result
	}
}
