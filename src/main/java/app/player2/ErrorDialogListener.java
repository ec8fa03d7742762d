package app.player2;

import android.content.DialogInterface;

import app.player3.VideoPlayerView;

import com.synerix.android.media.player.IMediaPlayer;

/**
 * Pressing the error dialog's button reports playback as finished to the view's completion
 * listener, when one is set.
 */
public final class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final VideoPlayerView player;

    public ErrorDialogListener(VideoPlayerView player) {
        this.player = player;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        IMediaPlayer.OnCompletionListener onCompletionListener = this.player.completionListener;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this.player.mediaPlayer);
        }
    }
}
