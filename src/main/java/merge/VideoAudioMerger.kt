package merge

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer

/**
 * Stand-in for the app's native A/V merger (not served): it hands the work on to Android.
 * Joins a downloaded video-only file and its audio-only file into one MP4 with Android's
 * MediaExtractor and MediaMuxer (no re-encoding), and places the result where NovaDownloader
 * planned it. NovaDownloader holds this object's lock while it merges.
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
            buffer.clear()
            val size = extractor.readSampleData(buffer, 0)
            if (size < 0) break
            info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
            muxer.writeSampleData(track, buffer, info)
            extractor.advance()
        }
    }

    /**
     * Puts the finished file where the caller planned it (outputUri: a path in the download cache)
     * and returns that file's URI; null when it can't be moved there. Nothing goes into MediaStore
     * here: the caller hands this URI to handleComplete, which needs a file at the URI's path and
     * then publishes it (the download folder, or the album by the user's setting).
     */
    @JvmStatic
    fun insertToMediaStore(context: Context, outputUri: Uri, file: File): Uri? {
        val target = File(outputUri.path ?: return null)
        if (!file.renameTo(target)) {
            runCatching { file.copyTo(target, overwrite = true) }.getOrNull() ?: return null
        }
        return Uri.fromFile(target)
    }
}
