package app.player.ui2;

import androidx.room.RoomDatabase;

import com.synerix.android.vidma.player.db.AppDatabase_Impl;

import app.data.MediaSubtitle;
import data.MediaSubtitleDao;
import database.DatabaseProvider;

/**
 * Coroutine body that deletes one subtitle row in a single transaction and returns unit without
 * suspending.
 */
public final class DeleteEntriesAction extends jb.h_2 implements qb.p_2 {
    public final MediaSubtitle mediaSubtitle;

    public DeleteEntriesAction(MediaSubtitle mediaSubtitle2, hb.d_2 continuation) {
        super(2, continuation);
        this.mediaSubtitle = mediaSubtitle2;
    }

    @Override
    public final hb.d_2 h(hb.d_2 continuation, Object obj) {
        return new DeleteEntriesAction(this.mediaSubtitle, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        zb.v_2 scope = (zb.v_2) obj;
        DeleteEntriesAction deleteEntriesAction = (DeleteEntriesAction) h((hb.d_2) obj2, scope);
        db.k unit = db.k.a;
        deleteEntriesAction.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        Object obj2 = ib.a_2.COROUTINE_SUSPENDED;
        Sb.d_2.E(obj);
        MediaSubtitleDao dao = DatabaseProvider.getDatabase().mediaSubtitleDao();
        MediaSubtitle mediaSubtitle = this.mediaSubtitle;
        RoomDatabase database = (AppDatabase_Impl) dao.database;
        // Room throws here if the call is made inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((aa.e_2) dao.deletionAdapter).handle(mediaSubtitle);
            database.setTransactionSuccessful();
        } finally {
            // Runs in finally, so the delete is rolled back when the handler throws before it is
            // marked successful.
            database.endTransaction();
        }
        return db.k.a;
    }
}
