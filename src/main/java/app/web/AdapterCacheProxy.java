/*
 * Collects parse results for one UrlDataCache and decides when to notify that parent's callbacks.
 * Single items arrive through addDataItem, which notifies commonCallback. A whole set arrives
 * through setParseComplete, which also marks the parse COMPLETE and notifies adapterCallback. Both
 * ask shouldStartParse whether the parent's type suits this proxy before calling anything. The
 * data set and parse type are guarded by this object's monitor; the dialog flag is written under
 * the parent's monitor.
 */
package app.web;

import app.compat.bridge.ComponentHolder;
import free.video.downloader.converter.music.web.data.WebMediaModel;
import app.web.parent.UrlChangeHandler;
import parse.ParseInfo;
import app.settings.ActionRunner;

import java.util.HashSet;
import java.util.Set;

public final class AdapterCacheProxy {
    public final UrlDataCache parent;
    public WebMediaModel requestData;
    /**
     * Decides which parent type counts as a match in shouldStartParse: adapter-unite when true,
     * plain adapter when false.
     */
    public final boolean inAdapter;
    public final HashSet dataSet = new HashSet();
    public boolean forceRefresh;
    public ParseType parseType = ParseType.NONE;
    public boolean useJSONParse;

    public AdapterCacheProxy(UrlDataCache urlDataCache, boolean z) {
        this.parent = urlDataCache;
        this.inAdapter = z;
    }

    public final synchronized ParseType getParseType() {
        return this.parseType;
    }

    public final boolean shouldStartParse(boolean z) {
        UrlDataCache urlDataCache = this.parent;
        boolean z2 = this.inAdapter;
        // A proxy outside an adapter matches an adapter-type parent and one inside matches an
        // adapter-unite parent; any other pairing returns false, so no callback fires.
        if (((!z2 && urlDataCache.isAdapterType()) || (z2 && urlDataCache.isAdapterUniteType()))) {
            ComponentHolder.logLazily(new ParseStatusLogSupplier(urlDataCache, z, 1));
            // Without z, a match still needs the parent's parse to have started. For example, z
            // false with no parse started gives false.
            if (!z && !urlDataCache.isParseStarted()) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final void addDataItem(ParseInfo parseInfo, boolean z) {
        synchronized (this) {
            this.dataSet.add(parseInfo);
        }
        ComponentHolder.logLazily(new ActionRunner(this.parent, 5, this));
        // The item is stored before this check, so it is kept even when no callback fires;
        // notifying needs a started parent or a forcing z.
        if (shouldStartParse(this.parent.isStarted() || z)) {
            UrlChangeHandler urlChangeHandler = this.parent.commonCallback;
            if (urlChangeHandler != null) {
                urlChangeHandler.onChanged(this.parent);
            }
        }
    }

    public final void setParseComplete(Set set, boolean z, boolean z2) {
        UrlDataCache urlDataCache = this.parent;
        ComponentHolder.logLazily(new DialogLogSupplier(urlDataCache, z, z2));
        synchronized (urlDataCache) {
            urlDataCache.showDialog = z;
        }
        synchronized (this) {
            this.parseType = ParseType.COMPLETE;
            this.dataSet.clear();
            if (set != null) {
                this.dataSet.addAll(set);
            }
            // Either the dialog flag or z2 lets shouldStartParse pass even when the parent's parse
            // has not started.
            z = z || z2;
        }
        if (shouldStartParse(z)) {
            UrlChangeHandler urlChangeHandler = this.parent.adapterCallback;
            if (urlChangeHandler != null) {
                urlChangeHandler.onChanged(this.parent);
            }
        }
    }

    public final synchronized void setForceRefresh(boolean z) {
        UrlDataCache urlDataCache = this.parent;
        ComponentHolder.logLazily(new ParseStatusLogSupplier(urlDataCache, z, 0));
        this.forceRefresh = z;
    }

    /**
     * Can call commonCallback on each call while still holding this lock. Returns true when items
     * are held or the type is START; for example, an empty set with type NONE gives false.
     */
    public final synchronized boolean hasDataOrStarting() {
        int size;
        size = this.dataSet.size();
        if (shouldStartParse(this.parent.isStarted())) {
            UrlChangeHandler urlChangeHandler = this.parent.commonCallback;
            if (urlChangeHandler != null) {
                urlChangeHandler.onChanged(this.parent);
            }
        }
        if (size <= 0) {
            if (this.parseType == ParseType.START) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final synchronized String toString() {
        int size = this.dataSet.size();
        WebMediaModel webMediaModel = this.requestData;
        StringBuilder sb = new StringBuilder("AdapterCacheProxy(dataSet.size=");
        sb.append(size);
        sb.append(", requestData.isNull=");
        sb.append(webMediaModel == null);
        sb.append(", parseType=");
        sb.append(this.parseType);
        sb.append(", useJSONParse=");
        sb.append(this.useJSONParse);
        sb.append(')');
        return sb.toString();
    }
}
