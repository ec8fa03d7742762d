/*
 * A coroutine lambda that stores a captured long under a captured key in a snapshot. Each invoke
 * goes through create, which makes a new instance with the same key and value plus the snapshot
 * from the first argument. One template can therefore run against many snapshots.
 */
package app.prefs;

import continuations.Continuation2;
import coroutines.SuspendLambda;
import functions.Function2;
import app.coroutine.CoroutineState;
import preferences.PreferenceKey;
import preferences.PreferencesSnapshot;
import app.tls.AppHelper;
import app.util2.Unit;

public final class SetLongAction extends SuspendLambda implements Function2 {
    public final PreferenceKey key;
    public final long value;
    public Object state;

    public SetLongAction(PreferenceKey key, long value, Continuation2 continuation) {
        super(2, continuation);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetLongAction) create((Continuation2) p2, p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Continuation2 continuation, Object state) {
        SetLongAction action = new SetLongAction(key, value, continuation);
        action.state = state;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        AppHelper.unwrapResult(result);
        PreferencesSnapshot snapshot = (PreferencesSnapshot) state;
        PreferenceKey prefKey = key;
        long newValue = value;
        // Casting to Object boxes a Long, not an Integer, so the stored type matches a longKey
        // such as appStartTime.
        snapshot.set(prefKey, (Object) newValue);
        return Unit.INSTANCE;
    }
}
