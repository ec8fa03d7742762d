package app.audio.ui;

import android.content.Context;
import android.content.Intent;


import java.util.List;

/**
 * Loads a playlist into AudioPlayerManager and opens the music player; callers run start() on the
 * main thread (CompositeFactory launches it on the main dispatcher).
 */
public final class StartPlaylistActivityAction {

    public static void start(Integer position, List playlist, Context context, int startIndex) {
        Number number = position;
        // A null position leaves the pending index unchanged.
        if (number != null) {
            AudioPlayerManager.INSTANCE.setPendingIndex(number.intValue());
        }
        List list = playlist;
        // The playlist is loaded before the activity starts, beginning at startIndex; with no
        // playlist, the current one is left as it is.
        if (list != null) {
            AudioPlayerManager.INSTANCE.loadPlaylist(startIndex, list, false);
        }
        Intent intent = new Intent().setClassName(context, "com.synerix.android.vidma.player.preview.audio.VidmaAudioActivity");
        // The extra is true only when a playlist was given, so the activity can tell a new list
        // from a plain reopen.
        intent.putExtra("start_playlist", list != null);
        context.startActivity(intent);
    }
}
