package app.download5

// Parts of DownloadRemoteHelper that wait for classes declared nowhere: the Google-Form reports
// (their form builder ContentLoader(4) and the response callbacks ConfigFlagProvider /
// VideoLauncherSettings / MeasurementFlagProvider on an app.network.Callback), their remote flags
// (the obfuscated lazies n_2(22..26)), and startDownload's probe callback ConfigDefaultsBuilder;
// nothing outside this package calls them (responseHandlerCoroutine, their only caller, is itself
// uncalled). Moved here unchanged; not built. DownloadRemoteHelper keeps the HTTP service and the
// MIME checks that the browser, the link parsers and PrefsFactory use.
// The parts are kept as a comment, so the file builds to nothing until they can come back.
/*

import Q.f_2
import Q.g_2
import android.os.LocaleList
import analytics.AnalyticsHolder
import app.billing2.BillingConfigManager
import app.data.ContentLoader
import app.net.ConfigDefaultsBuilder
import app.settings2.ConfigFlagProvider
import app.settings2.MeasurementFlagProvider
import app.settings2.VideoLauncherSettings
import app.ui.list.MultiAction
import app.prefs.n_2
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
    val secondaryClientLazy = lazy(n_2(22))
    val feedbackEnabledLazy = lazy(n_2(23))
    val requestLogEnabledLazy = lazy(n_2(24))
    val extraLazy = lazy(n_2(25))
    val xnxxLogEnabledLazy = lazy(n_2(26))

    /**
     * Posts to a Google Forms response endpoint. Entry ids must match that form's fields. Unlike
     * the other reports, no flag gates it.
     */
    fun reportError(pageUrl: String?, requestLink: String?, errorMsg: String) {
        val formData = ContentLoader(4)
        formData.put("entry.1381529337", errorMsg)
        formData.put("entry.1259324970", Locale.getDefault().country)
        formData.put("entry.636885552", pageUrl)
        formData.put("entry.458591478", requestLink)
        formData.put("entry.2059189061", "com.example.mediaapp")
        formData.put("entry.1470101124", "3.12.0")
        getHttpClient().postForm("https://docs.google.com/forms/d/e/FORM_ID_1/formResponse", formData.build())
            .h(ConfigFlagProvider(8))
    }

    fun reportRequestError(pageUrl: String?, requestLink: String, errorMsg: String) {
        // Reading the flag on the first call initialises its lazy.
        if (!(requestLogEnabledLazy.value as Boolean)) return
        val formData = ContentLoader(4)
        formData.put("entry.617514051", errorMsg)
        formData.put("entry.1767593811", Locale.getDefault().country)
        formData.put("entry.2074154804", pageUrl)
        formData.put("entry.1818843732", requestLink)
        formData.put("entry.1008847371", "com.example.mediaapp")
        formData.put("entry.1606617379", "3.12.0")
        getHttpClient().postForm("https://docs.google.com/forms/d/e/FORM_ID_2/formResponse", formData.build())
            .h(VideoLauncherSettings(8))
    }

    fun reportDownloadError(taskId: String?, fileName: String?, mimeType: String?, errorMsg: String) {
        if (!(feedbackEnabledLazy.value as Boolean)) return
        val formData = ContentLoader(4)
        // A null mimeType is sent as an empty string. Other null fields are passed unchanged.
        formData.put("entry.516349329", mimeType ?: "")
        formData.put("entry.498057275", errorMsg)
        formData.put("entry.892443775", Locale.getDefault().country)
        formData.put("entry.1357553003", taskId)
        formData.put("entry.251478467", fileName)
        formData.put("entry.685117864", "com.example.mediaapp")
        formData.put("entry.1614129908", "3.12.0")
        getHttpClient().postForm("https://docs.google.com/forms/d/e/FORM_ID_3/formResponse", formData.build())
            .h(MeasurementFlagProvider(8))
    }

    fun reportUrlMessages(urlMsgList: LinkedList<String>) {
        val formData = ContentLoader(4)
        val urlsStr = StringBuilder()
        // Joins with newlines and no trailing one, so [a, b] gives "a\nb".
        for (i in urlMsgList.indices) {
            urlsStr.append(urlMsgList[i])
            if (i != urlMsgList.size - 1) urlsStr.append("\n")
        }
        AnalyticsHolder.eventBus.logLazily(MultiAction(28, urlsStr))
        formData.put("entry.1847569835", urlsStr.toString())
        formData.put("entry.1906027486", "\u6d4b\u8bd5: accounts.google.com")
        getHttpClient().postForm(
            "https://docs.google.com/forms/u/0/d/e/FORM_ID_4/formResponse",
            formData.build()
        ).h(ConfigFlagProvider(9))
    }

    fun reportXnxxUrl(url: String?, requestLink: String, detail: String?, isAdapter: Boolean?, isCommon: Boolean?) {
        if (!(xnxxLogEnabledLazy.value as Boolean)) return
        // find() accepts a match anywhere in url, not only at its start.
        if (!xnxxUrlPattern.matcher(url).find()) return
        val formData = ContentLoader(4)
        formData.put("entry.1973673459", detail)
        formData.put("entry.193021603", "3.12.0")
        val locale = f_2(g_2(LocaleList.getDefault())).b(0)
        // A missing first locale or country sends an empty string.
        formData.put("entry.1200540685", locale?.country ?: "")
        formData.put("entry.315525904", url)
        formData.put("entry.27062088", requestLink)
        formData.put("entry.728989786", "com.example.mediaapp")
        formData.put("entry.1070289171", "xnxx is adapter: $isAdapter")
        formData.put("entry.2041819698", "xnxx is common: $isCommon")
        getHttpClient().postForm("https://docs.google.com/forms/d/e/FORM_ID_5/formResponse", formData.build())
            .h(MeasurementFlagProvider(9))
    }

    fun startDownload(taskId: String, url: String, headers: HashMap<String, String>?, downloadTask: BillingConfigManager, startPosition: Long, mimeType: String?) {
        val requestHeaders = HashMap<String, String>()
        // Caller headers are copied first, so the Range set below overrides any Range they carry.
        headers?.let { for ((k, v) in it) { requestHeaders[k] = v } }
        // The range is inclusive, so this asks for the first 129 bytes, which is enough for
        // signature matching.
        requestHeaders["Range"] = "bytes=0-128"
        getHttpClient().fetch(url, requestHeaders).h(
            ConfigDefaultsBuilder().apply {
                this.url = url
                this.taskId = taskId
                this.startPosition = startPosition
                // The callback gets the caller's original headers, without the added Range.
                this.headers = headers
                this.mimeType = mimeType
                this.downloadTask = downloadTask
            }
        )
    }
*/
