/*
 * Passes each NovaTask of a captured list to NovaDownloader.handleMoveToPrivate in list order,
 * then calls notifyListChanged once after all moves. f makes a copy bound to the given completion
 * through h and runs k on it at once; the copy holds the same list reference.
 */
package app.download2;

import com.synerix.android.downloader.NovaDownloader;
import com.synerix.android.downloader.db.task.NovaTask;

import java.util.List;

public final class MoveListToPrivate extends jb.h_2 implements qb.p_2 {
    public final List tasks;

    public MoveListToPrivate(List list, hb.d_2 continuation) {
        super(2, continuation);
        this.tasks = list;
    }

    @Override
    public final Object f(Object scope, Object completion) {
        scope = ((zb.v_2) scope);
        return ((MoveListToPrivate) h((hb.d_2) completion, (zb.v_2) scope)).k(db.k.a);
    }

    @Override
    public final hb.d_2 h(hb.d_2 continuation, Object value) {
        return new MoveListToPrivate(this.tasks, continuation);
    }

    @Override
    public final Object k(Object result) {
        ib.a_2 coroutinestate = ib.a_2.COROUTINE_SUSPENDED;
        Sb.d_2.E(result);
        // The raw list is cast per element, so a non-NovaTask item throws ClassCastException and
        // stops the remaining moves and the notification.
        for (NovaTask novaTask : (List<NovaTask>) this.tasks) {
            NovaDownloader.INSTANCE.handleMoveToPrivate(novaTask);
        }
        NovaDownloader.INSTANCE.notifyListChanged();
        return db.k.a;
    }
}
