package app.player.ui2;

import androidx.room.RoomDatabase;

import com.synerix.android.vidma.player.db.AppDatabase_Impl;

import app.data.RecentlyPlayBean;
import data.RecentlyPlayDao;
import database.DatabaseProvider;

/**
 * Coroutine body that deletes one recent-play row and then removes it from the in-memory cache.
 */
public final class DeleteEntryAction extends jb.h_2 implements qb.p_2 {
    public final RecentlyPlayBean recentlyPlayBean;

    public DeleteEntryAction(RecentlyPlayBean recentlyPlayBean2, hb.d_2 continuation) {
        super(2, continuation);
        this.recentlyPlayBean = recentlyPlayBean2;
    }

    @Override
    public final hb.d_2 h(hb.d_2 continuation, Object obj) {
        return new DeleteEntryAction(this.recentlyPlayBean, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        zb.v_2 scope = (zb.v_2) obj;
        DeleteEntryAction deleteEntryAction = (DeleteEntryAction) h((hb.d_2) obj2, scope);
        db.k unit = db.k.a;
        deleteEntryAction.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        RecentlyPlayBean recentlyPlayBean = this.recentlyPlayBean;
        Object obj2 = ib.a_2.COROUTINE_SUSPENDED;
        Sb.d_2.E(obj);
        RecentlyPlayDao dao = DatabaseProvider.getDatabase().recentlyPlayDao();
        RoomDatabase database = (AppDatabase_Impl) dao.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((aa.e_2) dao.deletionAdapter).handle(recentlyPlayBean);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Only reached after the transaction ends without an exception. The boxed Long key matches
        // the type that LoadRecentPlaysAction puts.
        MediaInfoCache.infoCache.remove(new Long(recentlyPlayBean.mediaId));
        return db.k.a;
    }
}
