/*
 * Looks up the stored subtitle record for the current video's local path. When the record's path
 * matches exactly, it shows the record's downloadPath as a message and posts its offsetMs as
 * progress. The record, or null, is saved in selectedTrack even when the paths differ.
 * checkSubtitle runs it on the IO dispatcher.
 */
package app.player.ui2

import android.text.TextUtils
import android.util.Log
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import database.DatabaseProvider
import app.util3.AppHelpers

suspend fun extractSubtitle(activity: VidmaVideoActivity) {
    val mediaInfo = activity.currentVideo
    val mediaPath = mediaInfo?.localPath
    if (AppHelpers.isAtLeastTwo(2)) {
        Log.v("VidmaVideoActivity", buildString {
            append("checkExtractSubtitle current path:")
            append(mediaPath)
        })
    }
    // A null or empty path skips the lookup and leaves selectedTrack unchanged.
    if (!TextUtils.isEmpty(mediaPath)) {
        val dbProvider = DatabaseProvider.getInstance()
        
        val dbEntity = dbProvider.mediaSubtitleDao().findSubtitleByPath(mediaPath!!)
        activity.selectedTrack = dbEntity
        
        if (AppHelpers.isAtLeastTwo(2)) {
            val logBuilder = buildString {
                append("checkExtractSubtitle db mediaLocalPath:")
                append(dbEntity?.mediaLocalPath)
            }
            Log.v("VidmaVideoActivity", logBuilder)
        }
        
        val dbPath = dbEntity?.mediaLocalPath
        if (dbEntity != null && dbPath == mediaPath) {
            if (!activity.destroyed && !TextUtils.isEmpty(dbEntity.downloadPath)) {
                activity.showMessage(dbEntity.downloadPath)
                VidmaVideoActivity.postProgress(activity, dbEntity.offsetMs)
            }
        }
    }
}
