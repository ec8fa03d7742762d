/*
 * Coroutine body run with a URL. It may refresh the page first, then starts parsing that URL in
 * the adapter parse session's work scope. When the current page has cached URL data and the URL is
 * not a static resource, it also logs the URL and passes it to media link handling. The parse is
 * launched and not awaited, so the media step runs right after it starts.
 */
package app.web.parent;

import analytics.AnalyticsHolder;

import app.compat.bridge.ComponentHolder;

import app.coroutine.CoroutineState;

import app.settings.ActionRunner;

import app.store.keys.CoroutineLauncher;

import app.store.keys.CoroutineScope;

import app.tls.AppHelper;

import app.ui.callback.LogMessageSupplier;

import app.util.UrlMatchers;

import app.util2.SynchronizedLazy;

import kotlin.Unit;

import app.web.UrlDataCache;

import app.web.WebLogSupplier;

import app.web.parse.ParseCoroutine;

import app.web.parse.ParseSession;

import app.web2.CommonParseHelper;

import app.web2.ForwardingAction;

import continuation.Continuation2;

import coroutines.SuspendLambda;

import download.network.MediaLinkHandler;

import functions.Function2;

import page.CurrentPageHolder;

import stats.PageStats;

public final class ParseAdapterCoroutine extends SuspendLambda implements Function2 {
    public final BrowserWebView viewModel;

    /**
     * The URL to parse; create passes it on to each new instance.
     */
    public final String query;

    public ParseAdapterCoroutine(final BrowserWebView tVM, final String s, final Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = tVM;
        this.query = s;
    }

    @Override
    public final Object invoke(final Object cScope, final Object completion) {
        return ((ParseAdapterCoroutine)create((Continuation2)completion, (CoroutineScope)cScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(final Continuation2 completion, final Object cScope) {
        return new ParseAdapterCoroutine(viewModel, query, completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineState coState = CoroutineState.COROUTINE_SUSPENDED;
        AppHelper.unwrapResult(result);
        int i = BrowserWebView.DEFAULT_INITIAL_SCALE;
        // lazyValue holds a Boolean, and the unboxing throws if its value is null.
        if ((Boolean)viewModel.lazyValue.getValue()) {
            viewModel.refreshPage(false);
        }
        ParseSession adapterParse = viewModel.getAdapterParseHelper();
        String url = query;
        ParseCoroutine parseCoroutine = new ParseCoroutine(adapterParse, url, null);
        CoroutineLauncher.launch(adapterParse.workScope, null, parseCoroutine, 3);
        CommonParseHelper commonParseHelper = viewModel.getCommonParseHelper();
        String fetchedUrl = query;
        CurrentPageHolder pageHolder = commonParseHelper.pageHolder;
        // The cache belongs to the current page. When it is null, the whole logging and media
        // branch is skipped and the method still returns Unit.
        UrlDataCache cache = (UrlDataCache)pageHolder.urlDataCache;

        if (cache != null && !UrlMatchers.isStaticResource(fetchedUrl)) {
            ComponentHolder loggingBridge = AnalyticsHolder.eventBus;
            PageStats pageStats = cache.commonCacheProxy;
            // The target is read and the logging action is built while holding the page stats
            // lock, so no other thread holding that lock changes them in between.
            synchronized (pageStats) {
                UrlDataCache target = (UrlDataCache)pageStats.target;
                ActionRunner actionRunner = new ActionRunner(target, 6, fetchedUrl);
                loggingBridge.getClass();
                ComponentHolder.logLazily(actionRunner);
            }

            ComponentHolder.logLazily(new LogMessageSupplier(fetchedUrl, 10));
            SynchronizedLazy skipLinks = MediaLinkHandler.skipLinks;
            WebLogSupplier s1LoggerSup = new WebLogSupplier(cache, 10);
            WebLogSupplier s2LoggerSup = new WebLogSupplier(cache, 11);
            ForwardingAction action3 = new ForwardingAction(cache, 0);
            // Hands over the cache, the URL, the page's coroutine scope, two log suppliers built
            // on the same cache with selectors 10 and 11, and a forwarding action on the cache.
            MediaLinkHandler.handleMediaLink(cache, fetchedUrl, (CoroutineScope)pageHolder.scope, s1LoggerSup, s2LoggerSup, action3);
        }

        return Unit.INSTANCE;
    }
}
