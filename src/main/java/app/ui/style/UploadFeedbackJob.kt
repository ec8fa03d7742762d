/*
 * Uploads each listed image to Firebase Storage, collects the download URLs, and posts the
 * feedback form with them added. A CountDownLatch sized to the image count is counted down once
 * per image, and the job waits on it with a bounded timeout. Merging and sending run under a lock
 * on FeedbackUtil, and an unsent form is cached.
 */
package app.ui.style

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class UploadFeedbackJob(
    val imagePaths: ArrayList<String>?,
    val context: Context,
    val formFields: Map<String, String>
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val size = imagePaths?.size ?: 0
        if (size > 0) {
            if (FeedbackUtil.uploadLatch == null) {
                FeedbackUtil.uploadLatch = CountDownLatch(size)
            }

            if (FeedbackUtil.pendingEntries == null) {
                FeedbackUtil.pendingEntries = CopyOnWriteArrayList()
            }
            imagePaths?.forEach { path ->
                val bitmap: Bitmap? = runCatching {
                    Glide.with(context)
                        .asBitmap()
                        .load(path)
                        .submit()
                        .get()
                }.getOrNull()
                // Takes the text after the last "/": "/sdcard/a/shot.png" gives "shot.png";
                // without "/", lastIndexOf is -1 and the whole path is kept.
                val fileName: String = path.substring(path.lastIndexOf("/") + 1, path.length)
                if (bitmap == null) {
                    FeedbackUtil.uploadLatch?.countDown()
                    return@forEach
                }
                val imagesRef = FirebaseStorage.getInstance().reference.child("feedback/$fileName")
                val baos = ByteArrayOutputStream()
                // Stored as JPEG at quality 60 under "feedback/" plus the file name.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos)
                val data: ByteArray = baos.toByteArray()
                val uploadTask = imagesRef.putBytes(data)
                uploadTask.continueWithTask { task ->
                    imagesRef.getDownloadUrl()
                }.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        FeedbackUtil.pendingEntries?.add(task.result.toString())
                    }
                    // Counted down whatever the outcome, so a failed upload does not hold the wait
                    // until the timeout.
                    FeedbackUtil.uploadLatch?.countDown()
                }
            }
        }
        val finalGribPath = imagePaths?.size ?: 0
        // Ten seconds per image, clamped to 20..60: one image waits 20, three wait 30, eight wait
        // 60.
        val timeoutSec = minOf(maxOf(20, finalGribPath * 10), 60)
        try {
            FeedbackUtil.uploadLatch?.await(timeoutSec.toLong(), TimeUnit.SECONDS)
            FeedbackUtil.uploadLatch = null
            synchronized(FeedbackUtil) {
                val pending = FeedbackUtil.pendingEntries
                val finalFields =
                    if (!pending.isNullOrEmpty()) {
                        val arrayKey = "entry.802573282"
                        // The URLs go in as one JSON array string under a fixed key, replacing any
                        // value already there.
                        val arrayValue = Gson().toJson(FeedbackUtil.pendingEntries)
                        val merged =
                            if (formFields.isEmpty()) mapOf(arrayKey to arrayValue)
                            else formFields.toMutableMap().apply { put(arrayKey, arrayValue) }
                        FeedbackUtil.pendingEntries?.clear()
                        merged
                    } else formFields
                FeedbackUtil.pendingEntries = null

                val ok = FeedbackUtil.postForm(context, finalFields)
                // A failed post caches the form; success deletes any cached copy.
                if (!ok) FeedbackUtil.writeCachedForm(context, finalFields) else FeedbackUtil.writeCachedForm(context, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
