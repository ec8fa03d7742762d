/*
 * Receives each player callback, updates the shared playback fields on one PlayerCore, and passes
 * the event on to the listener the view holds for that event. State values, video size, aspect
 * ratio, rotation, buffer percentage, subtitle text and the equalizer all live on the view, so the
 * view and this class work on one set of fields. Errors from a VidmaMediaPlayer, or with no player
 * set, are parked on the view and turned into a posted info event. Errors from any other player go
 * to the error listener and, if it does not take them, to a non-cancelable dialog. Audio session
 * changes rebuild the equalizer and re-apply the stored effect data.
 */
package app.player2;

import android.app.AlertDialog;
import android.media.audiofx.Equalizer;
import android.util.Log;
import android.widget.TextView;

import app.util3.AppHelpers;

import com.synerix.android.media.player.EqualizerData;
import com.synerix.android.media.player.IMediaPlayer;
import com.synerix.android.media.player.VidmaEqualizer;
import com.synerix.android.media.player.VidmaMediaPlayer;
import com.synerix.android.media.player.VidmaTimedText;

import app.media.AdEventTracker;

/**
 * Routes every player callback to one PlayerCore, updating its state fields and then calling
 * the view's optional listener for that event.
 */
public final class VidmaPlayerListener implements
    IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
    IMediaPlayer.OnInfoListener, IMediaPlayer.OnSeekCompleteListener,
    IMediaPlayer.OnMediaEventListener, IMediaPlayer.OnBufferingUpdateListener,
    IMediaPlayer.OnVideoSizeChangedListener,
    IMediaPlayer.OnTimedTextListener, IMediaPlayer.OnAudioSessionChangeListener {
    /**
     * The view whose fields every callback reads and writes; it is set once in the constructor.
     */
    public final PlayerCore player;

    public VidmaPlayerListener(PlayerCore player) {
        this.player = player;
    }


    // com.synerix.android.media.player.IMediaPlayer.OnCompletionListener
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        PlayerCore videoView = this.player;
        // Current and target state are both set to 5 before the listener runs, so the listener
        // already sees the new values.
        videoView.mCurrentState = 5;
        videoView.mTargetState = 5;
        IMediaPlayer.OnCompletionListener onCompletionListener = videoView.mOnCompletionListener;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(videoView.mMediaPlayer);
        }
        // Subtitle text is cleared after the listener runs, so a cue still on screen at the end
        // does not stay visible.
        TextView textView = videoView.subtitleView;
        if (textView != null) {
            textView.setText("");
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i2) {
        PlayerCore videoView = this.player;
        // The message is only produced, through invoke, when debug logging is enabled.
        ErrorMessageSupplier errorMessageSupplier = new ErrorMessageSupplier(i, i2);
        if (AppHelpers.isLoggable(Log.DEBUG)) {
            Log.d(PlayerCore.TAG, errorMessageSupplier.invoke());
        }
        // Both states become -1 on every error, before either branch runs, whichever player
        // reported it.
        videoView.mCurrentState = -1;
        videoView.mTargetState = -1;
        if (videoView.mMediaPlayer != null && !(videoView.mMediaPlayer instanceof VidmaMediaPlayer)) {
            Integer num = videoView.pendingWhat;
            // Codes parked on the view by an earlier error take priority over this call's own
            // codes; for example, with pendingWhat 7 and pendingExtra 9 stored, an error (1, 0)
            // reaches the listener as (7, 9).
            int iIntValue = num != null ? num.intValue() : i;
            Integer num2 = videoView.pendingExtra;
            int iIntValue2 = num2 != null ? num2.intValue() : i2;
            IMediaPlayer.OnErrorListener onErrorListener = videoView.mOnErrorListener;
            // The dialog appears only when no error listener exists or it returns false, and the
            // view is attached to a window, since getWindowToken is null while detached.
            if ((onErrorListener == null || !onErrorListener.onError(videoView.mMediaPlayer, iIntValue, iIntValue2))
                && videoView.getWindowToken() != null) {
                Integer num3 = videoView.pendingWhat;
                if (num3 != null) {
                    i = num3.intValue();
                }
                // Code 200 gets a fixed message; any other code is described by
                // AdEventTracker.describeError, still using the parked code when there is one.
                String strDescribeError = i == 200 ? "invalid progressive playback" : AdEventTracker.describeError(i);
                // Any exception from building or showing the dialog is printed and dropped, so the
                // callback still returns true.
                try {
                    // The dialog cannot be cancelled, so its button, handled by
                    // ErrorDialogListener, is how the user dismisses it.
                    new AlertDialog.Builder(videoView.getContext()).setMessage(strDescribeError).setPositiveButton("error", new ErrorDialogListener(videoView)).setCancelable(false).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // keep the error codes on the view and hand the player to a posted task
            videoView.pendingWhat = i;
            videoView.pendingExtra = i2;
            // The posted task reports info 20001, on which the view swaps to the media3 engine.
            videoView.post(() -> {
                // The listener is read when the task runs rather than when the error arrives, and
                // the player that reported the error is the one passed on.
                IMediaPlayer.OnInfoListener infoListener = videoView.mOnInfoListener;
                if (infoListener != null) {
                    infoListener.onInfo(iMediaPlayer, 20001, 0, null);
                }
            });
        }
        // True is returned on both branches, whatever the listener or dialog outcome.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i2, Object obj) {
        PlayerCore videoView = this.player;
        // The view's listener sees every info event first, before the local handling below, and
        // its return value is ignored.
        IMediaPlayer.OnInfoListener onInfoListener = videoView.mOnInfoListener;
        if (onInfoListener != null) {
            onInfoListener.onInfo(iMediaPlayer, i, i2, obj);
        }
        // Most codes are only logged at debug level; 10001 is the one case that changes view
        // state.
        switch (i) {
            case 3:
                if (AppHelpers.isLoggable(Log.DEBUG)) {
                    Log.d(PlayerCore.TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                }
                break;
            case 700:
                if (AppHelpers.isLoggable(Log.DEBUG)) {
                    Log.d(PlayerCore.TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                }
                break;
            case 701:
                if (AppHelpers.isLoggable(Log.DEBUG)) {
                    Log.d(PlayerCore.TAG, "MEDIA_INFO_BUFFERING_START:");
                }
                break;
            case 702:
                if (AppHelpers.isLoggable(Log.DEBUG)) {
                    Log.d(PlayerCore.TAG, "MEDIA_INFO_BUFFERING_END:");
                }
                break;
            case 703:
                if (AppHelpers.isLoggable(Log.DEBUG)) {
                    Log.d(PlayerCore.TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + i2);
                }
                break;
            case 800:
                if (AppHelpers.isLoggable(Log.DEBUG)) {
                    Log.d(PlayerCore.TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                }
                break;
            case 801:
                if (AppHelpers.isLoggable(Log.DEBUG)) {
                    Log.d(PlayerCore.TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                }
                break;
            case 802:
                if (AppHelpers.isLoggable(Log.DEBUG)) {
                    Log.d(PlayerCore.TAG, "MEDIA_INFO_METADATA_UPDATE:");
                }
                break;
            case 901:
                if (AppHelpers.isLoggable(Log.DEBUG)) {
                    Log.d(PlayerCore.TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                }
                break;
            case 902:
                if (AppHelpers.isLoggable(Log.DEBUG)) {
                    Log.d(PlayerCore.TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                }
                break;
            case 10001:
                // The second argument carries the rotation value, which is kept on the view and
                // also sent to the renderer when one exists.
                videoView.mVideoRotationDegree = i2;
                if (AppHelpers.isLoggable(Log.DEBUG)) {
                    Log.d(PlayerCore.TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + i2);
                }
                VideoRenderer videoRenderer = videoView.mRenderView;
                if (videoRenderer != null) {
                    videoRenderer.setVideoRotation(i2);
                }
                break;
            case 10002:
                if (AppHelpers.isLoggable(Log.DEBUG)) {
                    Log.d(PlayerCore.TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                }
                break;
            case 10005:
                // the result of this check is not used
                boolean isText = obj instanceof String;
                break;
        }
        return true;
    }

    @Override
    public void onMediaEvent(IMediaPlayer iMediaPlayer, int i, int i2, Object obj) {
        PlayerCore videoView = this.player;
        // The readable event and message names are built only when debug logging is on; the
        // listener below is called either way.
        if (AppHelpers.isLoggable(Log.DEBUG)) {
            StringBuilder sb = new StringBuilder("Event = ");
            String str;
            // An unknown event code becomes unknown_ plus the code and an unknown message code is
            // printed as its number, so (31001, 5, null) logs Event = PLAY_FAILED, message = 5,obj
            // = null.
            switch (i) {
                case 31001:
                    str = "PLAY_FAILED";
                    break;
                case 31002:
                    str = "SWITCH_DECODER";
                    break;
                case 31003:
                    str = "FIRST_FRAME_SPEND";
                    break;
                case 31004:
                    str = "SIZE_SUPPORT";
                    break;
                case 31005:
                    str = "AUDIO_PLAY_FAILED";
                    break;
                case 31006:
                    str = "MEDIA_SYNC_INFO";
                    break;
                case 31007:
                    str = "DECODER_CONFIG_TYPE";
                    break;
                default:
                    str = "unknown_" + i;
                    break;
            }
            sb.append(str);
            sb.append(", message = ");
            String str2;
            switch (i2) {
                case 32001:
                    str2 = "CREATE_NATIVE_WINDOW";
                    break;
                case 32002:
                    str2 = "CREATE_PIPELINE";
                    break;
                case 32003:
                    str2 = "SET_DATA_SOURCE";
                    break;
                case 32004:
                    str2 = "PREPARE_A_OUT";
                    break;
                case 32005:
                    str2 = "PREPARE_STREAM_OPEN_FAILED_OOM";
                    break;
                case 32006:
                    str2 = "CREATE_VIDEO_DECODER";
                    break;
                case 32007:
                    str2 = "CREATE_AUDIO_DECODER";
                    break;
                default:
                    str2 = String.valueOf(i2);
                    break;
            }
            sb.append(str2);
            sb.append(",obj = ");
            sb.append(obj);
            Log.d(PlayerCore.TAG, sb.toString());
        }
        IMediaPlayer.OnMediaEventListener onMediaEventListener = videoView.mOnMediaEventListener;
        if (onMediaEventListener != null) {
            onMediaEventListener.onMediaEvent(iMediaPlayer, i, i2, obj);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        PlayerCore videoView = this.player;
        long jCurrentTimeMillis = System.currentTimeMillis();
        // The state is set before the listener runs, so the listener sees the value 2.
        videoView.mCurrentState = 2;
        IMediaPlayer.OnPreparedListener onPreparedListener = videoView.mOnPreparedListener;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(videoView.mMediaPlayer);
        }
        TextView textView = videoView.subtitleView;
        if (textView != null) {
            textView.setText("");
        }
        // Size is read from the player that reported preparation, not from the view's mMediaPlayer
        // field.
        videoView.mVideoWidth = iMediaPlayer.getVideoWidth();
        videoView.mVideoHeight = iMediaPlayer.getVideoHeight();
        int i = videoView.mSeekWhenPrepared;
        // A nonzero stored position is sought to before any start; zero skips the seek.
        if (i != 0) {
            videoView.seekTo(i);
        }
        // With width or height zero there is no size to give the renderer, so playback starts
        // right away when the target state is 3.
        if (videoView.mVideoWidth == 0 || videoView.mVideoHeight == 0) {
            if (videoView.mTargetState == 3) {
                videoView.start();
            }
        } else {
            if (AppHelpers.isLoggable(Log.INFO)) {
                Log.i(PlayerCore.TAG, "video size: " + videoView.mVideoWidth + '/' + videoView.mVideoHeight);
            }
            // Without a renderer, playback does not start in this callback even when the target
            // state is 3.
            VideoRenderer videoRenderer = videoView.mRenderView;
            if (videoRenderer != null) {
                videoRenderer.setVideoSize(videoView.mVideoWidth, videoView.mVideoHeight);
                videoRenderer.setVideoSampleAspectRatio(videoView.mVideoSarNum, videoView.mVideoSarDen);
                // Start waits for a renderer surface or for the surface size to already equal the
                // video size; a 1280x720 video on a 1280x720 surface starts even before hasSurface
                // reports true, while a 1920x1080 surface without one does not start here.
                if (videoRenderer.hasSurface() || videoView.mSurfaceWidth == videoView.mVideoWidth && videoView.mSurfaceHeight == videoView.mVideoHeight) {
                    if (videoView.mTargetState == 3) {
                        videoView.start();
                    } else if (!videoView.isPlayable() && (i != 0 || videoView.getCurrentPosition() > 0) && AppHelpers.isLoggable(Log.INFO)) {
                        Log.i(PlayerCore.TAG, "mTargetState = " + videoView.mTargetState);
                    }
                }
            }
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        PlayerCore videoView = this.player;
        long jCurrentTimeMillis = System.currentTimeMillis();
        IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener = videoView.mOnSeekCompleteListener;
        if (onSeekCompleteListener != null) {
            // The reporting player, not the view's field, is forwarded to the listener.
            onSeekCompleteListener.onSeekComplete(iMediaPlayer);
        }
    }

    @Override
    public void onTimedText(IMediaPlayer iMediaPlayer, VidmaTimedText vidmaTimedText) {
        PlayerCore videoView = this.player;
        // A null cue clears the text; a non-null one sets it and shows the view only when
        // subtitleVisible is true, using View.VISIBLE (0) or View.GONE (8).
        if (vidmaTimedText != null) {
            TextView textView = videoView.subtitleView;
            if (textView != null) {
                textView.setText(vidmaTimedText.getText());
            }
            TextView textView2 = videoView.subtitleView;
            if (textView2 != null) {
                textView2.setVisibility(videoView.subtitleVisible ? 0 : 8);
            }
        } else {
            TextView textView3 = videoView.subtitleView;
            if (textView3 != null) {
                textView3.setText("");
            }
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        // The percentage is stored as given, with no range check.
        this.player.mCurrentBufferPercentage = i;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i2, int i3, int i4) {
        PlayerCore videoView = this.player;
        // Width, height and sample aspect ratio are read back from the player rather than taken
        // from the arguments, while the arguments go unchanged to the listener.
        videoView.mVideoWidth = iMediaPlayer.getVideoWidth();
        videoView.mVideoHeight = iMediaPlayer.getVideoHeight();
        videoView.mVideoSarNum = iMediaPlayer.getVideoSarNum();
        videoView.mVideoSarDen = iMediaPlayer.getVideoSarDen();
        // Renderer updates and a layout pass happen only for a nonzero size; a zero width or
        // height still updates the fields and reaches the listener.
        if (videoView.mVideoWidth != 0 && videoView.mVideoHeight != 0) {
            VideoRenderer videoRenderer = videoView.mRenderView;
            if (videoRenderer != null) {
                videoRenderer.setVideoSize(videoView.mVideoWidth, videoView.mVideoHeight);
            }
            VideoRenderer videoRenderer2 = videoView.mRenderView;
            if (videoRenderer2 != null) {
                videoRenderer2.setVideoSampleAspectRatio(videoView.mVideoSarNum, videoView.mVideoSarDen);
            }
            videoView.requestLayout();
        }
        IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = videoView.mOnVideoSizeChangedListener;
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChanged(iMediaPlayer, i, i2, i3, i4);
        }
    }

    @Override
    public void onChange(int audioSessionId) {
        PlayerCore videoView = this.player;
        try {
            // If this constructor throws, the catch runs and the view keeps its previous
            // equalizer, since the assignment never happens.
            videoView.equalizer = new VidmaEqualizer(audioSessionId);
            final boolean z = AppHelpers.isLoggable(Log.WARN);
            String str = PlayerCore.TAG;
            if (z) {
                Log.w(str, "onAudioTrackSessionId change:" + audioSessionId);
            }
            if (AppHelpers.isLoggable(Log.WARN)) {
                Log.w(str, "currentData:" + videoView.equalizerData);
            }
            // re-apply the stored audio effects to the new session
            EqualizerData equalizerData = videoView.equalizerData;
            // With no stored data the new equalizer is left untouched.
            if (equalizerData != null) {
                Equalizer.Settings settings = equalizerData.settings;
                if (settings != null) {
                    VidmaEqualizer vidmaEqualizer = videoView.equalizer;
                    if (vidmaEqualizer != null) {
                        vidmaEqualizer.setEqualizerSetting(settings);
                    }
                    if (AppHelpers.isLoggable(Log.WARN)) {
                        Log.w(str, "reset Equalizer:" + settings);
                    }
                }
                // Zero strength is treated as not set and skipped; other values are cast to short,
                // which keeps only the low 16 bits, so 70000 would become 4464.
                int i = equalizerData.bassBoostStrength;
                if (i != 0) {
                    short s = (short) i;
                    VidmaEqualizer vidmaEqualizer2 = videoView.equalizer;
                    if (vidmaEqualizer2 != null) {
                        vidmaEqualizer2.setBassBoostStrength(s);
                    }
                    if (AppHelpers.isLoggable(Log.WARN)) {
                        Log.w(str, "reset BassBoost:" + i);
                    }
                }
                int i2 = equalizerData.virtualizerStrength;
                if (i2 != 0) {
                    short s2 = (short) i2;
                    VidmaEqualizer vidmaEqualizer3 = videoView.equalizer;
                    if (vidmaEqualizer3 != null) {
                        vidmaEqualizer3.setVirtualizerStrength(s2);
                    }
                    if (AppHelpers.isLoggable(Log.WARN)) {
                        Log.w(str, "reset Virtualizer:" + i2);
                    }
                }
                // Reverb is already a short, and preset 0 is skipped like the zero strengths
                // above.
                short s3 = equalizerData.reverb;
                if (s3 != 0) {
                    VidmaEqualizer vidmaEqualizer4 = videoView.equalizer;
                    if (vidmaEqualizer4 != null) {
                        vidmaEqualizer4.setReverbPreset(s3);
                    }
                    if (AppHelpers.isLoggable(Log.WARN)) {
                        Log.w(str, "reset Reverb:" + ((int) s3));
                    }
                }
            }
        } catch (Throwable th) {
            // Any failure, including one from the constructor or a setter, is logged with the
            // session id and not rethrown; the createFailure result is discarded.
            kotlin.ResultKt.createFailure(th);
            Log.w(PlayerCore.TAG, "audio effects not applied for session " + audioSessionId, th);
        }
    }

}
