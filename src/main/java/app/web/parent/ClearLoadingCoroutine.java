/*
 * Coroutine body that calls refreshPage(false) on the captured BrowserWebView and finishes with
 * Unit without suspending.
 */
package app.web.parent;

import app.coroutine.CoroutineState;

import app.store.keys.CoroutineScope;

import app.tls.AppHelper;

import kotlin.Unit;

import continuation.Continuation2;

import coroutines.SuspendLambda;

import functions.Function2;

public final class ClearLoadingCoroutine extends SuspendLambda implements Function2 {
    public final BrowserWebView viewModel;
    public ClearLoadingCoroutine(final BrowserWebView viewModelInstance, final Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = viewModelInstance;
    }

    @Override
    public final Object invoke(final Object cScope, final Object completion) {
        // Builds a fresh instance through create and runs its body at once, with Unit as the
        // resume value.
        return ((ClearLoadingCoroutine)create((Continuation2)completion, (CoroutineScope)cScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(final Continuation2 completion, final Object cScope) {
        // The scope argument is not kept; the new instance holds only the captured view and the
        // given continuation.
        return new ClearLoadingCoroutine(viewModel, completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineState coState = CoroutineState.COROUTINE_SUSPENDED;
        AppHelper.unwrapResult(result);
        int i = BrowserWebView.DEFAULT_INITIAL_SCALE;
        viewModel.refreshPage(false);
        return Unit.INSTANCE;
    }
}
