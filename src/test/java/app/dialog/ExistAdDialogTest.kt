package app.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ads2.AdFactory
import app.ads2.AppLifecycleTracker
import com.google.android.gms.ads.nativead.NativeAdView
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.home.HomeActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import start.AppRunner
import start.launchHome
import start.loadedAd
import start.remoteAdConfig

/**
 * The exit confirmation for a user who is not premium: the home screen's start preloads the native
 * ad that remote config places in "exist_dialog" (the AdMob stand-in loads it); back on the home
 * screen opens ExistAdDialog with that ad shown in its card; "cancel" keeps the app, "exit" leaves,
 * and the destroyed home screen releases the ad.
 */
@RunWith(AppRunner::class)
class ExistAdDialogTest {

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun backOnHomeAsksToExitOverTheNativeAd() {
        AppLifecycleTracker.activeCount = 0
        // What a remote-config fetch would bring: one native ad, placed in the exit dialog.
        remoteAdConfig("""{"native_exit":{"type":"native_admob","id":"ca-app-pub-0/2"}}""", """{"exist_dialog":["native_exit"]}""")
        val home = launchHome()
        // The SDK start-up and the load run on coroutines (DataStore on IO): wait for the ad.
        loadedAd("exist_dialog", 20_000)

        fun pressBack(): ExistAdDialog {
            home.get().onBackPressedDispatcher.onBackPressed()
            idle()
            return home.get().supportFragmentManager.findFragmentByTag("AdConfirmDialog") as ExistAdDialog
        }
        var dialog = pressBack()
        val card = dialog.requireView().findViewById<CardView>(R.id.card)
        assertEquals(View.VISIBLE, card.visibility)
        val adView = card.getChildAt(0) as NativeAdView
        assertEquals("Ad", (adView.headlineView as TextView).text.toString())
        assertFalse(home.get().isFinishing)

        // "Cancel" closes the dialog and keeps the home screen.
        val cancel = dialog.requireView().findViewById<TextView>(R.id.secondary_text)
        assertEquals("Cancel", cancel.text.toString())
        cancel.performClick()
        idle()
        assertTrue(dialog.isRemoving || dialog.dialog == null || !dialog.dialog!!.isShowing)
        assertFalse(home.get().isFinishing)

        // Back again, then "exit": the app leaves.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        dialog = pressBack()
        assertNotNull(dialog.requireView().findViewById<CardView>(R.id.card).getChildAt(0) as? NativeAdView)
        val exit = dialog.requireView().findViewById<TextView>(R.id.primary_text)
        assertEquals("Exit", exit.text.toString())
        exit.performClick()
        idle()
        assertTrue(home.get().isFinishing)
        // The home screen gone, its ad observer releases the exit ad (a new one loads next time).
        home.pause().stop().destroy()
        assertFalse(AdFactory.adsByPlacement["exist_dialog"]!!.first().isReady())
    }
}
