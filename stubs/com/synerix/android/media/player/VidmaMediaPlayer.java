// Stand-in for the app's native media engine (VidmaMediaPlayer), which no registry serves and whose
// native library is absent: hands playback on to ExoPlayer 2 (com.google.android.exoplayer2),
// keeping the engine's IMediaPlayer events. An extra subtitle file is added to the media item as a
// side-loaded text track; its cues arrive as timed text.
package com.synerix.android.media.player;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.video.VideoSize;
import com.synerix.android.media.player.misc.ITrackInfo;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class VidmaMediaPlayer extends AbstractMediaPlayer {
    private static final String TAG = "VidmaMediaPlayer";

    /** Told whether the engine accepted this app; the stand-in always does. */
    public interface OnAuthenticationListener {
        void onAuthentication(boolean authenticated);
    }

    private final Context context;
    private final OnAuthenticationListener authenticationListener;
    private ExoPlayer player;
    private Uri uri;
    private String dataSource;
    private Surface surface;
    private float speed = 1f;
    private boolean looping;
    private boolean prepared;
    private int sarNum = 1;
    private int sarDen = 1;
    private int audioSessionId;

    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_READY) {
                if (!prepared) {
                    prepared = true;
                    // The engine tells its audio session once the media is open; ExoPlayer tells
                    // it only when it changes.
                    if (audioSessionId == 0 && player != null) {
                        audioSessionId = player.getAudioSessionId();
                        notifyAudioSessionId(audioSessionId);
                    }
                    notifyOnPrepared();
                } else {
                    notifyOnSeekComplete();
                }
            } else if (state == Player.STATE_ENDED) {
                notifyOnCompletion();
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            notifyOnError(1, error.errorCode);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            sarNum = videoSize.width;
            sarDen = videoSize.pixelWidthHeightRatio > 0 ? (int) (videoSize.width / videoSize.pixelWidthHeightRatio) : videoSize.width;
            notifyOnVideoSizeChanged(videoSize.width, videoSize.height, sarNum, sarDen);
        }

        @Override
        public void onAudioSessionIdChanged(int id) {
            audioSessionId = id;
            notifyAudioSessionId(id);
        }

        @Override
        public void onCues(CueGroup cueGroup) {
            StringBuilder text = new StringBuilder();
            for (Cue cue : cueGroup.cues) {
                if (cue.text != null) {
                    if (text.length() > 0) text.append('\n');
                    text.append(cue.text);
                }
            }
            notifyOnTimedText(new VidmaTimedText(text.toString()));
        }
    };

    public VidmaMediaPlayer(Context context, OnAuthenticationListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.authenticationListener = listener;
    }

    private ExoPlayer player() {
        if (player == null) {
            player = new ExoPlayer.Builder(context).build();
            player.setSeekParameters(SeekParameters.CLOSEST_SYNC);
            player.setPlaybackParameters(new PlaybackParameters(speed));
            player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
            player.setVideoSurface(surface);
            player.addListener(listener);
        }
        return player;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        setSurface(sh != null ? sh.getSurface() : null);
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        setDataSource(context, uri, null);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.dataSource = uri != null ? uri.toString() : null;
        prepared = false;
        player().setMediaItem(MediaItem.fromUri(uri));
    }

    @Override
    public void setDataSource(FileDescriptor fd) {
        throw new UnsupportedOperationException("file descriptors are not supported");
    }

    @Override
    public void setDataSource(String path) {
        Uri parsed = Uri.parse(path);
        setDataSource(context, parsed.getScheme() == null ? Uri.fromFile(new File(path)) : parsed);
        dataSource = path;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        if (authenticationListener != null) {
            authenticationListener.onAuthentication(true);
        }
        player().prepare();
    }

    /**
     * Adds a subtitle file to the current media as a side-loaded text track and goes on from the
     * same position. Returns 0 when added, -1 when there is no media or no readable file.
     */
    public int setExtraSubtitle(String path) {
        if (uri == null || path == null || !new File(path).canRead()) {
            return -1;
        }
        String lower = path.toLowerCase();
        String mime = lower.endsWith(".ass") || lower.endsWith(".ssa") ? MimeTypes.TEXT_SSA
                : lower.endsWith(".vtt") ? MimeTypes.TEXT_VTT : MimeTypes.APPLICATION_SUBRIP;
        MediaItem.SubtitleConfiguration subtitle = new MediaItem.SubtitleConfiguration.Builder(Uri.fromFile(new File(path)))
                .setMimeType(mime)
                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                .build();
        MediaItem item = new MediaItem.Builder().setUri(uri)
                .setSubtitleConfigurations(Collections.singletonList(subtitle)).build();
        ExoPlayer p = player();
        long position = p.getCurrentPosition();
        p.setMediaItem(item, position);
        p.prepare();
        return 0;
    }

    @Override
    public void start() {
        player().play();
    }

    @Override
    public void stop() {
        if (player != null) player.stop();
    }

    @Override
    public void pause() {
        if (player != null) player.pause();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public int getVideoWidth() {
        return player != null ? player.getVideoSize().width : 0;
    }

    @Override
    public int getVideoHeight() {
        return player != null ? player.getVideoSize().height : 0;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void seekTo(long msec) {
        if (player != null) player.seekTo(msec);
    }

    @Override
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0L;
    }

    @Override
    public long getDuration() {
        if (player == null) return 0L;
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? 0L : duration;
    }

    @Override
    public void release() {
        if (player != null) {
            player.removeListener(listener);
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public void reset() {
        if (player != null) {
            player.stop();
            player.clearMediaItems();
        }
        prepared = false;
        uri = null;
        dataSource = null;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        player().setVolume((leftVolume + rightVolume) / 2f);
    }

    @Override
    public int getAudioSessionId() {
        return audioSessionId;
    }

    @Override
    public MediaInfo getMediaInfo() {
        MediaInfo info = new MediaInfo();
        info.mMediaPlayerName = "vidma_player";
        return info;
    }

    @Override
    public void setLogEnabled(boolean enable) {
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override
    public int getVideoSarNum() {
        return sarNum;
    }

    @Override
    public int getVideoSarDen() {
        return sarDen;
    }

    @Override
    public void setWakeMode(Context context, int mode) {
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        if (player == null) {
            return new ITrackInfo[0];
        }
        List<ITrackInfo> tracks = new ArrayList<>();
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            int type = group.getType() == C.TRACK_TYPE_VIDEO ? ITrackInfo.MEDIA_TRACK_TYPE_VIDEO
                    : group.getType() == C.TRACK_TYPE_AUDIO ? ITrackInfo.MEDIA_TRACK_TYPE_AUDIO
                    : group.getType() == C.TRACK_TYPE_TEXT ? ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT
                    : ITrackInfo.MEDIA_TRACK_TYPE_UNKNOWN;
            for (int i = 0; i < group.length; i++) {
                tracks.add(new TrackInfo(type, group.getTrackFormat(i)));
            }
        }
        return tracks.toArray(new ITrackInfo[0]);
    }

    private static final class TrackInfo implements ITrackInfo {
        private final int type;
        private final Format format;

        TrackInfo(int type, Format format) {
            this.type = type;
            this.format = format;
        }

        @Override
        public int getTrackType() {
            return type;
        }

        @Override
        public String getLanguage() {
            return format.language != null ? format.language : "und";
        }

        @Override
        public String getInfoInline() {
            return Format.toLogString(format);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null) player.setVideoSurface(surface);
    }

    @Override
    public void setPlaySpeed(float speed) {
        this.speed = speed;
        if (player != null) player.setPlaybackParameters(new PlaybackParameters(speed));
    }

    @Override
    public float getPlaySpeed() {
        return speed;
    }

    static {
        Log.i(TAG, "native engine absent; playing through ExoPlayer 2");
    }
}
