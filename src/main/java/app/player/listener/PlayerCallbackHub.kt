/*
 * Routes subtitle-panel events by kind. With kind 8 the target is the video activity and each
 * event drives it directly. Any other kind treats the target as the subtitle dialog fragment and
 * relays the event to that dialog's listener, which is read fresh on every call, so events
 * arriving while it is null are dropped. onDismiss does nothing for kind 8; other kinds open the
 * system document picker from the fragment.
 */
package app.player.listener

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import scopes.AppScopes
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import app.subtitle.ActivityResultDialog as DocumentPickerFragment
import app.subtitle.SubtitleListener as PlaybackListener
import app.data.SubtitleBean
import app.player.ui2.updateRecordIndex

class PlayerCallbackHub(@JvmField val kind: Int, @JvmField var target: Any?) :
    PlaybackListener {

    /**
     * Kind 4 is not 8, so this instance takes the dialog path and needs target set to the dialog
     * before any event, or the cast throws.
     */
    constructor() : this(4, null)

    private fun reset() {
    }

    override fun onSubtitleAdded(subtitle: SubtitleBean?) {
        when (kind) {
            8 -> {
                // Kind 8 ignores a null subtitle, while other kinds forward null to the listener
                // unchanged.
                if (subtitle != null) {
                    val activity = this.target as VidmaVideoActivity
                    activity.showMessage(subtitle.displayName)
                    activity.loadSubtitle(subtitle)
                }
            }
            else -> {
                val listener = (target as DocumentPickerFragment).listener
                listener?.onSubtitleAdded(subtitle)
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        when (kind) {
            8 -> {
                val activity = this.target as VidmaVideoActivity
                // The activity receives the inverse of the flag, and a true event also stops the
                // current subtitle track.
                VidmaVideoActivity.updateSubtitleVisibility(activity, !visible)
                if (visible) {
                    VidmaVideoActivity.stopSubtitleTrack(activity)
                }
            }
            else -> {
                val listener = (target as DocumentPickerFragment).listener
                listener?.onVisibilityChanged(visible)
            }
        }
    }

    override fun onProgressChanged(progress: Int) {
        when (kind) {
            8 -> {
                val activity = this.target as VidmaVideoActivity
                // Any exception from updating the labels is swallowed, so a failed update never
                // reaches the caller.
                runCatching {
                    activity.updateTimeLabels(progress, false)
                }
            }
            else -> {
                val listener = (target as DocumentPickerFragment).listener
                listener?.onProgressChanged(progress)
            }
        }
    }

    override fun onIndexSelected(index: Int) {
        when (kind) {
            8 -> {
                val activity = this.target as VidmaVideoActivity
                VidmaVideoActivity.postProgress(activity, index)
                // Saving the record index is launched on the default scope without waiting, so
                // this method returns before the save finishes.
                AppScopes.defaultScope.launch { activity.updateRecordIndex(index) }
            }
            else -> {
                val listener = (target as DocumentPickerFragment).listener
                listener?.onIndexSelected(index)
            }
        }
    }

    override fun onLocalLoad() {
        when (kind) {
            8 -> {
                VidmaVideoActivity.showSearchSubtitleDialog(this.target as VidmaVideoActivity)
            }
            else -> {
                // Without a listener the request is dropped silently.
                val listener = (target as DocumentPickerFragment).listener ?: return
                listener.onLocalLoad()
            }
        }
    }

    override fun onOnlineLoad() {
        when (kind) {
            8 -> {
                VidmaVideoActivity.stopSubtitleTrack(this.target as VidmaVideoActivity)
            }
            else -> {
                val listener = (target as DocumentPickerFragment).listener ?: return
                listener.onOnlineLoad()
            }
        }
    }

    override fun onDismiss() {
        if (kind != 8) {
            val fragment: Fragment = target as DocumentPickerFragment
            val result = runCatching {
                val intent = Intent("android.intent.action.OPEN_DOCUMENT")
                intent.type = "*/*"
                fragment.startActivityForResult(intent, 123)
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                // A failure to launch the picker, such as no app handling the intent, is reported
                // to Crashlytics instead of crashing.
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }
    }

}

/** The subtitle dialog's own listener, which the kind-9 hub forwards to (the activity's kind-8 hub). */
private val DocumentPickerFragment.listener: PlaybackListener?
    get() = loadConfirmedSubtitle as PlaybackListener?
