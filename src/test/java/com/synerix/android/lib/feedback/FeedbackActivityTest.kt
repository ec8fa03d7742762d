/*
 * Runs the feedback form against a MockWebServer on 127.0.0.1. startServer queues one 200 response
 * and points the feedback.submit.url system property at the server's /formResponse path;
 * stopServer clears the property and shuts the server down. openFeedback reaches the form as a
 * user does, through the More tab's feedback row, and builds FeedBackDarkActivity from the intent
 * that row started. A filled form must arrive as a URL-encoded POST carrying the entered text and
 * email. An empty form must show its toast, leave submitState false and send nothing.
 */
package com.synerix.android.lib.feedback

import android.os.Looper
import android.view.View
import app.home.ui.MoreFragmentTest
import com.synerix.android.vidma.player.home.HomeActivity
import com.synerix.android.vidma.player.share.FeedBackDarkActivity
import feedback.FeedbackStore
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppRunner

/**
 * Feedback, opened from the More tab: the form goes to the feedback server (here one on
 * 127.0.0.1, named by the "feedback.submit.url" setting); an empty one is refused.
 */
@RunWith(AppRunner::class)
class FeedbackActivityTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        // One queued response covers the single POST a test expects.
        server.enqueue(MockResponse().setResponseCode(200))
        server.start()
        // Set before any activity is built, so the form posts to this server and not to a real
        // one.
        System.setProperty("feedback.submit.url", server.url("/formResponse").toString())
    }

    @After
    fun stopServer() {
        // Cleared so that a later test in the same JVM does not find the address of a server that
        // is shut down.
        System.clearProperty("feedback.submit.url")
        server.shutdown()
    }

    private fun openFeedback(): FeedbackActivity {
        val home = MoreFragmentTest.startHome()
        val more = MoreFragmentTest.openMoreTab(home)
        // Forgets the launches made while opening home, so the next launch read is the one the
        // feedback row starts.
        shadowOf(home).clearNextStartedActivities()
        more.binding.lLFeedback.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(FeedBackDarkActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(FeedBackDarkActivity::class.java, intent).setup().get()
    }

    @Test
    fun sentFeedbackIsPostedToTheServer() {
        val activity = openFeedback()
        val binding = activity.feedbackBinding
        assertEquals(View.VISIBLE, binding.imageList.visibility)
        assertEquals("Images (up to 3)", binding.imageCountText.text.toString())

        binding.contentInput.setText("Subtitles drift after a seek")
        binding.emailInput.setText("user@example.com")
        binding.submitButton.performClick()
        // Runs queued main-thread work, so the submission's callbacks have run before submitState
        // and the server are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, FeedbackStore.submitState.value)
        // Waits up to 30 seconds for the request; the !! fails the test if none arrived.
        val request = server.takeRequest(30, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("/formResponse", request.path)
        // The form body is URL-encoded, so it is decoded before it is compared with the plain text
        // that was typed.
        val body = URLDecoder.decode(request.body.readUtf8(), "UTF-8")
        assertTrue(body, body.contains("entry.1870863101=Subtitles drift after a seek"))
        assertTrue(body, body.contains("entry.675474846=user@example.com"))
        assertTrue(body, body.contains("entry.963381535=3"))
    }

    @Test
    fun emptyFeedbackIsRefused() {
        val activity = openFeedback()
        activity.feedbackBinding.emailInput.setText("user@example.com")
        activity.feedbackBinding.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.feedback_content_empty), ShadowToast.getTextOfLatestToast())
        assertEquals(false, FeedbackStore.submitState.value)
        assertFalse(activity.isFinishing)
        // A two-second wait that returns null shows that no request reached the server.
        assertNull(server.takeRequest(2, TimeUnit.SECONDS))
    }
}
