/*
 * Handles one kind of broadcast per instance, chosen by the type passed to the constructor. Type 0
 * reads the speech recognizer's supported languages from the result extras into supportedLanguages
 * and logs whether the default locale is among them. Types 1 and 3 mirror screen off and on events
 * into shared state objects. Type 2 and all other values record the HDMI audio plug state into
 * static fields. The receiver keeps no state of its own; every branch writes to objects held
 * outside it.
 */
package app.brasatro

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.LocaleList
import android.speech.RecognizerIntent
import android.text.TextUtils
import android.util.Log
import app.screen.ReceiverState
import app.util.ClipboardUtils
import app.util5.AppUtils
import com.google.android.gms.internal.ads.cu
import com.google.android.gms.internal.ads.l4_2

class MediaEventReceiver(val type: Int): BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when(type) {
            0 -> {
                // With true, a missing result bundle is replaced by an empty one, so the key check
                // simply fails instead of hitting null.
                val extras = getResultExtras(true)
                if (extras.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
                    val supportedLang = extras.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)
                    // A null or empty list leaves the previously stored languages in place.
                    if (!supportedLang.isNullOrEmpty()) {
                        supportedLanguages.clear()
                        supportedLanguages.addAll(supportedLang)
                    }
                    // Builds "language-country" from the first default locale, for example
                    // "en-US". zh-TW and zh-CN are mapped to cmn-Hant-TW and cmn-Hans-CN before
                    // the contains check.
                    val defLang = LocaleList.getDefault().get(0).run { "$language-$country" }.let {
                        if (TextUtils.equals("zh-TW", it)) {
                            "cmn-Hant-TW"
                        } else if (TextUtils.equals("zh-CN", it)) {
                            "cmn-Hans-CN"
                        } else {
                            it
                        }
                    }
                    val singleResult =  "support $defLang = ${supportedLanguages.contains(defLang)}.($supportedLanguages)"
                        // Logs only while ClipboardUtils.enabledFlag is set.
                        if (ClipboardUtils.enabledFlag) Log.d("Nova::", singleResult)
                }
            }
            1 -> {
                if (intent.action == Intent.ACTION_SCREEN_OFF) {
                    // update is called first, with the current pendingFlag passed back unchanged,
                    // and then screenOff is stored.
                    ReceiverState.instance.update(true, ReceiverState.instance.pendingFlag)
                    ReceiverState.instance.screenOff = true
                } else if (intent.action == Intent.ACTION_SCREEN_ON) {
                    ReceiverState.instance.update(false, ReceiverState.instance.pendingFlag)
                    ReceiverState.instance.screenOff = false
                }
            }
            2 -> {
                if (intent.action === AudioManager.ACTION_HDMI_AUDIO_PLUG) {
                    // A missing extra reads as -1 and matches no branch. AudioManager defines 0 as
                    // unplugged and 1 as plugged.
                    when (intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1)) {
                        // Unplugged is recorded as 1 and plugged as 2.
                        0 -> {
                            AppUtils.version = 1
                        }
                        1 -> {
                            AppUtils.version = 2
                        }
                        else -> {}
                    }
                }
            }
            3 -> {
                if (intent.action == Intent.ACTION_SCREEN_OFF) {
                    // Same order as type 1, applied to cu.d: a is called with the current c, then
                    // b is set.
                    cu.d.a(true, cu.d.c)
                    cu.d.b = true
                } else if (intent.action == Intent.ACTION_SCREEN_ON) {
                    cu.d.a(false, cu.d.c)
                    cu.d.b = false
                }

            }
            else -> {
                // Any type outside 0 to 3 records the plug state in l4_2.b, using the same values
                // 1 and 2 as type 2.
                if (intent.action === AudioManager.ACTION_HDMI_AUDIO_PLUG) {
                    when (intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1)) {
                        0 -> {
                            l4_2.b = 1
                        }
                        1 -> {
                            l4_2.b = 2
                        }
                        else -> {}
                    }
                }
            }
        }
    }

}
