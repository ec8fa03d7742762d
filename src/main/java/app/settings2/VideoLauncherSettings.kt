package app.settings2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import app.audio.ui.AudioPlayerManager
/* library copy imports (not built):
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.components.ComponentContainer
import app.components.ComponentProvider
*/
import app.media2.GlobalConfig
import app.media3.MediaInfo2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import androidx.core.app.NotificationManagerCompat
import app.player.ui2.PlaylistManager
import app.tls.AppHelper
/* library copy imports (not built):
import app.ui.styles.SummaryProvider
*/
import app.util3.AppHelpers
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
/* library copy imports (not built):
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.l3_2
import com.google.android.gms.internal.measurement.o3
import com.google.android.gms.internal.measurement.q3
import com.google.android.gms.internal.measurement.u3
import com.google.android.gms.internal.measurement.w3_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
*/

/**
 * The Application constructor uses kind 10, which get() serves from its else branch.
 */
class VideoLauncherSettings(
    val kind: Int
) : Callback {
    companion object {
        var instance: VideoLauncherSettings? = null

        fun startVideoActivity(
            context: Context,
            from: String?,
            entrance: String?,
            data: List<MediaInfo2>,
            showDuration: Boolean,
            index: Int
        ) {
            // The nav-bar flag is set even when the libraries fail to load and nothing is
            // launched.
            GlobalConfig.navBarLiveData.value = true
            if (AppHelper.loadAvLibraries(context)) {
                // Only an Activity can receive a result, so request code 4097 is used there; other
                // contexts start without one.
                if (context is Activity) {
                    val intent =
                        createVideoIntent(context, from, entrance, data, showDuration, index)
                    context.startActivityForResult(intent, 4097)
                } else {
                    context.startActivity(
                        createVideoIntent(
                            context,
                            from,
                            entrance,
                            data,
                            showDuration,
                            index
                        )
                    )
                }
            }
        }

        fun startVideoFromList(
            context: Context,
            data: List<MediaInfo2>,
            index: Int,
            from: String?,
            entrance: String?
        ) {
            // A null showDuration value defaults to true and travels as key_resume_at_breakpoint.
            val showDuration = GlobalConfig.showDurationLiveData.value as Boolean? ?: true
            startVideoActivity(
                context,
                from,
                entrance,
                data,
                showDuration,
                index
            )
        }

        fun createVideoIntent(
            context: Context,
            from: String?,
            entrance: String?,
            data: List<MediaInfo2>,
            showDuration: Boolean,
            index: Int
        ): Intent {
            // The reset runs whenever an intent is built, even if that intent is never started.
            AudioPlayerManager.reset()
            // Orientation is 0 unless index is below data.size and both sourceType and flags are
            // positive; then it is 1 if sourceType exceeds flags, else 2. Example: 1920 and 1080
            // give 1; 1080 and 1920 give 2.
            val orientation = if (data.size > index) {
                val item = data[index]
                if (item.sourceType > 0 && item.flags > 0) {
                    if (item.sourceType > item.flags) {
                        1
                    } else {
                        2
                    }
                } else {
                    0
                }
            } else {
                0
            }
            if (AppHelpers.isAtLeastTwo(2)) {
                Log.v("VidmaVideoActivity", "newIntent orientation $orientation")
            }
            val intent = Intent(context, VidmaVideoActivity::class.java)
            intent.putExtra("key_orientation", orientation)
            intent.putExtra("key_resume_at_breakpoint", showDuration)
            intent.putExtra("key_from", from)
            intent.putExtra("key_entrance", entrance)
            // The list and start index go to PlaylistManager, not into the intent; only
            // orientation, the resume flag and the from and entrance strings travel as extras.
            PlaylistManager.setPlaylist(index, data)
            return intent
        }
    }

    constructor(application: Application) : this(10) {
        // A stored true is synced to the system's notification setting; a stored false is never
        // changed here.
        if (application.getSharedPreferences("common_sp", 0)
                .getBoolean("download_notification_enabled", true)
        ) {
            val notificationEnabled = NotificationManagerCompat.from(application)
                .areNotificationsEnabled()
            application.getSharedPreferences("common_sp", 0).edit()
                .putBoolean("download_notification_enabled", notificationEnabled).apply()
        }
    }

    /* Library copy, not built: the Firebase analytics-connector component factory, GMS measurement
     * flag suppliers and androidx.preference summary provider that the decompiler merged in. The
     * app uses this class for its launch helpers, the notification sync and as an okhttp Callback.
    override fun createComponent(
        container: ComponentContainer
    ): Any = AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)

    override fun get(): Any? = when (kind) {
        0 -> {
            o3.b.get()
            q3.a.a() as Boolean
        }
        1 -> {
            d3_2.b.get()
            f3_2.s0.a() as String
        }
        2 -> {
            d3_2.b.get()
            f3_2.j.a() as String
        }
        3 -> {
            j3_2.b.get()
            l3_2.b.a() as Boolean
        }
        4 -> {
            d3_2.b.get()
            (f3_2.T.a() as Long).toInt()
        }
        5 -> {
            d3_2.b.get()
            (f3_2.z.a() as Long).toInt()
        }
        else -> {
            u3.b.get()
            w3_2.b.a() as Boolean
        }
    }

    override fun provideSummary(preference: Preference): CharSequence? {
        val value = (preference as ListPreference).a.getString(2132017640)
        return if (TextUtils.isEmpty(null)) {
            value
        } else {
            null
        }
    }
    */

    override fun onFailure(call: Call, error: java.io.IOException) {
        return
    }

    override fun onResponse(call: Call, res: Response) {
        res.close()
        return
    }

}
