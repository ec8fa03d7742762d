/*
 * A coroutine body that deletes the held recently-played row in a Room transaction. It then drops
 * the same media id from MediaInfoCache.infoCache, which keeps the cache in step with the table
 * that LoadRecentPlaysAction fills it from. It never suspends, and invoke runs a fresh copy from
 * create.
 */
package app.player.ui2;

import androidx.room.RoomDatabase;

import com.synerix.android.vidma.player.db.AppDatabase_Impl;

import app.data.RecentlyPlayBean;
import data.RecentlyPlayDao;
import database.DatabaseProvider;

public final class DeleteEntryAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RecentlyPlayBean recentlyPlayBean;

    public DeleteEntryAction(RecentlyPlayBean recentlyPlayBean2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.recentlyPlayBean = recentlyPlayBean2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DeleteEntryAction(this.recentlyPlayBean, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        DeleteEntryAction deleteEntryAction = (DeleteEntryAction) create(scope, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        deleteEntryAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RecentlyPlayBean recentlyPlayBean = this.recentlyPlayBean;
        Object obj2 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        RecentlyPlayDao dao = DatabaseProvider.getDatabase().recentlyPlayDao();
        RoomDatabase database = (AppDatabase_Impl) dao.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((androidx.room.EntityDeletionOrUpdateAdapter) dao.deletionAdapter).handle(recentlyPlayBean);
            // The commit happens only here. A throw from handle skips this line, so endTransaction
            // rolls back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Reached only after the transaction ends without an exception, so a failed delete leaves
        // the cache entry in place. The key is the boxed media id, matching how
        // LoadRecentPlaysAction puts entries.
        MediaInfoCache.infoCache.remove(new Long(recentlyPlayBean.mediaId));
        return kotlin.Unit.INSTANCE;
    }
}
