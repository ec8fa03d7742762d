package start

import android.Manifest
import android.app.Application
import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.audio.ui.AudioPlayerManager
import app.library.ui.AudioFragment
import app.library.ui.AudioListFragment
import com.synerix.android.vidma.player.home.HomeActivity
import com.synerix.android.vidma.player.preview.audio.VidmaAudioActivity
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Two songs on the test device (files in two folders and their MediaStore rows, as the media
 * scanner leaves them) and the way a user reaches them: the app's Home, its Music tab, a tap on a
 * song. Tests using it play through [DeviceSpeaker].
 */
object DeviceSongs {
    const val FIRST = "Alpha Song.wav"
    const val SECOND = "Beta Tune.wav"

    fun app(): Application = ApplicationProvider.getApplicationContext()

    /** Grants the music permission as the user would, puts the two songs on the device, opens Home's Music tab. */
    fun openMusicTab(seconds: Int = 20, granted: Boolean = true): HomeActivity {
        if (granted) shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        FakeMediaStore.install()
        // A fresh start of the app: no click of an earlier test (on its own clock) is remembered.
        app.tls.ClickExtensions::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        val root = Environment.getExternalStorageDirectory()
        FakeMediaStore.addAudio(File(root, "Music"), FIRST, "Ann", "First", seconds)
        FakeMediaStore.addAudio(File(root, "Other"), SECOND, "Bob", "Second", seconds)
        homeScreen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = homeScreen.get()
        DeviceVideos.idle(2)
        DeviceVideos.click(home.window.decorView, "Music")
        if (granted) waitFor { songList(home)?.getListAdapter()?.itemCount == 2 } else DeviceVideos.idle(1)
        return home
    }

    /** The Home screen [openMusicTab] started, to take it to the background and back. */
    lateinit var homeScreen: org.robolectric.android.controller.ActivityController<HomeActivity>

    fun musicTab(home: HomeActivity) = home.supportFragmentManager.findFragmentByTag("AudioFragment") as AudioFragment

    fun songList(home: HomeActivity): AudioListFragment? =
        (home.supportFragmentManager.findFragmentByTag("AudioFragment") as AudioFragment?)
            ?.childFragmentManager?.fragments?.filterIsInstance<AudioListFragment>()?.firstOrNull { it.view != null }

    /** Taps the song's row in the Music tab and opens the player the tap starts; waits until it plays. */
    fun tapSong(home: HomeActivity, name: String): VidmaAudioActivity {
        DeviceVideos.click(songList(home)!!.requireView(), name)
        DeviceVideos.idle(1)
        val intent = shadowOf(home).nextStartedActivity
        val controller = Robolectric.buildActivity(VidmaAudioActivity::class.java, intent).setup()
        // An interstitial shown at the player's start is a screen of its own over it: closing it
        // brings the player back to the front.
        if (controller.get().interstitialShown) controller.pause().resume()
        waitFor { playing(name) }
        return controller.get()
    }

    /** Taps [icon] on the music player and gives the sheet that it shows under [tag]. */
    inline fun <reified T> sheet(player: VidmaAudioActivity, icon: android.view.View, tag: String): T {
        icon.performClick()
        DeviceVideos.idle(1)
        return player.supportFragmentManager.findFragmentByTag(tag) as T
    }

    /** The player plays [name] and its position has moved on. */
    fun playing(name: String): Boolean =
        AudioPlayerManager.currentItem.value?.displayName == name && AudioPlayerManager.isPlaying() &&
            (AudioPlayerManager.mediaPlayer?.currentPosition ?: 0) > 0

    /** Idles the main looper and waits in real time (the player's and the queries' threads) until [condition] holds, at most 20 s. */
    fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) return false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        return true
    }

    /** Clicks are debounced app-wide; a user's next click comes later. */
    fun later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
