/*
 * Adapts an Android OutcomeReceiver to a continuation. The first of onResult or onError resumes
 * it: a result is passed as is, and an error is first wrapped by AppHelper.wrapFailure.
 */
package app.compat;

import android.os.OutcomeReceiver;

import app.store.keys.Continuation2;
import app.tls.AppHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final Continuation2 continuation;

    public ContinuationOutcomeReceiver(Continuation2 continuation) {
        super(false);
        this.continuation = continuation;
    }

    @Override
    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }

    public final void onError(Throwable error) {
        // The flag can flip from false to true only once, so any later callback from either method
        // is dropped and the continuation resumes at most one time.
        if (compareAndSet(false, true)) {
            this.continuation.resume(AppHelper.wrapFailure(error));
        }
    }

    public final void onResult(Object obj) {
        if (compareAndSet(false, true)) {
            this.continuation.resume(obj);
        }
    }
}
