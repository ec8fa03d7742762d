/*
 * One click listener class serves several player controls, and the index fixed at construction
 * picks what a click does on the video activity. Index 0 toggles play/pause and schedules hiding
 * the controls. Indexes 1 and 2 log the same event and then open the equalizer in its two forms.
 * Index 3 goes back, 4 schedules hiding the controls, 5 and 7 call toggleScreenLock with false and
 * true, 6 toggles the controls, and any other index behaves like 7.
 */
package app.player.ui2;

import android.view.View;

import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity;

public final class ControlClickListener implements View.OnClickListener {
    public final int index;
    public final VidmaVideoActivity activity;

    public ControlClickListener(VidmaVideoActivity videoActivity, int i) {
        this.index = i;
        this.activity = videoActivity;
    }

    @Override
    public final void onClick(View view) {
        VidmaVideoActivity videoActivity = this.activity;
        switch (this.index) {
            case 0:
                int i = VidmaVideoActivity.DEFAULT_ORIENTATION;
                videoActivity.togglePlayPause(false);
                videoActivity.scheduleHideControls();
                return;
            case 1:
                int i2 = VidmaVideoActivity.DEFAULT_ORIENTATION;
                com.bumptech.glide.AppUtils.logEvent("vp_2_2_videoplayer_func_equalizer_tap");
                videoActivity.showEqualizer(true);
                return;
            case 2:
                int i3 = VidmaVideoActivity.DEFAULT_ORIENTATION;
                com.bumptech.glide.AppUtils.logEvent("vp_2_2_videoplayer_func_equalizer_tap");
                videoActivity.showEqualizerInSettings(true);
                return;
            case 3:
                int i4 = VidmaVideoActivity.DEFAULT_ORIENTATION;
                // Going through the back dispatcher lets any registered back callbacks handle the
                // press before the activity's default handling.
                videoActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 4:
                int i5 = VidmaVideoActivity.DEFAULT_ORIENTATION;
                videoActivity.scheduleHideControls();
                return;
            case 5:
                int i6 = VidmaVideoActivity.DEFAULT_ORIENTATION;
                videoActivity.toggleScreenLock(false);
                return;
            case 6:
                // Taps are ignored only when getHasCc is false and a media player exists. With no
                // player, or after PlayerEventListener.onError sets hasCc, the controls toggle.
                if (!videoActivity.getHasCc() && videoActivity.getMediaPlayer() != null) {
                    return;
                }
                // Any queued 1002 message is dropped first so it cannot act after the visibility
                // flip.
                videoActivity.getUiHandler().removeMessages(1002);
                videoActivity.setControlsVisible(!videoActivity.getControlsShown());
                return;
            case 7:
                int i8 = VidmaVideoActivity.DEFAULT_ORIENTATION;
                videoActivity.toggleScreenLock(true);
                return;
            default:
                int i7 = VidmaVideoActivity.DEFAULT_ORIENTATION;
                videoActivity.toggleScreenLock(true);
                return;
        }
    }
}
