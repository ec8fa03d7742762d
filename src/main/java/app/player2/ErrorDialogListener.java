/*
 * Handles the positive button of the playback error dialog by reporting completion to the view's
 * completion listener, if one is set, passing the view's current media player.
 */
package app.player2;

import android.content.DialogInterface;

import com.synerix.android.media.player.IMediaPlayer;

public final class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final PlayerCore player;

    public ErrorDialogListener(PlayerCore player) {
        this.player = player;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        IMediaPlayer.OnCompletionListener onCompletionListener = this.player.mOnCompletionListener;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this.player.mMediaPlayer);
        }
    }
}
