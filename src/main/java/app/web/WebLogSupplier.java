/*
 * Runs one deferred action on a UrlDataCache, chosen by classId. Most kinds build a log string
 * from the cache's tag and a field read at call time. Kind 0 instead creates a ParseSession for
 * the cache's url, and kinds 10 and 11 fire the cache's notifier and return Unit. Because the work
 * happens inside invoke, whoever calls it decides when these side effects happen.
 */
package app.web;

import android.os.SystemClock;

import functions.Action0;
import kotlin.Unit;

public final class WebLogSupplier implements Action0 {
    public final int classId;
    public final UrlDataCache this$0;

    public WebLogSupplier(UrlDataCache urlDataCache, int i) {
        this.classId = i;
        this.this$0 = urlDataCache;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                UrlDataCache urlDataCache = this.this$0;
                // Kind 0 returns a new object rather than text, so callers must read the result
                // according to the kind they asked for.
                return new ParseSession(urlDataCache.url);
            case 1:
                StringBuilder stringBuilder = new StringBuilder();
                UrlDataCache urlDataCache2 = this.this$0;
                stringBuilder.append(urlDataCache2.tag);
                stringBuilder.append(":: setSupportType: unsupport common");
                return stringBuilder.toString();
            case 2:
                StringBuilder stringBuilder2 = new StringBuilder();
                UrlDataCache urlDataCache3 = this.this$0;
                stringBuilder2.append(urlDataCache3.tag);
                stringBuilder2.append(":: startParseComplete: ");
                return stringBuilder2.toString();
            case 3:
                StringBuilder stringBuilder3 = new StringBuilder();
                UrlDataCache urlDataCache4 = this.this$0;
                stringBuilder3.append(urlDataCache4.tag);
                stringBuilder3.append(":: setRunning: isRunning: false");
                return stringBuilder3.toString();
            case 4:
                StringBuilder stringBuilder4 = new StringBuilder();
                UrlDataCache urlDataCache5 = this.this$0;
                stringBuilder4.append(urlDataCache5.tag);
                stringBuilder4.append(":: resetStatus: ");
                return stringBuilder4.toString();
            case 5:
                UrlDataCache urlDataCache6 = this.this$0;
                // The difference is in milliseconds since start only if startTime also came from
                // elapsedRealtime. For example, a start of 10000 and a current time of 10450 logs
                // time: 450.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long j = urlDataCache6.startTime;
                return urlDataCache6.tag + ":: adapterUniteCallback: time: " + (elapsedRealtime - j);
            case 6:
                UrlDataCache urlDataCache7 = this.this$0;
                return urlDataCache7.tag + ":: adapterUniteCallback: parseType: " + urlDataCache7.parseType;
            case 7:
                UrlDataCache urlDataCache8 = this.this$0;
                // needsRefresh is printed under the label isShowNativeBtn.
                return urlDataCache8.tag + ":: isShowNativeBtn: " + urlDataCache8.needsRefresh;
            case 8:
                UrlDataCache urlDataCache9 = this.this$0;
                return urlDataCache9.tag + ":: onParseStart: isSupportCommon: " + urlDataCache9.isCommonType();
            case 9:
                UrlDataCache urlDataCache10 = this.this$0;
                return urlDataCache10.tag + ":: onParseComplete: isSupportCommon: " + urlDataCache10.isCommonType();
            case 10:
                UrlDataCache urlDataCache11 = this.this$0;
                // Kinds 10 and 11 act rather than log: each calls the notifier and returns
                // Unit.INSTANCE as the Object result.
                urlDataCache11.notifier.notifyStart();
                return Unit.INSTANCE;
            case 11:
                UrlDataCache urlDataCache12 = this.this$0;
                urlDataCache12.notifier.notifyComplete();
                return Unit.INSTANCE;
            // Any id above 11 lands here and reports the current size of the cache's cached
            // resources.
            default:
                UrlDataCache urlDataCache13 = this.this$0;
                int size = urlDataCache13.getCachedResources().size();
                return "WebParentTag::WebView:: checkUrlChanged: onDataChangedListener: showDataSize: " + size;
        }
    }
}
