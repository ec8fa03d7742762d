package app.audio.ui;

import android.content.Context;
import android.content.Intent;

import com.synerix.android.vidma.player.preview.audio.VidmaAudioActivity;

import java.util.List;

import continuations.Continuation2;
import coroutines.SuspendLambda;
import functions.Function2;
import app.coroutine.CoroutineState;
import app.tls.AppHelper;
import app.store.keys.CoroutineScope;
import app.util2.Unit;

public final class StartPlaylistActivityAction extends SuspendLambda implements Function2 {
    public final Context context;
    public final Integer position;
    public final List playlist;
    public final int startIndex;

    public StartPlaylistActivityAction(Integer position, List playlist, Context context2, int startIndex, Continuation2 completion) {
        super(2, completion);
        this.position = position;
        this.playlist = playlist;
        this.context = context2;
        this.startIndex = startIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((StartPlaylistActivityAction) create((Continuation2) p2, (Object) (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Continuation2 completion, Object value) {
        Context context2 = context;
        // The value argument is ignored; the copy keeps only the constructor fields.
        int startIndex = StartPlaylistActivityAction.this.startIndex;
        return new StartPlaylistActivityAction(position, playlist, context2, startIndex, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        AppHelper.unwrapResult(result);
        Number number = position;
        // A null position leaves the pending index unchanged.
        if (number != null) {
            int position = number.intValue();
            AudioPlayerManager.pendingIndex.update(new Integer(position));
        }
        List list = playlist;
        // The playlist is loaded before the activity starts, beginning at startIndex; with no
        // playlist, the current one is left as it is.
        if (list != null) {
            AudioPlayerManager.INSTANCE.loadPlaylist(startIndex, list, false);
        }
        Context context2 = context;
        Intent intent = new Intent(context2, VidmaAudioActivity.class);
        // The extra is true only when a playlist was given, so the activity can tell a new list
        // from a plain reopen.
        intent.putExtra("start_playlist", list != null);
        context2.startActivity(intent);
        return Unit.INSTANCE;
    }
}
