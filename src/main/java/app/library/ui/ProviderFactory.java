/*
 * Builds one of about thirty values on demand through the single invoke method of Action0, with
 * the branch chosen by the integer kind fixed at construction. The kinds cover empty containers,
 * log-message prefixes, analytics events that return Unit, an HTTP header map, pricing defaults,
 * product identifiers and preference keys. Calls share no state: the container, key and config
 * kinds build a new instance per call, so a caller that needs one shared instance must keep the
 * first result.
 */
package app.library.ui;

import android.util.DisplayMetrics;

import androidx.lifecycle.MutableLiveData;

import com.synerix.android.vidma.player.iap.IapActivity;
import com.bumptech.glide.AppUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.iap.ui.FlagHolder;
import app.iap.ui.PriceConfig;
import app.ixviren.FbParser;
import app.network.NetworkClient;
import app.network.ServiceLookup;
import app.tls.ClickExtensions;
import app.util2.Pair2;
import kotlin.Unit;
import app.util3.AppHelpers;
import kotlin.collections.CollectionsKt;
import app.web.actions.WelcomeGuideObserver;
import app.functions.Action0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.datastore.preferences.core.Preferences;

public final class ProviderFactory implements Action0 {

    /**
     * Selects the branch in invoke; because it is final, one instance always yields the same kind
     * of value.
     */
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The marker is not read, so this overload sets kind exactly as the one-argument constructor
     * does.
     */
    public ProviderFactory(DefaultConstructorMarker marker, int kind) {
        this.kind = kind;
    }

    // Each kind produces a different value on demand.
    @Override
    public final Object invoke() {
        // Unit is the result for the kinds that only log an event (2, 3, 11, 12) and for kind 13,
        // which does nothing else.
        Object result = Unit.INSTANCE;
        switch (kind) {
            case 0:
                // Kinds 0 and 14 both give an empty, unset LiveData, and each call gives a
                // separate instance.
                return new MutableLiveData<>();
            case 1:
                // Kinds 1 and 15 differ only in the argument passed to WelcomeGuideObserver, 2
                // versus 3.
                return new WelcomeGuideObserver(2);
            case 2:
                // Kinds 2, 3, 11 and 12 each log a distinct cancel event name and then return
                // Unit, so the caller gets no value back.
                AppUtils.logEvent("vp_1_3_3_home_mus_menu_rename_cancel");
                return result;
            case 3:
                AppUtils.logEvent("vp_1_3_3_home_mus_menu_delete_cancel");
                return result;
            case 4:
                boolean ready = FbParser.initialized;
                // Kinds 4, 5, 8 and 16 return constant log-message prefixes rather than objects.
                return "scheduleHDParse: ";
            case 5:
                return "WebParentTag:: click2Download: 无法下载";
            case 6:
                // Returns a map of seven fixed HTTP request headers built from name-value pairs,
                // and rebuilds it on every call.
                return AppHelpers.pairsToLinkedMap(new Pair2("Accept", "application/json, text/javascript, */*, q=0.01"),
                        new Pair2("Accept-Language", "en-US,en;q=0.5"),
                        new Pair2("Referer", "https://www.pinterest.com/"),
                        new Pair2("X-Requested-With", "XMLHttpRequest"),
                        new Pair2("X-APP-VERSION", "31461e0"),
                        new Pair2("X-Pinterest-AppState", "active"),
                        new Pair2("Origin", "https://www.pinterest.com"));
            case 7:
                return new ConcurrentHashMap<>();
            case 8:
                return "ServerParserTT:: serverParse: start";
            case 9:
                // Asks the shared NetworkClient.client for an implementation of the ServiceLookup
                // interface.
                return NetworkClient.client.create(ServiceLookup.class);
            case 10:
                return ClickExtensions.INSTANCE;
            case 11:
                AppUtils.logEvent("vp_1_3_1_home_vid_menu_rename_cancel");
                return result;
            case 12:
                AppUtils.logEvent("vp_1_3_1_home_vid_menu_delete_cancel");
                return result;
            case 13:
                return result;
            case 14:
                return new MutableLiveData<>();
            case 15:
                return new WelcomeGuideObserver(3);
            case 16:
                return "JsHolder:: warningNoVideoDetect: ";
            case 17:
                int index = IapActivity.DEFAULT_INDEX;
                boolean flag = FlagHolder.enabled;
                // Fills a fresh PriceConfig with defaults, keeping both the prices and the
                // trial-day counts as strings.
                PriceConfig priceConfig = new PriceConfig();
                priceConfig.foreverTrialDays = "7";
                priceConfig.monthPrice = "$9.99";
                priceConfig.monthTrialDays = "0";
                priceConfig.foreverPrice = "$3.99";
                priceConfig.monthFirstTrialDays = "0";
                priceConfig.monthFirstPrice = "$0.99";
                return priceConfig;
            case 18:
                // Returns a read-only Kotlin list of three product identifier strings.
                return CollectionsKt.listOf("monthly_player_app_vip", "yearly_player_app_premium_trial", "monthly_player_app_vip_firstmonth");
            case 19:
                // Kinds 7 and 19 give empty concurrent containers that can be shared across
                // threads without extra locking.
                return new CopyOnWriteArrayList<>();
            case 20:
                // Returns a blank DisplayMetrics whose fields keep their defaults until something
                // fills them.
                return new DisplayMetrics();
            case 21:
                // Kinds 21 to 28 each give a DataStore preference key named by its string. Keys
                // with the same name address the same stored entry, so a new instance per call
                // does not matter.
                return new Preferences.Key<>("wll_rate_today");
            case 22:
                return new Preferences.Key<>("video_sort_type");
            case 23:
                return new Preferences.Key<>("play_video_times_today");
            case 24:
                return new Preferences.Key<>("video_order_value");
            case 25:
                return new Preferences.Key<>("audio_sort_type");
            case 26:
                return new Preferences.Key<>("audio_order_value");
            case 27:
                return new Preferences.Key<>("suggested_bookmark_loaded");
            case 28:
                return new Preferences.Key<>("extra_bookmark_loaded");
            default:
                // Any kind outside 0 to 28, including negative values, falls through to the
                // auto_pip key.
                return new Preferences.Key<>("auto_pip");
        }
    }
}
