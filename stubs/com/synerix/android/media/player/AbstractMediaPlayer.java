// Stand-in for the app's media library's AbstractMediaPlayer (ijkplayer-shaped), which no registry
// serves: keeps the listeners and hands each event to the one set.
package com.synerix.android.media.player;

public abstract class AbstractMediaPlayer implements IMediaPlayer {
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnTimedTextListener mOnTimedTextListener;
    private OnAudioSessionChangeListener mOnAudioSessionChangeListener;
    private OnMediaInternalExceptionListener mOnMediaInternalExceptionListener;
    private OnMediaEventListener mOnMediaEventListener;

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        mOnTimedTextListener = listener;
    }

    @Override
    public void setOnAudioSessionChangeListener(OnAudioSessionChangeListener listener) {
        mOnAudioSessionChangeListener = listener;
    }

    @Override
    public void setOnMediaInternalExceptionListener(OnMediaInternalExceptionListener listener) {
        mOnMediaInternalExceptionListener = listener;
    }

    @Override
    public void setOnMediaEventListener(OnMediaEventListener listener) {
        mOnMediaEventListener = listener;
    }

    public void resetListeners() {
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnBufferingUpdateListener = null;
        mOnSeekCompleteListener = null;
        mOnVideoSizeChangedListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnTimedTextListener = null;
        mOnAudioSessionChangeListener = null;
        mOnMediaInternalExceptionListener = null;
        mOnMediaEventListener = null;
    }

    protected final void notifyOnPrepared() {
        if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(this);
    }

    protected final void notifyOnCompletion() {
        if (mOnCompletionListener != null) mOnCompletionListener.onCompletion(this);
    }

    protected final void notifyOnBufferingUpdate(int percent) {
        if (mOnBufferingUpdateListener != null) mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
    }

    protected final void notifyOnSeekComplete() {
        if (mOnSeekCompleteListener != null) mOnSeekCompleteListener.onSeekComplete(this);
    }

    protected final void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
        }
    }

    protected final boolean notifyOnError(int what, int extra) {
        return mOnErrorListener != null && mOnErrorListener.onError(this, what, extra);
    }

    protected final boolean notifyOnInfo(int what, int extra, Object obj) {
        return mOnInfoListener != null && mOnInfoListener.onInfo(this, what, extra, obj);
    }

    protected final void notifyOnTimedText(VidmaTimedText text) {
        if (mOnTimedTextListener != null) mOnTimedTextListener.onTimedText(this, text);
    }

    protected final void notifyAudioSessionId(int audioSessionId) {
        if (mOnAudioSessionChangeListener != null) mOnAudioSessionChangeListener.onChange(audioSessionId);
    }

    protected final void notifyOnInternalException(int code) {
        if (mOnMediaInternalExceptionListener != null) {
            mOnMediaInternalExceptionListener.onInternalException(this, code);
        }
    }

    protected final void notifyOnMediaEvent(int what, int extra, Object obj) {
        if (mOnMediaEventListener != null) mOnMediaEventListener.onMediaEvent(this, what, extra, obj);
    }
}
