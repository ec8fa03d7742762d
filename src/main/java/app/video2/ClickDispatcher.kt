/*
 * Serves as one click listener whose action is chosen by caseIndex. Each branch casts target to
 * the type it needs, such as a fragment, an activity or a custom view. Depending on the index, a
 * click opens this app's system settings page or evaluates a script in a login web view. Other
 * indexes finish an activity, swap the player controller for the speed panel, or clear an editor
 * and raise the keyboard. The rest toggle a lock icon, forward the click, or reset an equalizer to
 * its first presets.
 */
package app.video2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import app.facebook.FacebookLoginClient
import app.script.ScriptLoader
import com.synerix.android.player.PlayerActivity
import com.synerix.android.player.base.widget.FDEditorViewContainer
import com.synerix.android.player.view.ChangePlaySpeedView
import com.synerix.android.player.view.PlayExtControlView
import com.synerix.android.vidma.player.house.HouseFamilyActivity
import com.synerix.android.vidma.player.preview.gesture.GestureControlConstraintLayout
import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView
import com.synerix.android.vidma.player.preview.view.EqualizerLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.synerix.android.vidma.player.R
import app.util3.AppHelpers

/**
 * target is typed Any and cast inside each branch. A caseIndex paired with the wrong target
 * therefore fails with ClassCastException on click, not when the listener is built.
 */
class ClickDispatcher(val caseIndex: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The package URI built from the fragment's own context points the settings intent
                // at this app's details page.
                val outerFragment = target as VideoFragment
                Uri.fromParts("package", outerFragment.requireContext().packageName, null)
                    .let { uri ->
                        intent.data = uri
                        // runCatching discards any exception from startActivity, so when no
                        // activity can handle the intent, the click has no effect.
                        runCatching {
                            outerFragment.startActivity(intent)
                        }
                        Unit
                    }
            }
            1 -> {
                target as FacebookLoginClient
                // The loaded script text is cached in currentUrl, so it is read only once. A load
                // failure stores "", which makes the next click try loading again.
                if (target.currentUrl.isNullOrEmpty()) {
                    val i18ns = try {
                        ScriptLoader.load("detect_fb_login.js")
                    } catch (e: Exception) {
                        null
                    }
                    target.currentUrl = i18ns ?: ""
                }
                val url = target.currentUrl
                if (url != null) {
                   // The script runs with no result callback. A null webView skips it.
                   target.webView?.evaluateJavascript(url, null)
                }
            }
            2 -> {
                (target as HouseFamilyActivity).finish()
            }
            3 -> {
                val outerActivity = target as PlayerActivity

                // The controller is hidden before being disabled, so it doesn't stay on screen
                // behind the speed panel. These two lookups tolerate a missing view, but the next
                // two do not and throw if their view is absent.
                outerActivity.findViewById<PlayerView>(2131428390)?.hideController()
                outerActivity.findViewById<PlayerView>(2131428390)?.setUseController(false)
                outerActivity.findViewById<ChangePlaySpeedView>(R.id.change_play_speed_content).setVisibility(View.VISIBLE)
               // INVISIBLE keeps the control bar's layout space, unlike GONE.
               outerActivity.findViewById<PlayExtControlView>(2131428388).setVisibility(View.INVISIBLE)
            }
            4 -> {
                val outer = target as FDEditorViewContainer

                outer.mEditorView.setText(outer.defaultTextAfterClear)
                // Focus comes first because the input method raises the keyboard for the focused
                // view.
                outer.mEditorView.requestFocus()
                val context = outer.mEditorView.context
                val editorView = outer.mEditorView
                // show the soft keyboard for the editor
                if (AppHelpers.isLoggable(Log.INFO)) {
                    Log.i("ContextExt", "method->showKeyBoard")
                }
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(editorView, 2)
            }
            5 -> {
                (target as ChangePlaySpeedView).hidePanel()
            }
            6 -> {
                val outer = target as PlayExtControlView

                // Any state other than VISIBLE, whether INVISIBLE or GONE, turns visible. VISIBLE
                // turns invisible.
                if (outer.findViewById<ImageView>(R.id.ivLock).visibility != View.VISIBLE) {
                    outer.findViewById<ImageView>(R.id.ivLock).setVisibility(View.VISIBLE)
                } else {
                   outer.findViewById<ImageView>(R.id.ivLock).setVisibility(View.INVISIBLE)
                }

                // Either toggle queues an empty message with what = 0 after 4000 ms. Nothing
                // earlier is removed first, so repeated clicks queue one message each. A null
                // myHandler skips this step.
                outer.myHandler?.sendEmptyMessageDelayed(0, 4000L)
            }
            7 -> {
                GestureControlConstraintLayout.DEFAULT_FLAG
                val outer = (target as GestureControlConstraintLayout)
                // The original clicked view is forwarded, so the outer listener sees the real
                // source.
                outer.clickListener?.onClick(view)
            }
            8 -> {
                val outer = target as GestureControlVideoView
                // While gestures are locked, a click becomes a single tap for the tap controller,
                // and the outer click listener never receives it.
                if (outer.gestureLocked) {
                    val tapController = outer.gestureTapController
                    tapController?.onSingleTap()
                } else {
                    val listener = outer.clickListener
                    listener?.onClick(view)
                }
            }
            else -> {
                // Every caseIndex outside 0–8 resets the equalizer. When a change listener is
                // null, the slider still moves but the strength isn't sent. Empty preset lists
                // skip their selection. The save button is updated last, so it reflects the fully
                // reset state.
                val it = target as EqualizerLayout

                it.binding.volumeSeekBar.setProgress(0)
                val volumeChangeListener = it.getOnEqualizerChangeListener()
                if (volumeChangeListener != null) {
                    volumeChangeListener.setVirtualizerStrength(0)
                }
                it.binding.bassSeekBar.setProgress(0)
                val listener = it.getOnEqualizerChangeListener()
                if (listener != null) {
                    listener.setBassBoostStrength(0)
                }
                val firstPreset = it.reverbPresets.firstOrNull()
                if (firstPreset != null) {
                    it.selectReverb(firstPreset, false)
                }
                val presetFirst = it.presets.firstOrNull()
                if (presetFirst != null) {
                    EqualizerLayout.selectPreset(it, presetFirst, false)
                }
                it.updateSaveButton()
            }
        }
    }
}

/** The Facebook login page's web view: the one of the login screen the client serves. */
private val FacebookLoginClient.webView get() = activity.webView
