/*
 * Lazily formats one parse-status log line, picked by classId. The text is built only when invoke
 * runs, so values such as isParseStarted are read at logging time, not when the supplier is made.
 */
package app.web;

import functions.Action0;

public final class ParseStatusLogSupplier implements Action0 {
    public final boolean $isShowDialog;
    public final int classId;
    public final UrlDataCache this$0;

    public ParseStatusLogSupplier(UrlDataCache urlDataCache, boolean z, int i) {
        this.classId = i;
        this.this$0 = urlDataCache;
        this.$isShowDialog = z;
    }

    /** A message about no page (kind 12: the adaptation script sent no parse result). */
    public ParseStatusLogSupplier(int i) {
        this(null, false, i);
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            // Kind 12 reads no cache, so the null cache set by the one-argument constructor is
            // never touched on this path.
            case 12:
                return "AdapterJsBridge:: receiveJsParseResult: result is null";
            case 0:
                // Kind 0, used by AdapterCacheProxy.setForceRefresh, prints that flag under the
                // label hasMoreLoad.
                return this.this$0.tag + ":: setHasMoreLoad: hasMoreLoad: " + this.$isShowDialog;
            case 1:
                UrlDataCache urlDataCache = this.this$0;
                return urlDataCache.tag + ":: isTransmitChanged: isForceRefresh: " + this.$isShowDialog + ", isSetStartParse: " + urlDataCache.isParseStarted();
            default:
                return this.this$0.tag + ":: onParseStart: isShowDialog: " + this.$isShowDialog;
        }
    }
}
