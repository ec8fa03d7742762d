package app.download;

import app.http.ClientBuilder;
import app.http.HttpClient;

import android.graphics.Rect;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import app.compat.LocaleListCompat;
import app.compat.LocaleListWrapper;
import app.config.RemoteConfig;
import app.function.Action0;
import app.util2.SynchronizedLazy;
import app.util2.Unit;
import app.util3.AppHelpers;

import com.synerix.android.downloader.NovaDownloader;

import download.network.HttpHeaderFiller;

import free.video.downloader.converter.music.view.view.DownloadVideoButton;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class ConstantProvider implements Action0 {
    public final int index;

    public ConstantProvider(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                if (AppHelpers.isAtLeastTwo(2)) {
                    Log.v("AmplifyConstant", "currentEnv : prod");
                }
                return "https://res-bucket.cdn.example";
            case 1:
                ClientBuilder builder = new ClientBuilder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // Connect and read both time out after 30 seconds.
                builder.connectTimeout(30L, timeUnit);
                builder.readTimeout(30L, timeUnit);
                return new HttpClient(builder);
            case 2:
                String aha = RemoteConfig.getInstance().getString("aha_search_engine");
                // An unset or empty remote value falls back to "GoogleVideo".
                return TextUtils.isEmpty(aha) ? "GoogleVideo" : aha;
            case 3:
                return new com.google.gson.i_2();
            case 4:
                // Cases 4 to 7 return a new, empty instance on every call.
                return new LinkedHashSet();
            case 5:
                return new ArrayList();
            case 6:
                return new ArrayList();
            case 7:
                return new Rect();
            case 8:
                com.bumptech.glide.AppUtils.logEvent("vp_4_2_1_dled_vid_menu_rename_cancel");
                return unit;
            case 9:
                com.bumptech.glide.AppUtils.logEvent("vp_4_2_1_dled_vid_menu_delete_cancel");
                return unit;
            case 10:
                // Reading this static field initializes DownloadVideoButton. The returned text is
                // fixed.
                int animFlag = DownloadVideoButton.DEFAULT_ANIM_FLAG;
                return "WebParentTag:: doScaleShowAnim: endDisappearView.visibility = GONE";
            case 11:
                return NovaDownloader.describeAudioCompleteStart();
            case 12:
                return NovaDownloader.describeCheckToCompleteStart();
            case 13:
                return NovaDownloader.describeNoMatchingTask();
            case 14:
                return NovaDownloader.createAllTaskList();
            case 15:
                return NovaDownloader.createUpdateAllData();
            case 16:
                return NovaDownloader.describeFfmpegUnsupported();
            case 17:
                return NovaDownloader.createCompleteTaskReminder();
            case 18:
                return NovaDownloader.describeMediaCompleteStart();
            case 19:
                return NovaDownloader.describeMediaNoMatch();
            case 20:
                return NovaDownloader.createRemoveTaskReminder();
            case 21:
                return NovaDownloader.createDownloadRecordManager();
            case 22:
                return NovaDownloader.createVisitRecordManager();
            case 23:
                return NovaDownloader.createWifiOnlyConfig();
            case 24:
                return NovaDownloader.createDownloadLocationConfig();
            case 25:
                // Reading the static field forces HttpHeaderFiller to be initialized before the
                // constant is returned. The same holds in cases 27, 28 and default.
                SynchronizedLazy synchronizedLazy = HttpHeaderFiller.headerMode;
                return "default";
            case 26:
                LocaleListCompat emptyLocales = LocaleListCompat.EMPTY;
                LocaleList localeList = LocaleList.getDefault();
                LocaleListCompat compat = new LocaleListCompat(new LocaleListWrapper(localeList));
                // An empty default locale list yields null rather than an empty string.
                if (localeList.isEmpty()) {
                    return null;
                }
                // Weights start at 0.9 and drop by 0.1 per appended entry. A first locale en-US
                // gives "en-US,en;q=0.9", and each later locale adds its tag and its bare language
                // with the next lower weights.
                int size = localeList.size();
                float f = 0.9f;
                StringBuilder sb = new StringBuilder();
                // Builds an Accept-Language value with a falling quality weight per entry
                for (int i = 0; i < size; i++) {
                    Locale locale = compat.getLocale(i);
                    // A null locale writes nothing and does not lower the weight.
                    if (locale != null) {
                        String languageTag = locale.toLanguageTag();
                        if (i % 2 != 0) {
                            sb.append(",");
                        }
                        sb.append(languageTag);
                        String language = locale.getLanguage();
                        if (i == 0) {
                            sb.append("," + language + ";q=" + f);
                        } else {
                            sb.append(";q=" + f);
                            if (f - 0.1f == 0.0f) {
                                return sb.toString();
                            }
                            f -= 0.1f;
                            sb.append("," + language + ";q=" + f);
                        }
                        // Returns early once subtracting 0.1 from the weight gives exactly zero,
                        // so no zero weight is written and later locales are dropped.
                        if (f - 0.1f == 0.0f) {
                            return sb.toString();
                        }
                        f -= 0.1f;
                    }
                }
                String sb2 = sb.toString();
                return sb2;
            case 27:
                SynchronizedLazy synchronizedLazy2 = HttpHeaderFiller.headerMode;
                return "gzip, deflate";
            case 28:
                SynchronizedLazy synchronizedLazy3 = HttpHeaderFiller.headerMode;
                return "keep-alive";
            default:
                SynchronizedLazy synchronizedLazy4 = HttpHeaderFiller.headerMode;
                return "*/*";
        }
    }
}
