/*
 * Exposes methods to JavaScript in a BrowserWebView through @JavascriptInterface, so page scripts
 * can read the current URL and host, report parse results and warnings, and pass detection and
 * button events on to a ParseSession. Most methods forward straight to ParseSession, and the rest
 * log analytics events. Failure reports skip Pinterest pages unless the URL is a pin page. These
 * calls arrive on the WebView's bridge thread rather than the main thread, so view work goes
 * through webView.post.
 */
package web

import android.os.Bundle
import android.webkit.JavascriptInterface
import app.analytics2.AnalyticsLogger
import app.analytics2.LinkType
import app.ui.callback.LogMessageSupplier
import app.util.EventTracker
import app.util.UrlMatchers
import app.web.ParseStatusLogSupplier
import app.web.parent.BrowserWebView
import app.web.parse.ParseSession
import callbacks.FormCallback
import form.FormFields
import free.video.downloader.converter.music.web.data.ReportAdapterRuleBean
import app.core.AppHolder
import java.util.Locale
import java.util.regex.Pattern
import logging.Logger
import remote.RemoteHelper
import runnables.PostRunnable
import stats.Analytics

class AdapterJsBridge(val adapterParseHelper: ParseSession, val webView: BrowserWebView) {
    @JavascriptInterface
    fun getHost(): String {
        // Both getters turn a missing URL or host into an empty string, so the script always
        // receives a string.
        return UrlMatchers.extractHost(webView.webUrl) ?: ""
    }

    @JavascriptInterface
    fun getWebUrl(): String {
        return webView.webUrl ?: ""
    }

    @JavascriptInterface
    fun clickDownloadButtonEvent(type: String?) {
        Analytics.logClickRevealEvent(LinkType.TIMELINE, type)
    }

    @JavascriptInterface
    fun setParseBtnType(parseType: String, btnPosition: String, fromType: String) {
        adapterParseHelper.setParseBtnType(parseType, btnPosition, fromType)
    }

    @JavascriptInterface
    fun startDetectWebsite(fromType: String) {
        Logger.debug(LogMessageSupplier(fromType, 8))
        adapterParseHelper.startDetectWebsite(fromType)
    }

    @JavascriptInterface
    fun loadLocalJsFile(fileName: String) {
        adapterParseHelper.loadLocalJsFile(fileName)
    }

    @JavascriptInterface
    fun receiveJsParseResult(result: String?) {
        // A null result is only logged, and ParseSession never sees it.
        if (result == null) {
            Logger.debug(ParseStatusLogSupplier(12))
        } else {
            adapterParseHelper.onJsParseResult(result)
        }
    }

    @JavascriptInterface
    fun adapterUniteCallback(success: Boolean) {
        adapterParseHelper.onAdapterUniteCallback(success)
    }

    @JavascriptInterface
    fun adapterWebsiteParseFail(url: String?) {
        // Pinterest pages only count as a failure when they are pin pages
        if (UrlMatchers.extractHost(url).let {
                it == null || !it.contains("pinterest")
            } || Pattern.compile(
                "https?://www\\.pinterest\\.com\\/pin\\/\\d+\\b", Pattern.CASE_INSENSITIVE
            ).matcher(url ?: "").find()
        ) {
            AnalyticsLogger.logEvent(Bundle().apply {
                putString("isLink", url)
                putString("site", UrlMatchers.extractHost(url))
            }, "fit_new_detect_fail")
            AnalyticsLogger.logDetectFailure(url)
        }
    }

    @JavascriptInterface
    fun isParseFacebook(): Boolean {
        return adapterParseHelper.parseConfig().parseFacebook
    }

    @JavascriptInterface
    fun isParseIns(): Boolean {
        return adapterParseHelper.parseConfig().parseIns
    }

    @JavascriptInterface
    fun onDumpWebContent(content: String) {
    }

    @JavascriptInterface
    fun warn(err: String?, msg: String) {
        // Every warning is tracked first, whatever its code, formatted like "[FB_LIVE] (msg)". A
        // null err shows as "[null]".
        EventTracker.track(AppHolder.get(), "tech_time_line_error", Bundle().apply {
            putString("message", "[$err] ($msg)")
        })
        // Only the listed no-data codes lead to a detect-failure report, using the session's
        // current URL rather than one from the script. Other codes stop after the tracking above.
        when (err) {
            "TW_NO_DATA",
            "FB_LIVE", "INS_NO_DATA",
            "FB_NO_DATA", "INS_VIDEO_URL_INVALID",
            "9GAG_NO_DATA" -> {
                val url = adapterParseHelper.currentUrl()
                // Pinterest pages only count as a failure when they are pin pages
                if (UrlMatchers.extractHost(url).let {
                        it == null || !it.contains("pinterest")
                    } || Pattern.compile(
                        "https?://www\\.pinterest\\.com\\/pin\\/\\d+\\b", Pattern.CASE_INSENSITIVE
                    ).matcher(url ?: "").find()
                ) {
                    AnalyticsLogger.logEvent(Bundle().apply {
                        putString("isLink", url)
                        putString("site", UrlMatchers.extractHost(url))
                        putString("reason", err)
                    }, "fit2_new_detect_fail")
                    AnalyticsLogger.logDetectFailure(url)
                }
            }

            "FB_STORY" -> {
            }
        }
        // This second when runs after the first, so INS_VIDEO_URL_INVALID both reports the failure
        // and posts a PostRunnable to the WebView.
        when (err) {
            "INS_VIDEO_URL_INVALID" -> {
                webView.post(PostRunnable(14, this))
            }

            "FB_STORY" -> {
            }
        }
    }

    @JavascriptInterface
    fun reportAdapterRule(reportBeanStr: String) {
        // runCatching swallows any exception from parsing or tracking, so malformed JSON from the
        // page yields no event and no error back into JavaScript.
        kotlin.runCatching {
            val reportBean: ReportAdapterRuleBean =
                com.google.gson.Gson().fromJson(reportBeanStr, ReportAdapterRuleBean::class.java)
            EventTracker.track(AppHolder.get(), reportBean.rule, Bundle().apply {
                putString("site", reportBean.host)
                putString("isLink", reportBean.link)
            })
        }
    }

    @JavascriptInterface
    fun reportXnxxParseFail2GoogleForm(errorLine: String, loadingState: String, href: String) {
        // Nothing is sent unless the remote flag is on. The post is asynchronous through enqueue,
        // and FormCallback handles the response.
        if (RemoteHelper.xnxxReportEnabled) {
            val reportUrl =
                "https://docs.google.com/forms/d/e/FORM_ID_PLACEHOLDER/formResponse"
            val fields = FormFields(4)
            // The first four fields describe the device locale and the app, and the last three
            // pass the script's arguments unchanged.
            fields.put("entry.200521890", Locale.getDefault().country)
            fields.put("entry.1173774692", Locale.getDefault().language)
            fields.put("entry.762450584", "com.example.app")
            fields.put("entry.169116698", "3.12.0")
            fields.put("entry.833135911", errorLine)
            fields.put("entry.1049286491", loadingState)
            fields.put("entry.556407995", href)
            RemoteHelper.formService().post(reportUrl, fields.build())
                .enqueue(FormCallback(9))
        }
    }

    @JavascriptInterface
    fun userChangePage(curUrl: String) {
        Logger.debug(LogMessageSupplier(curUrl, 9))
        // Every reported page change is forwarded without filtering, including repeats of the same
        // URL.
        adapterParseHelper.onUserChangePage(curUrl)
    }
}
