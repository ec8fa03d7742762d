/*
 * Launches the app as a returning user and follows each started activity until Home is reached.
 * There it waits for the rating dialog and taps a number of stars. Five stars must open the store
 * page and switch the prompt off in DataStore; three stars must open the feedback screen, carrying
 * the count in the "stars" extra. Both tests share returningStart, binding and rate, and all
 * timing goes through the main looper's idle clock and waitFor polling.
 */
package app.dialog

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.media2.GlobalConfig
import app.prefs.PreferenceKeys
import app.prefs.dataStore
import app.ui.binding.RatingItemBinding
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.home.HomeActivity
import com.synerix.android.vidma.player.share.FeedBackDarkActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRunner
import start.waitFor

/**
 * The rating prompt a returning user's start shows on Home (RateDialog with the "launch" tips):
 * five stars open the store page, fewer open the feedback page with those stars.
 */
@RunWith(AppRunner::class)
class RateDialogTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Launches the app as its icon would, for a user whose first start was an hour ago. */
    private fun returningStart(): Pair<HomeActivity, RateDialog> {
        // The three media permissions are granted before the launch, as for a user who has already
        // allowed them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_MEDIA_AUDIO)
        // DataStore's edit suspends, so runBlocking makes the first-launch flag and a start time
        // one hour ago land before any activity reads them.
        runBlocking {
            app.dataStore.edit {
                it[PreferenceKeys.firstLaunchHandled.value] = true
                it[PreferenceKeys.firstLaunchTime.value] = System.currentTimeMillis() - 3_600_000L
            }
        }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen: Activity? = null
        // Follows the launch chain: resolves the activity for each intent, builds it, and takes
        // the intent it starts next, until that activity is Home. For example, the launcher intent
        // resolves to a first screen, whose started intent then leads on to Home.
        while (screen !is HomeActivity) {
            val type = Class.forName(app.packageManager.resolveActivity(intent!!, 0)!!.activityInfo.name)
            @Suppress("UNCHECKED_CAST")
            screen = Robolectric.buildActivity(type as Class<out Activity>, intent).setup().get()
            if (screen is HomeActivity) break
            waitFor("the launch tracked") { GlobalConfig.isAutoPlayEnabled }
            idle(3)
            // fail throws, so the cast to Nothing is never reached; it only lets the elvis
            // expression type as an Intent.
            intent = shadowOf(screen).nextStartedActivity ?: fail("nothing after $type") as Nothing
        }
        val home = screen as HomeActivity
        waitFor("rating prompt") { home.supportFragmentManager.findFragmentByTag("AppRatingDialog") != null }
        val dialog = home.supportFragmentManager.findFragmentByTag("AppRatingDialog") as RateDialog
        // The help_us_free title shows that the dialog opened with its "launch" tips.
        assertEquals(home.getString(R.string.help_us_free), binding(dialog).nameText.text.toString())
        return home to dialog
    }

    private fun binding(dialog: RateDialog) = DataBindingUtil.getBinding<RatingItemBinding>(dialog.requireView())!!

    private fun rate(home: HomeActivity, dialog: RateDialog, stars: Int): Intent {
        // Clears earlier starts so that the intent returned below is the one the rating opened.
        shadowOf(home).clearNextStartedActivities()
        // Children of the rating bar are indexed from zero, so stars 5 taps child 4.
        binding(dialog).ratingBar.getChildAt(stars - 1).performClick()
        binding(dialog).descriptionText.performClick()
        idle(1)
        assertFalse(dialog.isAdded)
        return shadowOf(home).nextStartedActivity ?: fail("nothing opened") as Nothing
    }

    @Test
    fun returningStartAsksForARatingAndFiveStarsOpenTheStore() {
        val (home, dialog) = returningStart()
        val store = rate(home, dialog, 5)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${home.packageName}", store.dataString)
        // The prompt is switched off asynchronously, so the DataStore value is polled until it
        // reads false.
        waitFor("prompt switched off") { runBlocking { app.dataStore.data.first()[PreferenceKeys.rateEnabledKey] } == false }
    }

    @Test
    fun fewerStarsOpenFeedbackWithThem() {
        val (home, dialog) = returningStart()
        val feedback = rate(home, dialog, 3)
        assertEquals(FeedBackDarkActivity::class.java.name, feedback.component?.className)
        // The extra defaults to 0 when it is absent, so this checks that the three tapped stars
        // were passed along.
        assertEquals(3, feedback.getIntExtra("stars", 0))
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

}
