/*
 * Shows a bottom-anchored sheet of details for the MediaInfo2 set in videoInfo before the view is
 * created: path, name, extension, date, duration, size and, for mediaType 1, resolution. For
 * content URIs, resolveLocalPath looks up a file path and, for video, stores width and height in
 * fields that onViewCreated reads afterwards as fallbacks. Values still missing are filled later
 * by a coroutine on the view lifecycle.
 */
package app.dialog

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.file.splitExtension
import app.media3.MediaInfo2
import androidx.databinding.DataBindingUtil
import app.prefs.durationPattern
import app.tls.throwOrReport
import app.ui.binding.InfoItemsBindingBase
import com.bumptech.glide.sizePattern
import com.synerix.android.vidma.player.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

class VideoInfoDialogFragment : DialogFragment() {

    /**
     * These are set only by resolveLocalPath for video content URIs and stay 0 otherwise.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    var videoInfo: MediaInfo2? = null

    private lateinit var binding: InfoItemsBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(1, R.style.BaseDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_media_info, container, false
        )
        return binding.root
    }

    /**
     * Window layout is applied in onStart, once the dialog window exists: full width, wrapped
     * height, pinned to the bottom with a 0.2 dim.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val wl = window?.attributes
        if (window != null && wl != null) {
            wl.dimAmount = 0.2f
            wl.width = MATCH_PARENT
            wl.height = WRAP_CONTENT
            wl.gravity = Gravity.BOTTOM
            window.attributes = wl
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        videoInfo?.let {
            var videoPath = it.localPath
            // The stored path is replaced only when resolution returns non-empty text; otherwise
            // localPath stays.
            if (!TextUtils.isEmpty(videoPath)) {
                val anotherPath = context?.let { context ->
                    resolveLocalPath(context, videoPath.toUri(), it.mediaType == 1)
                } ?: ""
                if (!TextUtils.isEmpty(anotherPath)) {
                    videoPath = anotherPath
                }
            }
            // The leading dot is dropped from the split suffix, so ".mp4" becomes "mp4"; a bare
            // "." is kept as it is.
            val extension = it.displayName.splitExtension().second.let { ext ->
                if (ext.isNotEmpty()) {
                    if (ext.startsWith(".") && ext.length > 1) {
                        ext.substring(1)
                    } else {
                        ext
                    }
                } else {
                    ""
                }
            }

            binding.pathView.setDesc(videoPath)
            binding.nameView.setDesc(it.displayName)
            binding.extensionView.setDesc(extension)

            var date = ""
            try {
                val temp = it.dataModify.toLong()
                // A 10-digit value is read as seconds and scaled to milliseconds, so 1234567890
                // becomes 1234567890000; other lengths are taken as milliseconds. A non-numeric
                // value goes to throwOrReport and leaves the date empty.
                date = SimpleDateFormat("yyyy-MM-dd").format(Date(if (it.dataModify.length == 10) {
                    temp * 1000
                } else {
                    temp
                }))
            } catch (t: Throwable) {
                t.throwOrReport()
            }
            binding.dateView.setDesc(date)
            binding.durationLayout.setDesc(
                it.durationMs.durationPattern()
            )

            binding.sizeView.setDesc(it.size.sizePattern())

            binding.resolutionLayout.visibility = if (it.mediaType == 1) View.VISIBLE else View.GONE
            binding.durationLayout.visibility =
                if (it.mediaType == 1 || it.mediaType == 3) View.VISIBLE else View.GONE

            // Positive sourceType and flags are shown as width and height. Otherwise the fields
            // filled by resolveLocalPath are used, which is why that call runs first.
            val videoWidth = if (it.sourceType > 0) {
                it.sourceType
            } else this.videoWidth

            val videoHeight = if (it.flags > 0) {
                it.flags
            } else this.videoHeight

            binding.resolutionLayout.setDesc("${videoWidth}x$videoHeight")

            // Because && binds tighter than ||, the lookup runs when a type-1 item has no width,
            // when the duration is not positive, or when the extension is empty, for any media
            // type.
            if (it.mediaType == 1 && videoWidth == 0 || it.durationMs <= 0 || TextUtils.isEmpty(
                    extension
                )
            ) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Suspending here lets onViewCreated finish with the first values set before
                    // the lookup runs.
                    delay(1)
                    val mediaInfo = retrieveVideoInfo(videoPath)

                    // Each row is rewritten only if it was the missing one. A null result keeps
                    // the old duration and sets the extension to empty text.
                    if (it.durationMs <= 0) {
                        binding.durationLayout.setDesc(
                            (mediaInfo?.durationMs ?: it.durationMs).durationPattern()
                        )
                    }
                    if (it.mediaType == 1 && videoWidth == 0) {
                        binding.resolutionLayout.setDesc(String.format("%dx%d", mediaInfo?.width, mediaInfo?.height))
                    }
                    if (TextUtils.isEmpty(extension)) {
                        binding.extensionView.setDesc(mediaInfo?.extension ?: "")
                    }
                }
            }
        }

        binding.actionView.setOnClickListener { dismiss() }
    }

    /**
     * Turns a URI into a file path. Scheme-less and file URIs return their path component, content
     * URIs return the DATA column of the first query row, and any other scheme returns empty text.
     */
    private fun resolveLocalPath(context: Context, uri: Uri, isVideo: Boolean): String {
        val scheme = uri.scheme
        return when (scheme) {
            null -> {
                uri.path.toString()
            }

            "file" -> {
                uri.path.toString()
            }

            "content" -> {
                var cursor: Cursor? = null
                var data = ""
                try {
                    val projection = if (isVideo) arrayOf(
                        MediaStore.Video.VideoColumns.DATA,
                        MediaStore.Video.VideoColumns.WIDTH,
                        MediaStore.Video.VideoColumns.HEIGHT
                    ) else arrayOf(
                        MediaStore.Images.ImageColumns.DATA
                    )
                    cursor = context.contentResolver.query(uri, projection, null, null, null)
                    // Only the first row is read. A column index of -1 yields empty data or a 0
                    // dimension instead of a cursor error.
                    if (cursor != null && cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex(
                            MediaStore.Video.VideoColumns.DATA
                        )
                        val widthIndex = if (isVideo) cursor.getColumnIndex(
                            MediaStore.Video.VideoColumns.WIDTH
                        ) else -1
                        val heightIndex = if (isVideo) cursor.getColumnIndex(
                            MediaStore.Video.VideoColumns.HEIGHT
                        ) else -1
                        data = if (columnIndex == -1) "" else (cursor.getString(columnIndex)
                            ?: "")

                        if (isVideo) {
                            videoWidth = if (widthIndex == -1) 0 else cursor.getInt(widthIndex)
                            videoHeight = if (heightIndex == -1) 0 else cursor.getInt(heightIndex)
                        }
                    }
                } catch (t: Throwable) {
                    t.throwOrReport()
                }
                // Closing has its own try, so a failure while reading still reaches close, and a
                // close failure is reported on its own.
                try {
                    cursor?.close()
                } catch (t: Throwable) {
                    t.throwOrReport()
                }
                return data
            }

            else -> {
                return ""
            }
        }
    }
}
