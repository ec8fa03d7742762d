/*
 * A coroutine body that writes the held subtitle record back through the subtitle DAO's update
 * call. It never suspends, so the work runs straight through.
 */
package app.player.ui2;

import app.data.SubtitleBean;
import database.DatabaseProvider;

public final class ClearRecentPlaysAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final SubtitleBean subtitleBean;

    public ClearRecentPlaysAction(SubtitleBean subtitleBean, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.subtitleBean = subtitleBean;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ClearRecentPlaysAction(subtitleBean, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        // Runs a fresh copy built by create rather than this instance, then returns Unit whatever
        // invokeSuspend returns.
        ClearRecentPlaysAction clearRecentPlaysAction = (ClearRecentPlaysAction) create(scope, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        clearRecentPlaysAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the value passed in carries a failure, before any database work starts.
        kotlin.ResultKt.throwOnFailure(obj);
        // Any exception from the update propagates out of invokeSuspend and invoke.
        DatabaseProvider.getDatabase().subtitleDao().update(subtitleBean);
        return kotlin.Unit.INSTANCE;
    }
}
