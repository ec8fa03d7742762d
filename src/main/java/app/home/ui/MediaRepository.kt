/*
 * Reads video or audio entries from MediaStore across one or more storage volumes, turns each row
 * into a MediaInfo2 and offers client-side sorting plus Flow wrappers for callers. queryMedia
 * walks the volume list as a queue, queries each volume's uri and fills defaults for any column
 * the provider does not return. It drops rows whose duration or size cannot be found, probing the
 * file itself as a fallback. sortMedia reorders an already loaded list by one field. The two Flow
 * methods are cold, so no query runs until a collector starts.
 */
package app.home.ui

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import com.synerix.android.meidalibs.bean.MediaInfo
import com.synerix.android.meidalibs.tool.AvUtil
import com.synerix.android.appcontext.AppContextHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File
import app.media3.MediaInfo2
import app.media3.SortField
import app.media3.SortOrder
import app.util3.AppHelpers

/**
 * 仓库层：负责媒体的查询与排序逻辑
 *
 * mediaType: 1 = video, 3 = audio
 */
class MediaRepository {
    companion object {
        private const val TAG = "MediaRepo"

        /**
         * Results come back in provider order for each volume, volumes in queue order; sorting is
         * left to sortMedia or to the sortOrder string passed here.
         */
        fun queryMedia(
            volumes: ArrayList<ExternalVolumeInfo>, selection: String?,
            selectionArgs: Array<String>?, sortOrder: String?, mediaType: Int
        ): ArrayList<MediaInfo2> {
            val lst = ArrayList<MediaInfo2>()
            // Works on a copy because later volumes are removed from this queue while rows are
            // read, and the caller's list must stay untouched.
            val externalVols = volumes.mapTo(ArrayList()){ it}
            // Only the first volume's rows are used to prune the queue; the flag is cleared once
            // that volume's cursor has been read.
            var removeDuplicateExternal = true
            var contentCount = 0
            var fileCount = 0
            while (externalVols.isNotEmpty()) {
                val vol = externalVols.removeAt(0)
                val uri = vol.uri
                // The list stays mutable so columns can be added by media type and cleared for the
                // retry.
                val projection = arrayListOf(
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATE_MODIFIED,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.TITLE
                )
                // The bucket column is requested for audio only on Android R and later; the index
                // lookup further down repeats this test so the two never disagree.
                if (mediaType != 3 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    projection.add(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                }
                projection.add(MediaStore.MediaColumns.DURATION)
                projection.add(MediaStore.Audio.AudioColumns.ARTIST)
                projection.add(MediaStore.Audio.AudioColumns.ALBUM)
                // Width and height exist only for video queries; for audio their indexes stay -1.
                if (mediaType == 1) {
                    projection.add(MediaStore.Video.VideoColumns.WIDTH)
                    projection.add(MediaStore.Video.VideoColumns.HEIGHT)
                }
                var cursor: Cursor? = null
                // At most two attempts. A failure is reported to Crashlytics and the projection is
                // emptied. If both attempts throw, cursor stays null and the volume adds nothing.
                for (attempt in 0 until 2) {
                    val queried = runCatching {
                        AppContextHolder.appContext!!.contentResolver.query(
                            uri, projection.toTypedArray(),
                            selection, selectionArgs, sortOrder
                        )
                    }
                    if (queried.isSuccess) {
                        // A query that returns null without throwing also ends the loop, and this
                        // volume is then skipped.
                        cursor = queried.getOrNull()
                        break
                    }
                    queried.exceptionOrNull()?.also(
                        FirebaseCrashlytics.getInstance()::recordException
                    )
                    // Retry once without an explicit projection
                    projection.clear()
                }
                cursor?.use { result ->
                    val idIdx = result.getColumnIndex(MediaStore.MediaColumns._ID)
                    val nameIdx = result.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                    val sizeIdx = result.getColumnIndex(MediaStore.MediaColumns.SIZE)
                    val mimeIdx = result.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
                    val dataIdx = result.getColumnIndex(MediaStore.MediaColumns.DATA)
                    val dmIdx = result.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
                    val artistIdx = result.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST)
                    val albumIdx = result.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM)
                    val bucketIdx = if (mediaType == 3 && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) -1 else result.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                    val durIdx = result.getColumnIndex(MediaStore.MediaColumns.DURATION)
                    val titleIdx = result.getColumnIndex(MediaStore.MediaColumns.TITLE)
                    val wIdx = if (mediaType == 1) result.getColumnIndex(
                        MediaStore.Video.VideoColumns.WIDTH
                    ) else -1
                    val hIdx = if (mediaType == 1) result.getColumnIndex(
                        MediaStore.Video.VideoColumns.HEIGHT
                    ) else -1
                    while (result.moveToNext()) {
                        // A row without a path gets an empty string, which the duration and size
                        // checks below then have to handle.
                        val path = (if (dataIdx == -1) null else result.getString(dataIdx)) ?: ""
                        val mediaId = if (idIdx == -1) 0L else result.getLong(idIdx)

                        // If the path ends with another queued volume's name, case-insensitively,
                        // that volume is dropped so its files are not read twice. Only the first
                        // match per row is removed.
                        if (removeDuplicateExternal) {
                            val it = externalVols.iterator()
                            while (it.hasNext()) {
                                val externalVol = it.next()
                                if (externalVol.volumeName?.isNotEmpty() == true && path.endsWith(externalVol.volumeName ?: "", true)) {
                                    it.remove()
                                    break
                                }
                            }
                        }
                        // These counts only feed the Crashlytics report after all volumes are
                        // read.
                        if (!TextUtils.isEmpty(path)) {
                            if (path.startsWith("content://")) {
                                contentCount++
                            }
                            if (path.startsWith("file://")) {
                                fileCount++
                            }
                        }
                        var invalid = false
                        val simpleVideo = MediaInfo2()
                        simpleVideo.localPathString = path
                        simpleVideo.mediaType = mediaType
                        simpleVideo.id = mediaId
                        simpleVideo.displayName =
                            (if (nameIdx == -1) null else result.getString(nameIdx)) ?: ""
                        simpleVideo.size = (if (sizeIdx == -1) 0L else result.getLong(sizeIdx))
                        simpleVideo.mimeType =
                            (if (mimeIdx == -1) null else result.getString(mimeIdx)) ?: ""
                        simpleVideo.bucketName =
                            (if (bucketIdx == -1) null else result.getString(bucketIdx)) ?: "DEFAULT"
                        simpleVideo.artist = (if (artistIdx == -1) null else result.getString(
                            artistIdx
                        ))?: ""
                        simpleVideo.album = (if (albumIdx == -1) null else result.getString(albumIdx)) ?: ""
                        simpleVideo.durationMs = if (durIdx == -1) 0L else result.getLong(durIdx)
                        // A zero or missing duration is read from the file through AvUtil. That
                        // value is divided by 1000 before it is stored. If the probe fails, the
                        // row is marked invalid.
                        if (simpleVideo.durationMs <= 0) {
                            val mediaInfo1 = MediaInfo()
                            val success = AvUtil.mediaInfo(path, mediaInfo1)
                            if (success) {
                                simpleVideo.durationMs = mediaInfo1.duration / 1000
                            } else {
                                invalid = true
                                if (AppHelpers.isAtLeastTwo(6)) {
                                    Log.e(TAG, "method->doQuery [invalid video: $path no duration]")
                                }
                            }
                        }
                        if (mediaType == 1) {
                            simpleVideo.sourceType = if (wIdx == -1) 0 else result.getInt(wIdx)
                            simpleVideo.flags = if (hIdx == -1) 0 else result.getInt(hIdx)
                        }
                        // The id is always joined to the external content uri of its type,
                        // whatever volume the row came from; any type other than 3 uses the video
                        // uri.
                        val contentUri: Uri = when (mediaType) {
                            1 -> {
                                ContentUris.withAppendedId(
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    mediaId
                                )
                            }

                            3 -> {
                                ContentUris.withAppendedId(
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                    mediaId
                                )
                            }

                            else -> {
                                ContentUris.withAppendedId(
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    mediaId
                                )
                            }
                        }
                        simpleVideo.uri = contentUri
                        // The modified date is kept as the provider's string, so sorting by DATE
                        // compares strings.
                        simpleVideo.dataModify =
                            (if (dmIdx == -1) null else result.getString(dmIdx)) ?: ""
                        simpleVideo.title = (if (titleIdx == -1) null else result.getString(titleIdx)) ?: ""
                        // A zero size falls back to the file's length. Errors from File are
                        // swallowed by runCatching, and a size still at or below zero marks the
                        // row invalid.
                        if (simpleVideo.size == 0L) {
                            runCatching {
                                val file = File(simpleVideo.localPathString)
                                if (file.exists()) {
                                    simpleVideo.size = file.length()
                                }
                            }
                            if (simpleVideo.size <= 0L) {
                                invalid = true
                                if (AppHelpers.isAtLeastTwo(6)) {
                                    Log.e(TAG, "method->doQuery [invalid video: $path size: 0]")
                                }
                            }
                        }
                        // Invalid rows are left out rather than returned with placeholder values.
                        if (!invalid) {
                            lst.add(simpleVideo)
                        }
                    }
                    runCatching { result.close() }
                    removeDuplicateExternal = false
                }
            }
            if (contentCount > 0 || fileCount > 0) {
                FirebaseCrashlytics.getInstance().recordException(
                    IllegalStateException("content type count:$contentCount, file type count:$fileCount")
                )
            }
            return lst
        }

        /**
         * Returns a new list and leaves the input alone. The sorts are stable, so equal keys keep
         * their loaded order. Every SortField is handled, so media is always assigned.
         */
        fun sortMedia(
            list: List<MediaInfo2>,
            type: SortField, order: SortOrder
        ): List<MediaInfo2> {
            val media: List<MediaInfo2>
            when (type) {
                SortField.NAME -> {
                    if (order == SortOrder.DESC) {
                        // Names are compared in lower case so that "b.mp4" and "B.mp4" sort
                        // together.
                        media = list.sortedByDescending { it.displayName.lowercase() }
                    } else {
                        media = list.sortedBy { it.displayName.lowercase() }
                    }
                }

                SortField.SIZE -> {
                    if (order == SortOrder.DESC) {
                        media = list.sortedByDescending { it.size }
                    } else {
                        media = list.sortedBy { it.size }
                    }
                }

                SortField.DATE -> {
                    if (order == SortOrder.DESC) {
                        media = list.sortedByDescending { it.dataModify }
                    } else {
                        media = list.sortedBy { it.dataModify }
                    }
                }

                SortField.LENGTH -> {
                    if (order == SortOrder.DESC) {
                        media = list.sortedByDescending { it.durationMs }
                    } else {
                        media = list.sortedBy { it.durationMs }
                    }
                }


            }
            return media
        }
    }


    // Query media and return a Flow
    fun loadMediaListFlow(
        volumes: ArrayList<ExternalVolumeInfo>,
        mediaType: Int,
        sortType: SortField,
        order: SortOrder
    ): Flow<List<MediaInfo2>> {
        // The log always names the DATE_MODIFIED DESC order, because that is the provider order
        // this method passes on; sortType and order are applied separately.
        if (AppHelpers.isAtLeastTwo(Log.INFO)) {
            Log.i(
                TAG,
                "method->loadMediaListFlow [volumes = $volumes, mediaType = $mediaType, sortOrder = ${MediaStore.MediaColumns.DATE_MODIFIED} DESC]"
            )
        }
        // Nothing is queried until the flow is collected. The collector, volumes, media type,
        // provider order and requested sort are handed to collectList together.
        return flow {
            collectList(
                this, volumes, mediaType,
                "${MediaStore.MediaColumns.DATE_MODIFIED} DESC",
                sortType,
                order
            )
        }
    }

    // Query media whose display name contains any of the keywords
    fun loadFilteredMediaFlow(
        keywords: ArrayList<String>,
        volumes: ArrayList<ExternalVolumeInfo>,
        mediaType: Int
    ): Flow<List<MediaInfo2>> {
        // The selection is built inside the flow, so each collection rebuilds it and queries
        // again.
        return flow {
            val builder = StringBuilder()
            val dataSet = ArrayList<String>()
            // Each keyword adds one LIKE clause, joined with "or". For example, ["cat", "dog"]
            // gives "_display_name like ? or _display_name like ?" with arguments "%cat%" and
            // "%dog%".
            keywords.forEachIndexed { index, keyword ->
                builder.append("${MediaStore.MediaColumns.DISPLAY_NAME} like ?")
                dataSet.add("%$keyword%")
                if (index < keywords.size - 1) {
                    builder.append(" or ")
                }
            }
            // With no keywords the selection is an empty string and there are no arguments.
            val selection = builder.toString()
            val selectionArgs = dataSet.toTypedArray()
            // A null sortOrder leaves the order to the provider, and the result is emitted once
            // with no client-side sort.
            val list = queryMedia(volumes, selection, selectionArgs, null, mediaType)
            emit(list)
        }
    }

}
