/*
 * Turns the finished result of a Firebase callable function into a ParseOutput and passes it back
 * through a shared Ref while the caller waits on a CountDownLatch. On success it reads either one
 * link (reels) or a bracketed, comma-separated list of links (posts) from the result map. It
 * builds a MediaItem for each link and adds a UserInfo from userProfile. On failure it logs an
 * analytics event and a lazy error message, and it leaves the Ref unset. Both outcomes end by
 * counting down the latch.
 */
package app.parser

import android.os.Bundle
import app.compat.bridge.ComponentHolder
import app.media4.ErrorLogLambda
import app.model.ImageInfo
import app.model.MediaItem
import app.model.ParseOutput
import app.model.UserInfo
import app.tasks.ResultPoster
import com.synerix.android.vidma.player.App
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.FirebaseFunctionsException
import instagram.InstagramLoader
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * The caller owns latch and result, and it reads result.element only after the latch opens.
 */
class DownloadCompleteListener(
    val isReels: Boolean,
    val latch: CountDownLatch,
    val result: Ref.ObjectRef<ParseOutput?>
) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        val latch = latch
        val resultRef = result
        if (task.isSuccessful) {
            val bean: String?
            if (isReels) {
                bean = (task.result as Map<*, *>)["reelsDownloadLink"]?.toString()
                if (bean != null) {
                    val output = ParseOutput()
                    // Video is decided only by a .mp4 suffix, so a link like x.mp4?a=1 becomes an
                    // image.
                    val isMp4 = bean.endsWith(".mp4")
                    val list = ArrayList<MediaItem>()
                    val item = MediaItem()
                    item.isVideo = isMp4
                    if (isMp4) {
                        item.videoUrl = bean
                    } else {
                        item.imageUrl = bean
                    }

                    item.caption = ""
                    list.add(item)
                    output.mediaList = list
                    // The reels cover is always set, but it gets a url only for an image link.
                    val cover = ImageInfo(0)
                    if (isMp4.not()) {
                        cover.url = bean
                    }

                    output.cover = cover
                    resultRef.element = output
                }

            } else {
                bean = (task.result as Map<*, *>)["postsDownloadLink"]?.toString()
                if (bean != null) {
                    var list: List<String> = emptyList()
                    try {
                        val parts = ArrayList<String>()
                        // Takes the text between the first [ and the following ], or the whole
                        // string when either bracket is missing, and splits it on commas. Example:
                        // "[a.jpg, b.mp4]" gives a.jpg and b.mp4, while "[]" gives a single empty
                        // link.
                        for (part in bean.substringAfter("[", bean).substringBefore("]").trim().split(",")) {
                            parts.add(part.trim())
                        }
                        list = parts
                    } catch (ignored: Exception) {
                    }
                    val output = ParseOutput()
                    val mediaList = ArrayList<MediaItem>()
                    var index = 0
                    while (index < list.size) {
                        val link = list[index]
                        val item = MediaItem()
                        item.isVideo = link.endsWith(".mp4")
                        if (item.isVideo) {
                            item.videoUrl = list[index]
                        } else {
                            item.imageUrl = list[index]
                        }

                        item.caption = ""
                        mediaList.add(item)
                        // the first non-video link also serves as the cover image
                        if (index == 0 && link.endsWith(".mp4").not()) {
                            // Only index 0 is checked, so when the first link is a video, no later
                            // image becomes the cover.
                            val cover = ImageInfo(0)
                            cover.url = list[index]
                            output.cover = cover
                        }

                        index++
                    }

                    output.mediaList = mediaList
                    resultRef.element = output
                }

            }

            // The profile is read on both branches but attached only when a ParseOutput was built,
            // so a result without a download link drops it.
            val profile = (task.result as Map<*, *>)["userProfile"]
            if (profile != null) {
                profile as Map<*, *>
                val output = resultRef.element
                if (output != null) {
                    val user = UserInfo()
                    user.fullName = profile["fullName"]?.toString()
                    // Only a Boolean true counts as private; a missing key or any other value
                    // gives false.
                    user.isPrivate = profile["isPrivate"] == true
                    user.ownerId = profile["ownerId"]?.toString()
                    user.avatarUrl = profile["profilePicUrl"]?.toString()
                    user.userName = profile["userName"]?.toString()
                    output.user = user
                }

            }

        } else {
            val exception = task.exception
            if (exception is FirebaseFunctionsException) {
                val code = exception.code
                val message = exception.message
                val application: App? = InstagramLoader.app
                val bundle = Bundle()
                val details = exception.details
                // The cause is the code, message and details, each wrapped in 【】, with a null part
                // written as null, e.g. 【INTERNAL】【msg】【null】.
                bundle.putString(
                    "real_cause",
                    "【" + code + "】【" + message + "】【" + details + "】"
                )
                // The event is logged only when both InstagramLoader.app and its session are set;
                // the lazy error log after it runs in either case.
                if (application != null) {
                    val logger = InstagramLoader.session
                    if (logger != null) {
                        logger.logEvent(application, "tech_func_exception", bundle)
                    }

                }

                ComponentHolder.logLazily(ErrorLogLambda(code, details, message))
            } else {
                val application: App? = InstagramLoader.app
                val bundle = Bundle()
                bundle.putString("real_cause", exception?.message.toString())
                if (application != null) {
                    val logger = InstagramLoader.session
                    if (logger != null) {
                        logger.logEvent(application, "tech_func_exception", bundle)
                    }

                }

                ComponentHolder.logLazily(ResultPoster(4, exception))
            }

        }

        // Runs after both outcomes; without it the caller would block until its timeout even after
        // a result arrived.
        latch.countDown()
    }
}
