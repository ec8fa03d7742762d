/*
 * Holds shared audio focus state: the AudioManager and focus request, which start null and must be
 * assigned from outside, the last focus change value, a lazily created listener list and the
 * single dispatcher that fans changes out. requestFocus uses the prepared AudioFocusRequest on API
 * 26 and newer, and below that the older call that registers the dispatcher.
 */
package app.player3;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AudioFocusHelper {
    public static AudioManager audioManager;
    public static AudioFocusRequest audioFocusRequest;
    public static final MutableLiveData<Integer> focusState = new MutableLiveData<>(1);
    /**
     * The list is created on its first read, and the same instance is returned on every later
     * read.
     */
    public static final kotlin.Lazy<CopyOnWriteArrayList<AudioManager.OnAudioFocusChangeListener>> focusListeners = kotlin.LazyKt.lazy(CopyOnWriteArrayList::new);
    public static final Handler handler = new Handler();
    public static final AudioFocusDispatcher focusDispatcher = new AudioFocusDispatcher();

    public static void requestFocus() {
        // On API 26 and newer nothing happens unless both audioFocusRequest and audioManager are
        // set; there is no fallback to the older call.
        if (Build.VERSION.SDK_INT >= 26) {
            AudioFocusRequest audioFocusRequest = AudioFocusHelper.audioFocusRequest;
            if (audioFocusRequest != null) {
                AudioManager audioManager = AudioFocusHelper.audioManager;
                if (audioManager != null) {
                    audioManager.requestAudioFocus(audioFocusRequest);
                    return;
                }
                return;
            }
            return;
        }
        AudioManager audioManager2 = audioManager;
        if (audioManager2 != null) {
            audioManager2.requestAudioFocus(focusDispatcher, 3, 2);
        }
    }
}
