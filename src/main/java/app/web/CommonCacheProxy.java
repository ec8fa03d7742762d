package app.web;

import parse.ParseInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The common parse's state for one UrlDataCache: the resource urls the page requested (urls,
 * drained by each parse run), the urls already handed to a parse (ids), the media it found
 * (cachedItems, keyed by source url in cache), and its progress (state). Guarded by its monitor.
 */
public final class CommonCacheProxy {
    public final UrlDataCache target;
    public ParseType state = ParseType.NONE;
    public final HashSet<String> ids = new HashSet<>();
    public final List<String> urls = new ArrayList<>();
    public int count;
    public final LinkedHashMap<String, ParseInfo> cache = new LinkedHashMap<>();

    public CommonCacheProxy(UrlDataCache target) {
        this.target = target;
    }

    /** Records a resource url the page requested. */
    public synchronized void addUrl(String url) {
        if (url != null && !urls.contains(url)) {
            urls.add(url);
            count++;
        }
    }

    public synchronized void addItem(ParseInfo info) {
        if (info == null) return;
        cache.put(info.sourceUrl, info);
    }

    /** The media found so far, in the order found. */
    public synchronized List<ParseInfo> getCachedItems() {
        return new ArrayList<>(cache.values());
    }

    /** The request headers the page sent for this url, or null. */
    public Map<String, String> getRequestHeaders(String url) {
        UrlDataCache.HeaderCache headerCache = target.headerCache;
        synchronized (headerCache) {
            return headerCache.headers.get(url);
        }
    }

    @Override
    public synchronized String toString() {
        return "CommonCacheProxy(state=" + state + ", urls=" + urls.size() + ", items=" + cache.size() + ")";
    }
}
