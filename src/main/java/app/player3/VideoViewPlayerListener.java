/*
 * Relays media player callbacks to a GestureControlVideoView: each callback first updates the
 * view's state or sends analytics events through reportEvent, then forwards to the listener the
 * app set on the view. Which path runs depends on mode: onPrepared treats mode 0 specially and
 * onCompletion treats mode 3 specially, while other modes reach the view's second prepared and
 * completion listeners. Errors also launch a background report, and media events are turned into
 * coarse labels such as failure reasons or first-frame time buckets.
 */
package app.player3;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.synerix.android.media.player.IMediaPlayer;
import com.synerix.android.media.player.VidmaMediaPlayer;
import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView;
import com.bumptech.glide.AppUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import app.util3.AppHelpers;

public final class VideoViewPlayerListener implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnMediaEventListener {
    /**
     * onPrepared and onCompletion test different values, 0 and 3, so a listener built with any
     * other value takes the default branch in both methods.
     */
    public final int mode;
    public final GestureControlVideoView videoView;

    public VideoViewPlayerListener(GestureControlVideoView videoView, int mode) {
        this.mode = mode;
        this.videoView = videoView;
    }

    @Override // com.synerix.android.media.player.IMediaPlayer.OnCompletionListener
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // In mode 3 the app listener is notified first, then the view is marked for a fresh start
        // and its play timer paused; other modes only forward to completionListener2.
        switch (this.mode) {
            case 3:
                VideoPlayerView videoPlayerView = this.videoView;
                IMediaPlayer.OnCompletionListener onCompletionListener = videoPlayerView.completionListener;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(iMediaPlayer);
                }
                videoPlayerView.firstStart = true;
                videoPlayerView.pausePlayTimer();
                return;
            default:
                IMediaPlayer.OnCompletionListener onCompletionListener2 = this.videoView.completionListener2;
                if (onCompletionListener2 != null) {
                    onCompletionListener2.onCompletion(iMediaPlayer);
                    return;
                }
                return;
        }
    }

    @Override // com.synerix.android.media.player.IMediaPlayer.OnErrorListener
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (AppHelpers.isLoggable(Log.INFO)) {
            Log.i("VidmaVideoViewImpl", "onError()");
        }
        GestureControlVideoView gestureControlVideoView = this.videoView;
        Context applicationContext = gestureControlVideoView.getContext().getApplicationContext();
        Uri playUri = gestureControlVideoView.videoUri;
        // The flag is set before the report is built and before the error listener runs.
        gestureControlVideoView.needsReset = true;
        PlaybackErrorReporter reporter = new PlaybackErrorReporter(applicationContext, gestureControlVideoView, mp, playUri, what, extra);
        // The report runs on the IO dispatcher in GlobalScope, so it is not tied to the view's
        // lifecycle and onError returns without waiting for it.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            reporter.report();
            return kotlin.Unit.INSTANCE;
        });
        if (extra == 1234) {
            AppUtils.logEvent("dev_player_illegal_state_init");
        }
        // Only a Throwable already held by the view reaches Crashlytics; the what and extra codes
        // alone are not recorded there.
        Throwable exception = gestureControlVideoView.getException();
        if (exception != null) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
        // The app listener's return value becomes onError's result; with no listener set, false is
        // returned.
        IMediaPlayer.OnErrorListener onErrorListener = gestureControlVideoView.errorListener;
        if (onErrorListener != null) {
            return onErrorListener.onError(mp, what, extra);
        }
        return false;
    }

    @Override // com.synerix.android.media.player.IMediaPlayer.OnInfoListener
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra, Object obj) {
        Boolean bool;
        VideoPlayerView videoPlayerView = this.videoView;
        // Info code 20001 produces a dev_player_swap_media3 event before the app listener sees the
        // callback.
        if (what == 20001) {
            videoPlayerView.reportEvent("dev_player_swap_media3", new Bundle());
        }
        // With no infoListener set, the result is false.
        IMediaPlayer.OnInfoListener onInfoListener = videoPlayerView.infoListener;
        if (onInfoListener != null) {
            bool = Boolean.valueOf(onInfoListener.onInfo(iMediaPlayer, what, extra, obj));
        } else {
            bool = null;
        }
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    @Override // com.synerix.android.media.player.IMediaPlayer.OnMediaEventListener
    public void onMediaEvent(IMediaPlayer mp, int what, int extra, Object obj) {
        String eventName;
        GestureControlVideoView gestureControlVideoView = this.videoView;
        // The app listener is notified before logging and analytics, so it also sees events that
        // have no analytics branch below.
        IMediaPlayer.OnMediaEventListener onMediaEventListener = gestureControlVideoView.mediaEventListener;
        if (onMediaEventListener != null) {
            onMediaEventListener.onMediaEvent(mp, what, extra, obj);
        }
        // The log line is built only when INFO logging is enabled, e.g. "onMediaEvent() event =
        // SWITCH_DECODER, msg = 1, obj = null".
        if (AppHelpers.isLoggable(Log.INFO)) {
            StringBuilder builder = new StringBuilder("onMediaEvent() event = ");
            // Codes without a label are logged as unknown_ plus the number, e.g. 31010 becomes
            // unknown_31010.
            switch (what) {
                case 31001:
                    eventName = "PLAY_FAILED";
                    break;
                case 31002:
                    eventName = "SWITCH_DECODER";
                    break;
                case 31003:
                    eventName = "FIRST_FRAME_SPEND";
                    break;
                case 31004:
                    eventName = "SIZE_SUPPORT";
                    break;
                case 31005:
                    eventName = "AUDIO_PLAY_FAILED";
                    break;
                case 31006:
                    eventName = "MEDIA_SYNC_INFO";
                    break;
                case 31007:
                    eventName = "DECODER_CONFIG_TYPE";
                    break;
                default:
                    eventName = "unknown_" + what;
                    break;
            }
            builder.append(eventName);
            builder.append(", msg = ");
            builder.append(extra);
            builder.append(", obj = ");
            builder.append(obj);
            Log.i("VidmaVideoViewImpl", builder.toString());
        }
        // Defaults to "no": the yes/no events set "yes" only when extra is 1, so any other extra,
        // including 0 or a negative value, reports "no".
        String playResultDesc = "no";
        switch (what) {
            case 31001:
                Bundle bundle = new Bundle();
                // Maps the failure codes 32001 to 32007 to names; any other extra is reported as
                // its decimal text, e.g. 32010 becomes "32010".
                if (extra != 32007) {
                    if (extra != 32006) {
                        if (extra != 32005) {
                            if (extra != 32004) {
                                if (extra != 32003) {
                                    if (extra != 32002) {
                                        if (extra != 32001) {
                                            playResultDesc = String.valueOf(extra);
                                        } else {
                                            playResultDesc = "CREATE_NATIVE_WINDOW";
                                        }
                                    } else {
                                        playResultDesc = "CREATE_PIPELINE";
                                    }
                                } else {
                                    playResultDesc = "SET_DATA_SOURCE";
                                }
                            } else {
                                playResultDesc = "PREPARE_A_OUT";
                            }
                        } else {
                            playResultDesc = "PREPARE_STREAM_OPEN_FAILED_OOM";
                        }
                    } else {
                        playResultDesc = "CREATE_VIDEO_DECODER";
                    }
                } else {
                    playResultDesc = "CREATE_AUDIO_DECODER";
                }
                bundle.putString("reason", playResultDesc);
                // Only play failures carry media info from fillMediaInfo; audio failures below
                // send the reason alone.
                gestureControlVideoView.fillMediaInfo(bundle);
                gestureControlVideoView.reportEvent("dev_player_play_fail", bundle);
                return;
            case 31002:
                // Both runnables are queued on the view and run after this method returns, in
                // order: the view is set GONE, then VISIBLE, while the analytics event between
                // them is sent at once.
                gestureControlVideoView.post(new VisibilityRunnable(gestureControlVideoView, 0));
                Bundle bundle2 = new Bundle();
                if (extra == 1) {
                    playResultDesc = "yes";
                }
                bundle2.putString("result", playResultDesc);
                gestureControlVideoView.reportEvent("dev_player_switch_decoder", bundle2);
                gestureControlVideoView.post(new VisibilityRunnable(gestureControlVideoView, 1));
                return;
            case 31003:
                Bundle bundle3 = new Bundle();
                // Buckets the first-frame time in ms: up to 100 gives "<100ms", 101 to 1000 uses
                // 100 ms steps, 1001 to 2000 uses 200 ms steps shown in seconds, up to 5000 uses 1
                // s steps, and anything larger gives ">5s".
                if (extra <= 100) {
                    playResultDesc = "<100ms";
                } else if (extra <= 2000) {
                    if (extra <= 1000) {
                        // Integer division floors to the step, e.g. extra 350 gives bucket 300 and
                        // "[300-400)ms"; extra 1000 gives "[1000-1100)ms".
                        int bucket = (extra / 100) * 100;
                        playResultDesc = "[" + bucket + '-' + (bucket + 100) + ")ms";
                    } else {
                        int bucket = (extra / 200) * 200;
                        // Float seconds print with a decimal point, e.g. extra 1450 gives bucket
                        // 1400 and "[1.4-1.6)s", and extra 2000 gives "[2.0-2.2)s".
                        playResultDesc = "[" + (bucket / 1000.0f) + '-' + ((bucket + 200) / 1000.0f) + ")s";
                    }
                } else if (extra <= 5000) {
                    // Whole seconds, e.g. extra 3700 gives "[3-4)s" and extra 5000 gives "[5-6)s".
                    int bucket = extra / 1000;
                    playResultDesc = "[" + bucket + '-' + (bucket + 1) + ")s";
                } else {
                    playResultDesc = ">5s";
                }
                bundle3.putString("num", playResultDesc);
                gestureControlVideoView.reportEvent("dev_player_first_frame_spend", bundle3);
                return;
            case 31004:
                Bundle bundle4 = new Bundle();
                if (extra == 1) {
                    playResultDesc = "yes";
                }
                bundle4.putString("result", playResultDesc);
                gestureControlVideoView.reportEvent("dev_player_size_support", bundle4);
                return;
            case 31005:
                Bundle bundle5 = new Bundle();
                // Same code-to-reason mapping as play failures, reported under a separate event.
                if (extra != 32007) {
                    if (extra != 32006) {
                        if (extra != 32005) {
                            if (extra != 32004) {
                                if (extra != 32003) {
                                    if (extra != 32002) {
                                        if (extra != 32001) {
                                            playResultDesc = String.valueOf(extra);
                                        } else {
                                            playResultDesc = "CREATE_NATIVE_WINDOW";
                                        }
                                    } else {
                                        playResultDesc = "CREATE_PIPELINE";
                                    }
                                } else {
                                    playResultDesc = "SET_DATA_SOURCE";
                                }
                            } else {
                                playResultDesc = "PREPARE_A_OUT";
                            }
                        } else {
                            playResultDesc = "PREPARE_STREAM_OPEN_FAILED_OOM";
                        }
                    } else {
                        playResultDesc = "CREATE_VIDEO_DECODER";
                    }
                } else {
                    playResultDesc = "CREATE_AUDIO_DECODER";
                }
                bundle5.putString("reason", playResultDesc);
                gestureControlVideoView.reportEvent("dev_player_audio_play_failed", bundle5);
                return;
            case 31006:
                gestureControlVideoView.pausePlayTimer();
                long playTimeMs = gestureControlVideoView.accumulatedPlayTimeMs;
                // Per-minute rates are only taken after more than five seconds of playback.
                if (playTimeMs > 5000L) {
                    float seconds = ((float) playTimeMs) / 1000.0f;
                    // Both counts become per-minute rates, and only a larger rate replaces the
                    // stored one, so timeDrift and numDrift keep the highest rate seen. Example:
                    // 30000 ms is 0.5 min, so extra 3 gives 6 per minute, which replaces a stored
                    // 4 but not a stored 8.
                    float minutes = seconds / 60;
                    if (extra > 0 && minutes > 0.0f) {
                        float eventCount = extra;
                        float perMinute = eventCount / minutes;
                        if (gestureControlVideoView.timeDrift < perMinute) {
                            gestureControlVideoView.timeDrift = perMinute;
                        }
                    }
                    // obj counts only when it is a positive Integer; null or any other object type
                    // is ignored.
                    if ((obj instanceof Integer) && minutes > 0.0f && ((Number) obj).intValue() > 0) {
                        float intValue = ((Number) obj).intValue() / minutes;
                        if (gestureControlVideoView.numDrift < intValue) {
                            gestureControlVideoView.numDrift = intValue;
                        }
                    }
                }
                // The accumulated time is cleared even when five seconds were not reached, so
                // short intervals are dropped rather than carried into the next event.
                gestureControlVideoView.accumulatedPlayTimeMs = 0L;
                return;
            case 31007:
                Bundle bundle6 = new Bundle();
                // Only extra 1 is reported as "mediacodec"; every other value counts as
                // "software".
                if (extra != 1) {
                    playResultDesc = "software";
                } else {
                    playResultDesc = "mediacodec";
                }
                bundle6.putString("type", playResultDesc);
                gestureControlVideoView.reportEvent("dev_player_decoder_config_type", bundle6);
                return;
            default:
                return;
        }
    }

    @Override // com.synerix.android.media.player.IMediaPlayer.OnPreparedListener
    public void onPrepared(IMediaPlayer mp) {
        switch (this.mode) {
            case 0:
                GestureControlVideoView gestureControlVideoView = this.videoView;
                // The player is stored on the view before the app listener runs, so the view
                // already holds it during that call.
                gestureControlVideoView.playerInstance = mp;
                IMediaPlayer.OnPreparedListener onPreparedListener = gestureControlVideoView.preparedListener;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
                Bundle bundle = new Bundle();
                gestureControlVideoView.fillMediaInfo(bundle);
                // Any player that is not a VidmaMediaPlayer is reported as "media3".
                bundle.putString("player", !(mp instanceof VidmaMediaPlayer) ? "media3" : "vidma");
                gestureControlVideoView.reportEvent("dev_player_play_success", bundle);
                gestureControlVideoView.getDuration();
                gestureControlVideoView.needsReset = true;
                return;
            default:
                GestureControlVideoView gestureControlVideoView2 = this.videoView;
                IMediaPlayer.OnPreparedListener onPreparedListener2 = gestureControlVideoView2.preparedListener2;
                if (onPreparedListener2 != null) {
                    onPreparedListener2.onPrepared(mp);
                }
                // In the other modes the app listener runs before gestures are turned on for the
                // view.
                gestureControlVideoView2.gestureEnabled = true;
                return;
        }
    }
}
