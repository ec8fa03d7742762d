/*
 * Builds analytics event bundles from a URL and the host extracted from it, then hands them to
 * logEvent. logEvent forwards each event name and bundle to AppUtils.logEventWithBundle and
 * swallows anything thrown. In logNewLink, the flags argument is a mask of dropped parameters: bit
 * 1 clears the url and bit 2 clears the site. A non-empty site is sent on its own; otherwise the
 * URL and its host are sent instead.
 */
package app.analytics2;

import android.os.Bundle;

import app.download.ConstantProvider;
import app.util.UrlMatchers;

import com.bumptech.glide.AppUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;

import java.util.LinkedHashMap;

public final class AnalyticsLogger {

    public static final LinkedHashMap pendingEvents = new LinkedHashMap();

    public static void logDetectFailure(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("isLink", url);
        bundle.putString("site", UrlMatchers.extractHost(url));
        logEvent(bundle, "all_new_detect_fail");
    }

    public static void logPackageData(String origin, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("site", UrlMatchers.extractHost(url));
        bundle.putString("isLink", url);
        bundle.putString("from", origin);
        logEvent(bundle, "package_data_from");
    }

    /**
     * Example: with flags 2 and site "a.com", the site is dropped, so the bundle carries isLink
     * and the host extracted from url rather than "a.com". An empty site string takes the same
     * branch as a null one.
     */
    public static void logNewLink(int flags, String url, String site) {
        if ((flags & 1) != 0) {
            url = null;
        }
        if ((flags & 2) != 0) {
            site = null;
        }
        Bundle bundle = new Bundle();
        if (site != null && site.length() != 0) {
            bundle.putString("site", site);
        } else {
            bundle.putString("isLink", url);
            bundle.putString("site", UrlMatchers.extractHost(url));
        }
        logEvent(bundle, "action_new_link");
    }

    // Lazily initialized values
    public static final Lazy siteLazy = LazyKt.lazy(new ConstantProvider(3));
    public static final Lazy linkLazy = LazyKt.lazy(new ConstantProvider(4));
    public static final Lazy sourceLazy = LazyKt.lazy(new ConstantProvider(5));
    public static final Lazy fromLazy = LazyKt.lazy(new ConstantProvider(6));
    public static String lastSource;

    /**
     * Any Throwable from logging, including Errors, is wrapped as a failure instead of reaching the
     * caller.
     */
    public static void logEvent(Bundle bundle, String event) {
        try {
            AppUtils.logEventWithBundle(event, bundle);
        } catch (Throwable exception) {
            ResultKt.createFailure(exception);
        }
    }
}
