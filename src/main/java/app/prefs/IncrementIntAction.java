/*
 * A coroutine lambda that adds one to an integer preference inside a snapshot. invoke builds a
 * fresh copy through create, storing its first argument as the snapshot and its second as the
 * continuation. It then runs invokeSuspend on that copy at once.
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

public final class IncrementIntAction extends SuspendLambda implements Function2 {
    public final PreferenceKey key;
    public Object state;

    public IncrementIntAction(PreferenceKey key, Continuation2 continuation) {
        super(2, continuation);
        this.key = key;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((IncrementIntAction) create((Continuation2) p2, p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Continuation2 continuation, Object state) {
        IncrementIntAction action = new IncrementIntAction(key, continuation);
        action.state = state;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        AppHelper.unwrapResult(result);
        PreferencesSnapshot snapshot = (PreferencesSnapshot) state;
        PreferenceKey prefKey = key;
        // A missing value counts as 0, so the first increment stores 1 and a stored 4 becomes 5.
        // Under int arithmetic, Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
        Integer current = (Integer) snapshot.get(prefKey);
        int newValue = (current != null ? current : 0) + 1;
        snapshot.put(prefKey, newValue);
        return Unit.INSTANCE;
    }
}
