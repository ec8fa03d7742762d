package merge

import android.content.ContentValues
import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.nio.ByteBuffer

/**
 * Joins a downloaded video-only file and its audio-only file into one MP4 with Android's
 * MediaExtractor and MediaMuxer (no re-encoding), and publishes a finished file to the shared
 * Movies collection. NovaDownloader holds this object's lock while it merges.
 */
object VideoAudioMerger {

    /**
     * Writes the merged file next to the video (same name with "_merged.mp4") and returns it; the
     * domain is the site the media came from (kept for the caller's reports). Throws when either
     * input has no track of its kind or the muxer fails.
     */
    @JvmStatic
    fun merge(context: Context, videoPath: String, audioPath: String, domain: String): File {
        val output = File(File(videoPath).parentFile, File(videoPath).nameWithoutExtension + "_merged.mp4")
        val videoExtractor = MediaExtractor()
        val audioExtractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            videoExtractor.setDataSource(videoPath)
            audioExtractor.setDataSource(audioPath)
            val videoTrack = selectTrack(videoExtractor, "video/")
            val audioTrack = selectTrack(audioExtractor, "audio/")
            require(videoTrack >= 0 && audioTrack >= 0) { "no video or audio track" }
            muxer = MediaMuxer(output.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val outVideo = muxer.addTrack(videoExtractor.getTrackFormat(videoTrack))
            val outAudio = muxer.addTrack(audioExtractor.getTrackFormat(audioTrack))
            muxer.start()
            copySamples(videoExtractor, muxer, outVideo)
            copySamples(audioExtractor, muxer, outAudio)
            muxer.stop()
            return output
        } catch (e: Throwable) {
            output.delete()
            throw e
        } finally {
            runCatching { muxer?.release() }
            videoExtractor.release()
            audioExtractor.release()
        }
    }

    private fun selectTrack(extractor: MediaExtractor, mimePrefix: String): Int {
        for (i in 0 until extractor.trackCount) {
            val mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME) ?: continue
            if (mime.startsWith(mimePrefix)) {
                extractor.selectTrack(i)
                return i
            }
        }
        return -1
    }

    private fun copySamples(extractor: MediaExtractor, muxer: MediaMuxer, track: Int) {
        val buffer = ByteBuffer.allocate(1 shl 20)
        val info = MediaCodec.BufferInfo()
        while (true) {
            val size = extractor.readSampleData(buffer, 0)
            if (size < 0) break
            info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
            muxer.writeSampleData(track, buffer, info)
            extractor.advance()
        }
    }

    /**
     * Publishes file under Movies in the shared media store and returns its content URI (from
     * Android 10, by the collection's relative path; before, by copying into the public Movies
     * folder); outputUri names the file the caller planned, whose name is used when set. Null when
     * the store refuses the entry.
     */
    @JvmStatic
    fun insertToMediaStore(context: Context, outputUri: Uri, file: File): Uri? {
        val name = (outputUri.lastPathSegment ?: file.name).let { if (it.contains('.')) it else "$it.mp4" }
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
            val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
            return uri
        }
        val target = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), name)
        target.parentFile?.mkdirs()
        file.copyTo(target, overwrite = true)
        values.put(MediaStore.Video.Media.DATA, target.absolutePath)
        return resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: Uri.fromFile(target)
    }
}
