package app.player.ui2;

import app.data.SubtitleBean;
import database.DatabaseProvider;

/**
 * Coroutine body that writes the held subtitle back through subtitleDao().update. It runs
 * synchronously in k and returns unit without suspending.
 */
public final class ClearRecentPlaysAction extends jb.h_2 implements qb.p_2 {

    public final SubtitleBean subtitleBean;

    public ClearRecentPlaysAction(SubtitleBean subtitleBean, hb.d_2 continuation) {
        super(2, continuation);
        this.subtitleBean = subtitleBean;
    }

    @Override
    public final hb.d_2 h(hb.d_2 continuation, Object obj) {
        return new ClearRecentPlaysAction(subtitleBean, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        zb.v_2 scope = (zb.v_2) obj;
        ClearRecentPlaysAction clearRecentPlaysAction = (ClearRecentPlaysAction) h((hb.d_2) obj2, scope);
        db.k unit = db.k.a;
        clearRecentPlaysAction.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        Object obj2 = ib.a_2.COROUTINE_SUSPENDED;
        Sb.d_2.E(obj);
        DatabaseProvider.getDatabase().subtitleDao().update(subtitleBean);
        return db.k.a;
    }
}
