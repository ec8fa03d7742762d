/*
 * Forwards player callbacks for completion, errors, info codes, finished seeks and size changes to
 * the video activity that owns the listener. It sets the getHasCc flag to true on an error and to
 * false on info codes 3 or 10002, and ControlClickListener checks that flag before toggling the
 * controls. Every boolean callback here returns false.
 */
package app.player.ui2;

import android.util.Log;

import com.synerix.android.media.player.IMediaPlayer;
import com.synerix.android.vidma.player.App;
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity;

import app.tls.AppHelper;
import app.ads3.AdTimerState;
import app.prefs.PreferenceKeys;
import app.prefs.PrefsKtKt;
import app.media2.GlobalConfig;
import app.util3.AppHelpers;

public final class PlayerEventListener implements IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener {
    public final VidmaVideoActivity activity;

    public PlayerEventListener(VidmaVideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        VidmaVideoActivity videoActivity = this.activity;
        int i = VidmaVideoActivity.DEFAULT_ORIENTATION;
        videoActivity.togglePlayPauseIcon(false);
        if (AppHelpers.isLoggable(Log.VERBOSE)) {
            Log.v("VidmaVideoActivity", "onCompletion");
        }
        videoActivity.updateProgressUi(true);
        videoActivity.setControlsVisible(false);
        videoActivity.updateWatchHistory();
        // Message 1004 goes to the UI handler only when the activity is still present, not
        // destroyed, and AdTimerState is not active. In every case GlobalConfig.isWebViewChecked
        // ends up false.
        if (AppHelper.isActivityGone(videoActivity) || videoActivity.getDestroyed() || AdTimerState.isActive()) {
            if (GlobalConfig.isWebViewChecked) {
                GlobalConfig.isWebViewChecked = false;
            }
        } else {
            videoActivity.getUiHandler().sendEmptyMessage(1004);
            if (GlobalConfig.isWebViewChecked) {
                GlobalConfig.isWebViewChecked = false;
            }
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i2) {
        int i3 = VidmaVideoActivity.DEFAULT_ORIENTATION;
        // The log message is built only when error logging is enabled.
        if (AppHelpers.isLoggable(Log.ERROR)) {
            StringBuilder append = new StringBuilder().append("what:").append(i).append(", extra = ");
            int i4 = VidmaVideoActivity.DEFAULT_ORIENTATION;
            Log.e("VidmaVideoActivity", append.append(i2).toString());
        }
        VidmaVideoActivity videoActivity = this.activity;
        videoActivity.setHasCc(true);
        videoActivity.togglePlayPauseIcon(false);
        videoActivity.hideTopBanner();
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i2, Object obj) {
        int i3 = VidmaVideoActivity.DEFAULT_ORIENTATION;
        VidmaVideoActivity videoActivity = this.activity;
        if (i == 702) {
            videoActivity.hideTopBanner();
            return false;
        } else if (i == 3 || i == 10002) {
            if (AppHelpers.isLoggable(Log.INFO)) {
                Log.i("VidmaVideoActivity", "method->onInfoListener what: " + i);
            }
            videoActivity.setHasCc(false);
            // Setting loading to true before launching means later 3 or 10002 events skip the scan
            // and the preference removal while loading stays true.
            if (!videoActivity.getViewModel().getLoading()) {
                videoActivity.getViewModel().setLoading(true);
                // scanSettingCheck runs in the activity's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(videoActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> app.ui.action.ScanSettingCheckKt.scanSettingCheck(videoActivity, "video", false, continuation));
                App app = App.instance;
                // This removal does not wait for the launched check to finish.
                PrefsKtKt.remove(app, (androidx.datastore.preferences.core.Preferences.Key) PreferenceKeys.preferenceKey.getValue());
            }
            return false;
        } else if (i == 10010) {
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        VidmaVideoActivity videoActivity = this.activity;
        // Playback restarts only for seeks the user started, and only while the activity is not in
        // the background. Other seeks do nothing here.
        if (videoActivity.getSeekFromUser() && !videoActivity.isInBackground()) {
            videoActivity.startPlayback("seek complete");
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i2, int i3, int i4) {
        int i5 = VidmaVideoActivity.DEFAULT_ORIENTATION;
        VidmaVideoActivity videoActivity = this.activity;
        // The smaller of the first two size arguments is stored as the video height. With
        // auto-rotate on, whether the first exceeds the second sets the orientation flag, so 1920
        // and 1080 store 1080 and pass true. The last two arguments are ignored.
        videoActivity.getViewModel().setVideoHeight(Math.min(i, i2));
        videoActivity.getViewModel().reportPlayerShown(false);
        if (videoActivity.getAutoRotate()) videoActivity.setOrientation(i > i2);
    }
}
