/*
 * A Function0 callback that clears one dialog reference on a VidmaAudioActivity and returns
 * Unit.INSTANCE. The index given at construction picks which reference is cleared.
 */
package app.audio.ui;

import com.synerix.android.vidma.player.preview.audio.VidmaAudioActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearActivityFieldAction implements Function0<Unit> {
    public final int index;
    public final VidmaAudioActivity activity;

    public ClearActivityFieldAction(VidmaAudioActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        switch (index) {
            case 0:
                activity.extraDialog = null;
                break;
            case 1:
                activity.playlistDialog = null;
                break;
            case 2:
                activity.timerDialog = null;
                break;
            // Any index other than 0, 1 or 2, including a negative one, clears the equalizer
            // dialog.
            default:
                activity.equalizerDialog = null;
                break;
        }
        return Unit.INSTANCE;
    }
}
