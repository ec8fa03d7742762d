/*
 * A coroutine lambda that overwrites an int preference in a snapshot with a value captured at
 * construction. invoke passes the snapshot as its first argument and the continuation as its
 * second. create clones the key and value into a new instance holding that snapshot, and
 * invokeSuspend then writes to it.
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

public final class SetIntAction extends SuspendLambda implements Function2 {
    public final PreferenceKey key;
    public final int value;
    public Object state;

    public SetIntAction(PreferenceKey key, int value, Continuation2 continuation) {
        super(2, continuation);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetIntAction) create((Continuation2) p2, p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Continuation2 continuation, Object state) {
        SetIntAction action = new SetIntAction(key, value, continuation);
        action.state = state;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        AppHelper.unwrapResult(result);
        PreferencesSnapshot snapshot = (PreferencesSnapshot) state;
        // The int autoboxes to Integer, the type that intKey keys expect. The previous value is
        // replaced, not read.
        snapshot.set(key, value);
        return Unit.INSTANCE;
    }
}
