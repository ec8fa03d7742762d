/*
 * Returns a value chosen by the index fixed at construction, so one class can act as many
 * zero-argument suppliers. Many cases return fixed text, such as log prefixes and HTTP header
 * values. Others build a fresh object on every call, such as an OkHttp client, a Gson instance,
 * empty collections or LiveData holders, so a caller that needs one shared instance must keep the
 * first result. The remaining cases read remote config, call getters on the downloader singleton,
 * log an analytics event and return Unit, or build an Accept-Language string from the device
 * locales. The default branch covers every index outside 0 to 28.
 */
package app.download;

import android.graphics.Rect;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.os.LocaleListCompat;
import androidx.lifecycle.MutableLiveData;

import app.util3.AppHelpers;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.bumptech.glide.AppUtils;
import com.synerix.android.downloader.NovaDownloader;

import download.network.HttpHeaderFiller;


import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

public final class ConstantProvider implements Function0<Object> {
    public final int index;

    public ConstantProvider(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                // The verbose log line is written only when AppHelpers.isAtLeastTwo(2) holds; the
                // returned address is the same either way.
                if (AppHelpers.isAtLeastTwo(2)) {
                    Log.v("AmplifyConstant", "currentEnv : prod");
                }
                return "https://res-bucket.cdn.example";
            case 1:
                // Each call builds a new client with 30-second connect and read timeouts; every
                // other setting keeps the OkHttp default.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.connectTimeout(30L, timeUnit);
                builder.readTimeout(30L, timeUnit);
                return builder.build();
            case 2:
                // An empty or missing remote-config value falls back to the fixed default name.
                String aha = FirebaseRemoteConfig.getInstance().getString("aha_search_engine");
                return TextUtils.isEmpty(aha) ? "GoogleVideo" : aha;
            case 3:
                return new com.google.gson.Gson();
            case 4:
                return new LinkedHashSet();
            case 5:
                return new ArrayList();
            case 6:
                return new ArrayList();
            case 7:
                return new Rect();
            case 8:
                // Cases 8 and 9 are used for their side effect: each logs a fixed event and
                // returns Unit.
                AppUtils.logEvent("vp_4_2_1_dled_vid_menu_rename_cancel");
                return unit;
            case 9:
                AppUtils.logEvent("vp_4_2_1_dled_vid_menu_delete_cancel");
                return unit;
            case 10:
                // The returned text is fixed.
                return "WebParentTag:: doScaleShowAnim: endDisappearView.visibility = GONE";
            case 11:
                return "NovaDownloadTT:: handleAudioComplete: ";
            case 12:
                return "NovaDownloadTT:: checkToCompleteOrMerge: ";
            case 13:
                return "NovaDownloadTT:: checkToCompleteOrMerge: taskComplete no match task";
            case 14:
                return new CopyOnWriteArrayList();
            case 15:
                return new MutableLiveData();
            case 16:
                return "NovaDownloadTT:: mergeVideoAudio: FFmpegHelper.isFFmpegSupported";
            case 17:
                return new MutableLiveData();
            case 18:
                return "NovaDownloadTT:: handleMediaComplete: ";
            case 19:
                return "NovaDownloadTT:: handleMediaComplete: taskComplete no match task";
            case 20:
                return new MutableLiveData();
            case 21:
                // Cases 21 to 24 delegate to getters on the downloader's INSTANCE.
                return NovaDownloader.INSTANCE.getDownloadRecordManager();
            case 22:
                return NovaDownloader.INSTANCE.getVisitRecordManager();
            case 23:
                return NovaDownloader.INSTANCE.getWifiOnlyConfig();
            case 24:
                return NovaDownloader.INSTANCE.getDownloadLocationConfig();
            case 25:
                // Cases 25, 27, 28 and the default read HttpHeaderFiller.INSTANCE and then return
                // a fixed header value.
                HttpHeaderFiller filler = HttpHeaderFiller.INSTANCE;
                return "default";
            case 26:
                LocaleListCompat emptyLocales = LocaleListCompat.getEmptyLocaleList();
                LocaleList localeList = LocaleList.getDefault();
                LocaleListCompat compat = LocaleListCompat.wrap(localeList);
                // An empty default locale list gives null rather than an empty header.
                if (localeList.isEmpty()) {
                    return null;
                }
                int size = localeList.size();
                float f = 0.9f;
                StringBuilder sb = new StringBuilder();
                // Builds an Accept-Language value with a falling quality weight per entry
                for (int i = 0; i < size; i++) {
                    // Null entries are skipped and do not use up a weight.
                    Locale locale = compat.get(i);
                    if (locale != null) {
                        String languageTag = locale.toLanguageTag();
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(languageTag);
                        String language = locale.getLanguage();
                        if (i == 0) {
                            // The first locale gets no weight on its tag and q=0.9 on its bare
                            // language. Each later locale puts the current weight on its tag and
                            // the next lower weight on its language. For en-US followed by fr-FR
                            // this yields en-US,en;q=0.9,fr-FR;q=0.8,fr;q=0.7.
                            sb.append("," + language + ";q=" + f);
                        } else {
                            sb.append(";q=" + f);
                            // Once the weight reaches 0.1 the string is returned at once, so no
                            // entry is weighted below 0.1 and any remaining locales are dropped.
                            if (f - 0.1f == 0.0f) {
                                return sb.toString();
                            }
                            // Rounding to one decimal after each 0.1 step stops float error from
                            // building up, which lets the exact comparison with 0.1f succeed.
                            f = Math.round((f - 0.1f) * 10) / 10.0f;
                            sb.append("," + language + ";q=" + f);
                        }
                        if (f - 0.1f == 0.0f) {
                            return sb.toString();
                        }
                        f = Math.round((f - 0.1f) * 10) / 10.0f;
                    }
                }
                String sb2 = sb.toString();
                return sb2;
            case 27:
                HttpHeaderFiller filler2 = HttpHeaderFiller.INSTANCE;
                return "gzip, deflate";
            case 28:
                HttpHeaderFiller filler3 = HttpHeaderFiller.INSTANCE;
                return "keep-alive";
            default:
                HttpHeaderFiller filler4 = HttpHeaderFiller.INSTANCE;
                return "*/*";
        }
    }
}
