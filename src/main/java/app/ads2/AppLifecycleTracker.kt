/*
 * Counts started activities so it can tell when the app comes back to the foreground and when it
 * goes to the background. It reacts to each change with the same ad placement. When the count
 * rises from zero on an activity other than FirstActivity, it may show the ad and relaunch
 * FirstActivity. When the count falls to zero, it tries the ad again and, if none is returned,
 * queues an idle-time ad load. The first start of any activity also sets up and fetches Firebase
 * Remote Config, once per process.
 */
package app.ads2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.ads.AdLoadIdleHandler
import app.audio.ui.AudioPlayerManager
import app.media2.GlobalConfig
import app.util3.AppHelpers
import com.synerix.android.vidma.player.FirstActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object AppLifecycleTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Activities between onActivityStarted and onActivityStopped; zero means no activity is
     * visible.
     */
    @JvmField
    @Volatile
    var activeCount = 0
    @JvmField
    val lifecycleObserver = MutableLiveData<Any?>()
    /**
     * Set on the first start so that remoteConfigTask runs only once per process.
     */
    @JvmField
    var remoteConfigInitialized = false

    // The tracker itself, as App registers it.
    @JvmStatic
    val instance: AppLifecycleTracker
        get() = this

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        System.currentTimeMillis()
    }

    override fun onActivityStarted(activity: Activity) {
        // The count is tested before the increment below, so only a start from zero enters this
        // branch. An app launch and a return from the background both start from zero.
        if (activeCount == 0 && activity !is FirstActivity) {
            (activity as? FragmentActivity)?.let { fragmentActivity ->
                if (!AudioPlayerManager.isPlaying() && !GlobalConfig.isWebViewChecked) {
                    // isStartupDone suppresses the ad on one foreground entry only, because the
                    // line after this block clears it on every entry made through a
                    // FragmentActivity.
                    if (!GlobalConfig.isStartupDone) {
                        AdShowHelper.showAd(fragmentActivity, "return_homepage_back_front")?.let {
                            try {
                                // The relaunch happens only when showAd returned non-null, the
                                // show gap has passed and discover is not ready.
                                if (AdFactory.isShowGapPassed() && !GlobalConfig.isDiscoverReady()) {
                                    val intent = Intent(fragmentActivity, FirstActivity::class.java)
                                    intent.putExtra("channel_key", "channel_ad_back_home")
                                    fragmentActivity.startActivity(intent)
                                    // Zero enter and exit animations make the switch to
                                    // FirstActivity instant.
                                    fragmentActivity.overridePendingTransition(0, 0)
                                }
                            } catch (e: Throwable) {
                                // A failure while launching is wrapped in a Result instead of
                                // escaping the lifecycle callback.
                                Result.failure<Unit>(e)
                            }
                        }
                    }
                }
                GlobalConfig.isStartupDone = false
            }
        }
        // Incremented after the zero check so the check sees the count from before this activity.
        activeCount++
        if (!remoteConfigInitialized) {
            remoteConfigInitialized = true
            remoteConfigTask()
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityPostPaused(activity: Activity) {
        super.onActivityPostPaused(activity)
    }

    override fun onActivityPostResumed(activity: Activity) {
        super.onActivityPostResumed(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // Example: A starts (1), B starts (2), A stops (1), B stops (0); only B's stop reaches the
        // branch below.
        activeCount--
        if (activeCount == 0) {
            if (activity is FragmentActivity) {
                // The idle-handler fallback below runs only when showAd returns null.
                if (AdShowHelper.showAd(
                        activity,
                        "return_homepage_back_front"
                    ) == null
                ) {
                    if (!GlobalConfig.isDiscoverReady()) {
                        // The handler runs once the calling thread's message queue is idle.
                        // Lifecycle callbacks run on the main thread, so this is the main looper's
                        // queue.
                        Looper.myQueue()
                            .addIdleHandler(
                                AdLoadIdleHandler(
                                    1,
                                    listOf("return_homepage_back_front")
                                )
                            )
                    }
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    // Applies the fetch interval and the XML defaults, then fetches and activates the remote config.
    private fun remoteConfigTask() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The interval is in seconds: 3600 s is one hour between fetches. The settings and the
        // defaults are applied asynchronously, and nothing here waits for them.
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build()
        )
        // defaults XML resource
        remoteConfig.setDefaultsAsync(2132213766)
        // The completion listener only logs whether the task succeeded, and only when the
        // AppHelpers check on Log.INFO passes.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (AppHelpers.isAtLeastTwo(Log.INFO)) {
                Log.i("AppLifecycleTracker", "remote config fetchAndActivate: ${task.isSuccessful}")
            }
        }
    }
}
