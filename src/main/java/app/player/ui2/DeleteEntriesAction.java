/*
 * A coroutine body that deletes the held media-subtitle row through the DAO's Room deletion
 * adapter inside one transaction, without ever suspending. invoke runs a fresh copy made by
 * create, with Unit as input.
 */
package app.player.ui2;

import androidx.room.RoomDatabase;

import com.synerix.android.vidma.player.db.AppDatabase_Impl;

import app.data.MediaSubtitle;
import data.MediaSubtitleDao;
import database.DatabaseProvider;

public final class DeleteEntriesAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MediaSubtitle mediaSubtitle;

    public DeleteEntriesAction(MediaSubtitle mediaSubtitle2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.mediaSubtitle = mediaSubtitle2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DeleteEntriesAction(this.mediaSubtitle, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        DeleteEntriesAction deleteEntriesAction = (DeleteEntriesAction) create(scope, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        deleteEntriesAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed result handed in is rethrown here, so nothing is deleted.
        kotlin.ResultKt.throwOnFailure(obj);
        MediaSubtitleDao dao = DatabaseProvider.getDatabase().mediaSubtitleDao();
        MediaSubtitle mediaSubtitle = this.mediaSubtitle;
        RoomDatabase database = (AppDatabase_Impl) dao.database;
        // Room's guard that throws if this blocking transaction would start while a suspending
        // transaction is active.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((androidx.room.EntityDeletionOrUpdateAdapter) dao.deletionAdapter).handle(mediaSubtitle);
            // Marking success before endTransaction commits the delete. If handle throws, this
            // line is skipped and endTransaction in finally rolls the delete back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return kotlin.Unit.INSTANCE;
    }
}
