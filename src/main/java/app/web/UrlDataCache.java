package app.web;

import android.os.SystemClock;
import android.webkit.WebView;

import app.web.parent.BrowserWebView;
import app.web.parent.UrlCacheRefresher;
import app.web.parent.UrlChangeHandler;
import app.web.parent.WebViewChangeListener;
import app.web.parse.ParseSession;
import app.web2.CommonParseHelper;
import parse.ParseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Per-page parse cache of the browser (BrowserWebView.refreshPage makes one per page key, the url
 * with timestamp-like parameters removed). It holds how the page is parsed (parseType), how far
 * the parse is (parseStatus), the media found by the adaptation script (adapterCacheProxy) and by
 * the common resource parse (commonCacheProxy), and the request headers seen for the page's
 * resources (headerCache). Changes are handed on through commonCallback / adapterCallback; a
 * parse of the collected resources is started through refreshCallback.
 */
public final class UrlDataCache {
    public final BrowserWebView webView;
    /** The page key (url without timestamp-like parameters and fragment). */
    public final String name;
    /** The page url as loaded. */
    public final String url;
    public final String tag;
    public final UrlChangeHandler commonCallback;
    public final UrlChangeHandler adapterCallback;
    public final UrlCacheRefresher refreshCallback;

    public final AdapterCacheProxy adapterCacheProxy;
    public final CommonCacheProxy commonCacheProxy;
    public final HeaderCache headerCache = new HeaderCache();
    public final ParseProgress notifier = new ParseProgress();
    public final ParseProgress parseListener = notifier;
    public final ParseProgress loader = notifier;
    private final PageParseInfo parseInfo;

    public long startTime = SystemClock.elapsedRealtime();
    public LoadState parseType = LoadState.NONE;
    public ParseState parseStatus = ParseState.NONE;
    public boolean needsRefresh;
    public boolean started;
    public boolean running = true;
    public boolean showDialog;
    public int position;

    public Object jsBridge;
    public CommonParseHelper commonParseHelper;
    public ParseSession adapterParseHelper;
    public WebViewChangeListener webViewChangeListener;

    private final List<ParseInfo> showData = new ArrayList<>();

    public UrlDataCache(BrowserWebView webView, String name, String url, UrlChangeHandler commonCallback,
                        UrlChangeHandler adapterCallback, UrlCacheRefresher refreshCallback) {
        this.webView = webView;
        this.name = name;
        this.url = url;
        this.commonCallback = commonCallback;
        this.adapterCallback = adapterCallback;
        this.refreshCallback = refreshCallback;
        this.tag = "WebParentTag::" + Integer.toHexString(System.identityHashCode(this));
        this.adapterCacheProxy = new AdapterCacheProxy(this, false);
        this.commonCacheProxy = new CommonCacheProxy(this);
        this.parseInfo = new PageParseInfo(url);
    }

    /** The page key (the name WebTaskRunner's log uses). */
    public String getUrlKey() {
        return name;
    }

    public PageParseInfo getParseInfo() {
        return parseInfo;
    }

    public synchronized ParseState getParseState() {
        return parseStatus;
    }

    public synchronized void setParseState(ParseState state) {
        this.parseStatus = state;
    }

    public synchronized boolean isCommonType() {
        return parseType.isCommon();
    }

    public boolean isSupportCommon() {
        return isCommonType();
    }

    public synchronized boolean isAdapterType() {
        return parseType == LoadState.ADAPTER;
    }

    public synchronized boolean isAdapterUniteType() {
        return parseType == LoadState.ADAPTER_UNITE;
    }

    public synchronized boolean isParseStarted() {
        return parseStatus != ParseState.NONE;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    /** Sets how the page is parsed; showNativeBtn says whether the download button shows for it. */
    public void setSupportType(LoadState type, boolean showNativeBtn) {
        synchronized (this) {
            this.parseType = type;
            this.needsRefresh = showNativeBtn;
        }
        if (commonCallback != null) commonCallback.onChanged(this);
    }

    /** Everything found for the page so far: the adapter's items first, then the common parse's. */
    public List<ParseInfo> getCachedResources() {
        LinkedHashSet<ParseInfo> all = new LinkedHashSet<>();
        synchronized (adapterCacheProxy) {
            for (Object o : adapterCacheProxy.dataSet) {
                if (o instanceof ParseInfo) all.add((ParseInfo) o);
            }
        }
        synchronized (commonCacheProxy) {
            all.addAll(commonCacheProxy.cache.values());
        }
        return new ArrayList<>(all);
    }

    /** The list last taken by refresh(), the one the download dialog shows. */
    public synchronized List<ParseInfo> getShowData() {
        return new ArrayList<>(showData);
    }

    /** Takes the current resources into the shown list. */
    public void refresh() {
        List<ParseInfo> all = getCachedResources();
        synchronized (this) {
            showData.clear();
            showData.addAll(all);
        }
    }

    /** True when the url was already found or handed to a parse for this page. */
    public boolean hasResource(String resourceUrl) {
        if (resourceUrl == null) return false;
        synchronized (commonCacheProxy) {
            if (commonCacheProxy.ids.contains(resourceUrl)) return true;
            commonCacheProxy.ids.add(resourceUrl);
        }
        for (ParseInfo info : getCachedResources()) {
            if (resourceUrl.equals(info.sourceUrl) || info.mediaUrlList.contains(resourceUrl)) return true;
        }
        return false;
    }

    /** Parse progress of the page under its parse type. */
    public ParseType currentParseResult() {
        if (isCommonType()) {
            synchronized (commonCacheProxy) {
                return commonCacheProxy.state;
            }
        }
        if (isAdapterType() || isAdapterUniteType()) {
            return adapterCacheProxy.getParseType();
        }
        return ParseType.NONE;
    }

    /**
     * Starts the parse of the page if its type allows one. isUserGesture: asked by the user (the
     * result is then shown when done); isFromAuto: started by the page itself. Returns whether a
     * parse was started.
     */
    public boolean startParse(boolean isUserGesture, boolean isFromAuto) {
        boolean common;
        synchronized (this) {
            app.compat.bridge.ComponentHolder.logLazily(new StartParseLogSupplier(this, isAdapterUniteType(), isCommonType(), isFromAuto));
            if (parseType == LoadState.NONE) return false;
            parseStatus = ParseState.START;
            started = true;
            startTime = SystemClock.elapsedRealtime();
            common = parseType.isCommon();
        }
        if (common) {
            synchronized (commonCacheProxy) {
                commonCacheProxy.state = ParseType.START;
            }
            if (refreshCallback != null) refreshCallback.invoke(this, isUserGesture, isFromAuto);
        } else {
            adapterCacheProxy.setForceRefresh(isUserGesture);
            synchronized (adapterCacheProxy) {
                adapterCacheProxy.parseType = ParseType.START;
            }
            WebView view = webView;
            if (view != null && isAdapterUniteType()) {
                view.post(() -> view.evaluateJavascript("javascript:adapterUniteCallback()", new JsResultCallback(0)));
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return tag + "(url=" + url + ", parseType=" + parseType + ", parseStatus=" + parseStatus + ")";
    }

    /** Page urls the parse steps last handled; reset to a placeholder when the page is revisited. */
    public static final class PageParseInfo {
        public String url;
        public String pageUrl = "sample";
        public String titleUrl = "sample";
        public String adapterPageUrl = "sample";
        public String commonPageUrl = "sample";
        public String adapterUnitePageUrl = "sample";
        public String adapterPageUrlCache = "sample";
        public String lastUrl = "sample";
        public String resourceUrl = "sample";
        public String lastParsedUrl = "sample";

        PageParseInfo(String url) {
            this.url = url;
        }
    }

    /** Request headers seen for the page's resources, by url. */
    public static final class HeaderCache {
        public final HashMap<String, Map<String, String>> headers = new HashMap<>();
    }

    /**
     * Counts the running resource parses of the common parse: a start (notifyStart, retry) adds
     * one, an end (notifyComplete, onTaskFinished) takes one; when none runs the common proxy is
     * complete. Parsed media (onParsed) go into the common proxy.
     */
    public final class ParseProgress {
        private int running;

        public void notifyStart() {
            synchronized (commonCacheProxy) {
                running++;
                commonCacheProxy.state = ParseType.START;
            }
        }

        public void retry() {
            notifyStart();
        }

        public void notifyComplete() {
            boolean done;
            synchronized (commonCacheProxy) {
                if (running > 0) running--;
                done = running == 0;
                if (done) commonCacheProxy.state = ParseType.COMPLETE;
            }
            if (done && commonCallback != null) commonCallback.onChanged(UrlDataCache.this);
        }

        public void onTaskFinished() {
            notifyComplete();
        }

        public void onParsed(ParseInfo info) {
            commonCacheProxy.addItem(info);
            if (commonCallback != null) commonCallback.onChanged(UrlDataCache.this);
        }
    }
}
