package app.ads2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.K_2
import app.ads.AdLoadIdleHandler
import app.audio.ui.AudioPlayerManager
import app.config.RemoteConfig
import app.configdata.RemoteConfigDefaults
import app.configtask.RemoteConfigFetchTask
import app.executors.DirectExecutor
import app.media2.GlobalConfig
import app.misc.ConfigSuccessHandler
import app.tls.AppHelper
import app.ui.style.CompletionListenerFactory
import com.synerix.android.vidma.player.FirstActivity
import com.bumptech.glide.f_2
import com.google.android.gms.internal.ads.h_2
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Tracks started activities process-wide so the app can tell when it comes back to the foreground
 * and when it goes to the background.
 */
object AppLifecycleTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so zero means no activity is
     * started.
     */
    @JvmField
    @Volatile
    var activeCount = 0
    @JvmField
    val lifecycleObserver = K_2()
    @JvmField
    var remoteConfigInitialized = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        System.currentTimeMillis()
    }

    override fun onActivityStarted(activity: Activity) {
        // Runs only when the app comes back from the background, and never for FirstActivity
        // itself, which would otherwise relaunch itself.
        if (activeCount == 0 && activity !is FirstActivity) {
            (activity as? FragmentActivity)?.let { fragmentActivity ->
                if (!AudioPlayerManager.isPlaying() && !GlobalConfig.isWebViewChecked) {
                    if (!GlobalConfig.isStartupDone) {
                        AdShowHelper.isAdShowing(fragmentActivity, "return_homepage_back_front")?.let {
                            try {
                                if (AdFactory.isShowGapPassed() && !GlobalConfig.isDiscoverReady()) {
                                    val intent = Intent(fragmentActivity, FirstActivity::class.java)
                                    intent.putExtra("channel_key", "channel_ad_back_home")
                                    fragmentActivity.startActivity(intent)
                                    // Passing zero for both animations makes the switch to
                                    // FirstActivity show no transition.
                                    fragmentActivity.overridePendingTransition(0, 0)
                                }
                            } catch (e: Throwable) {
                                // A failure while launching is handed to wrapFailure instead of
                                // escaping the lifecycle callback.
                                AppHelper.wrapFailure(e)
                            }
                        }
                    }
                }
                // This flag is cleared on every return to the foreground, even when audio or the
                // WebView check skipped the launch, so it suppresses only one return.
                GlobalConfig.isStartupDone = false
            }
        }
        // The count rises only after the zero check, so that check sees the state before this
        // start.
        activeCount++
        if (!remoteConfigInitialized) {
            // The flag is set before the call so the remote config setup runs once per process, on
            // the first started activity.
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
        // When starts and stops are balanced, reaching zero here means the app has gone to the
        // background.
        activeCount--
        if (activeCount == 0) {
            if (activity is FragmentActivity) {
                if (AdShowHelper.isAdShowing(
                        activity,
                        "return_homepage_back_front"
                    ) == null
                ) {
                    if (!GlobalConfig.isDiscoverReady()) {
                        // The idle handler on this thread's queue delays ad loading until the
                        // queue has no pending work.
                        Looper.myQueue()
                            .addIdleHandler(
                                AdLoadIdleHandler(
                                    1,
                                    f_2.m("return_homepage_back_front")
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
        val remoteConfig = RemoteConfig.getInstance()
        val settingsBuilder = h_2(1)
        // The interval is in seconds: 3600 s is one hour between fetches.
        val minimumFetchInterval = 3600L
        if (minimumFetchInterval < 0L) {
            throw IllegalArgumentException(
                "Minimum interval between fetches has to be a non-negative number. $minimumFetchInterval is an invalid argument"
            )
        }
        settingsBuilder.b = minimumFetchInterval
        val settings = h_2()
        settings.a = settingsBuilder.a
        settings.b = settingsBuilder.b
        // The settings are applied asynchronously on the config executor, and nothing here waits
        // for them.
        Tasks.call(remoteConfig.executor, RemoteConfigFetchTask(remoteConfig, 2, settings))

        val context = remoteConfig.context
        val map = HashMap<String, String>()
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                // defaults XML resource
                val xml = resources.getXml(2132213766)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                // An entry is a key text plus a value text. For example,
                // <entry><key>a</key><value>b</value></entry> gives map["a"] = "b". tagName is
                // cleared at each end tag, so whitespace between tags is never read as a key or a
                // value.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                map[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            // These are reset after every entry so a half-filled entry cannot
                            // carry into the next one.
                            key = null
                            value = null
                        }
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            // Entries read before a parse error stay in the map and are still applied below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        val defaults = try {
            val builder = RemoteConfigDefaults.newBuilder()
            builder.configsJson = JSONObject(map)
            builder.build()
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            // The task built here is discarded, and defaults stays null, so the cache write is
            // skipped.
            Tasks.forResult<Void>(null)
            null
        }
        if (defaults != null) {
            // ConfigSuccessHandler runs only after the defaults are stored, on the thread that
            // completes the put.
            remoteConfig.defaultConfigsCache.put(defaults)
                .onSuccessTask(DirectExecutor.INSTANCE, ConfigSuccessHandler(15))
        }

        // The fetch starts without waiting for the defaults write above.
        remoteConfig.fetchAndActivate().addOnCompleteListener(CompletionListenerFactory(1))
    }
}
