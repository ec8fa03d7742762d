/*
 * Fans out audio focus changes: each change is first stored in AudioFocusHelper.focusState, then
 * passed to every listener in AudioFocusHelper.focusListeners.
 */
package app.player3;

import android.media.AudioManager;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AudioFocusDispatcher implements AudioManager.OnAudioFocusChangeListener {
    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        AudioFocusHelper.focusState.setValue(Integer.valueOf(focusChange));
        // Iterating a copy-on-write list tolerates listeners being added or removed during
        // dispatch.
        Iterator it = ((CopyOnWriteArrayList) AudioFocusHelper.focusListeners.getValue()).iterator();
        while (it.hasNext()) {
            ((AudioManager.OnAudioFocusChangeListener) it.next()).onAudioFocusChange(focusChange);
        }
    }
}
