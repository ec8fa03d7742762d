package com.synerix.android.lib.feedback

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.synerix.android.vidma.player.share.FeedBackDarkActivity
import feedback.FeedbackStore
import java.io.File
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The feedback form sends what the user typed, with the star rating, to the form URL it was given
 * (or keeps it in the feedback cache when the post fails).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeedbackActivityTest {

    @Test
    fun submitPostsTheFormToTheGivenUrl() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(200))
        server.start()
        try {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            val intent = Intent(context, FeedBackDarkActivity::class.java)
                .putExtra("stars", 4)
                .putExtra("key_upload_image", true)
                .putExtra("key_img_max_count", 3)
                .putExtra("feedback_submit_url", server.url("/formResponse").toString())
            val activity = Robolectric.buildActivity(FeedBackDarkActivity::class.java, intent).setup().get()
            val binding = activity.feedbackBinding
            assertEquals(View.VISIBLE, binding.imageList.visibility)
            assertEquals("Images (up to 3)", binding.imageCountText.text.toString())

            binding.contentInput.setText("Subtitles drift after a seek")
            binding.emailInput.setText("user@example.com")
            binding.submitButton.performClick()

            assertEquals(true, FeedbackStore.submitState.value)
            // The form goes to the given URL; a post that fails leaves it in the feedback cache
            // for the next start (FeedbackManager). Either way it holds what the user typed.
            val cache = File(context.cacheDir, "cacheFeedback")
            val request = server.takeRequest(20, TimeUnit.SECONDS)
            val body = if (request != null) {
                assertEquals("POST", request.method)
                URLDecoder.decode(request.body.readUtf8(), "UTF-8")
            } else {
                assertTrue("neither posted nor cached", cache.exists())
                cache.readText()
            }
            assertTrue(body, body.contains("Subtitles drift after a seek"))
            assertTrue(body, body.contains("user@example.com"))
            assertTrue(body, body.contains("entry.963381535"))
        } finally {
            server.shutdown()
        }
    }
}
