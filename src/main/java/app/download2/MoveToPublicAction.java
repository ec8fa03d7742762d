/*
 * Moves one captured NovaTask through NovaDownloader.handleMoveToPublic with the flag set to true,
 * then calls notifyListChanged. f makes a copy bound to the given completion through h and runs k
 * on it directly, so a call through f performs the move immediately.
 */
package app.download2;

import com.synerix.android.downloader.NovaDownloader;
import com.synerix.android.downloader.db.task.NovaTask;

public final class MoveToPublicAction extends jb.h_2 implements qb.p_2 {
    public final NovaTask task;

    public MoveToPublicAction(NovaTask task, hb.d_2 continuation) {
        super(2, continuation);
        this.task = task;
    }

    @Override
    public final Object f(Object scope, Object completion) {
        scope = ((zb.v_2) scope);
        return ((MoveToPublicAction) h((hb.d_2) completion, (zb.v_2) scope)).k(db.k.a);
    }

    @Override
    public final hb.d_2 h(hb.d_2 continuation, Object value) {
        return new MoveToPublicAction(this.task, continuation);
    }

    @Override
    public final Object k(Object result) {
        ib.a_2 coroutinestate = ib.a_2.COROUTINE_SUSPENDED;
        Sb.d_2.E(result);
        NovaDownloader.INSTANCE.handleMoveToPublic(this.task, true);
        NovaDownloader.INSTANCE.notifyListChanged();
        return db.k.a;
    }
}
