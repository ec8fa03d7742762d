/*
 * Manages the browser's tabs as a list of labels, each optionally backed by one WebView, with one
 * label selected and its WebView the only child shown. addLabel creates labels, getOrCreateWebView
 * gives them a WebView lazily, selectLabel switches between them and closeLabel removes them, with
 * changes written to the label database. Each label can remember the label that opened it, which
 * drives back navigation and which tab is shown after a close. setWorkScope has to be called
 * before any WebView is created.
 */
package free.video.downloader.converter.music.web.webview

import androidx.lifecycle.MutableLiveData
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.web.UrlDataCache
import app.web.parent.BrowserWebView
import app.web.parent.WebViewGroupListener
import kotlinx.coroutines.CoroutineScope
import coordinator.ItemComparator
import app.callback.ListenerAdapter
import app.core.AppHolder
import android.os.Build
import android.webkit.WebSettings
import logging.LibLog
import com.synerix.android.vidma.player.App
import free.video.downloader.converter.music.data.LabelData
import free.video.downloader.converter.music.data.db.LabelBeanDatabase
import java.util.Collections

class WebViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    companion object {
        /**
         * Starts from the saved open_private_browser flag in the common_sp preferences, false when
         * unset; the value of App.instance itself is not used.
         */
        @JvmField
        val privateBrowserOpen = App.instance.let {
            MutableLiveData(
                AppHolder.getAppContext().getSharedPreferences("common_sp", 0)
                    .getBoolean("open_private_browser", false)
            )
        }

        /**
         * Clears the view's url cache, history and cache, then loads about:blank so the current
         * page is replaced before destroy() is called.
         */
        fun destroyWebView(webView: BrowserWebView) {
            LibLog.d { "destroyWebView" }
            webView.clearUrlDataCache()
            webView.clearHistory()
            webView.clearCache(true)
            webView.loadUrl("about:blank")
            webView.destroy()
        }

        /**
         * Linear search that returns the first label in labelList mapped to this WebView, or null
         * when webView is null or no label holds it.
         */
        fun findLabelByWebView(webViewPageContainer: WebViewGroup, webView: BrowserWebView?): LabelData? {
            if (webView == null) return null
            var labelData: LabelData? = null
            for (label in webViewPageContainer.labelList) {
                if (webViewPageContainer.webViewMap[label] == webView) {
                    labelData = label
                    break
                }
            }
            return labelData
        }

        /** The label whose WebView is [webView] (MediaWebViewClient's name for findLabelByWebView). */
        fun findLabelData(webViewPageContainer: WebViewGroup, webView: BrowserWebView?): LabelData? =
            findLabelByWebView(webViewPageContainer, webView)

        fun addLabel(
            webViewPageContainer: WebViewGroup,
            targetUrl: String = "about:blank",
            createLabel: LabelData? = null
        ): LabelData {
            LibLog.d { "addLabel: $targetUrl" }
            // Caps the tab count: at 10 or more labels, the lowest one by ItemComparator(19) is
            // removed first, so adding to 10 tabs still leaves 10.
            if (webViewPageContainer.labelList.size >= 10) {
                Collections.min(
                    webViewPageContainer.labelList,
                    ItemComparator(19)
                )!!.let {
                    webViewPageContainer.removeLabel(it)
                }
            }
            // The new label records its opener through crateLabelId and createLabel, is stored and
            // put at the front of the list, but is neither selected nor given a WebView here.
            return LabelData.getDefaultBean().also {
                it.url = targetUrl
                createLabel?.let { bean ->
                    it.crateLabelId = bean.id
                    it.createLabel = bean
                }
                LabelBeanDatabase.instance?.labelBeanDao()?.insert(it)
                webViewPageContainer.labelList.add(0, it)
                webViewPageContainer.infoChangedListener?.showWebFragment()
            }
        }
    }

    /**
     * Passed to each BrowserWebView built in getOrCreateWebView.
     */
    private var workScope: CoroutineScope? = null
    var labelList: MutableList<LabelData> = mutableListOf()
    /**
     * Maps each label to its WebView; removeLabel leaves the key with a null value, while
     * recreateWebView drops the key.
     */
    private val webViewMap = hashMapOf<LabelData?, BrowserWebView?>()
    private var currentLabel: LabelData? = null

    var infoChangedListener: WebViewGroupListener? = null

    /**
     * Forces dark rendering only on Android 10 and up; an UnsupportedOperationException is printed
     * and ignored so WebView creation goes on.
     */
    private fun setWebViewDarkMode(webView: BrowserWebView) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                @Suppress("DEPRECATION") webView.settings.forceDark = WebSettings.FORCE_DARK_ON
            }
        } catch (e: UnsupportedOperationException) {
            e.printStackTrace()
        }
    }

    private val webViewListener = ListenerAdapter(18, this)

    /**
     * 设置工作作用域
     */
    fun setWorkScope(workScope: CoroutineScope) {
        this.workScope = workScope
    }

    @JvmName("assignInfoChangedListener")
    fun setInfoChangedListener(webViewGroupChangedListener: WebViewGroupListener) {
        infoChangedListener = webViewGroupChangedListener
    }

    /**
     * 是否有WebView右后退历史
     */
    fun hasBackHistory(): Boolean {
        // True when the shown page can go back or the tab has an opener label to return to; false
        // when no label is selected.
        val currentLabel = currentLabel
        LibLog.d {
            "hasBackHistory: ${currentLabel?.title}"
        }
        return if (webViewMap[currentLabel]?.canGoBack() == true){
            true
        } else {
            if (currentLabel?.createLabel != null) true
            else false
        }
    }

    /**
     * 关闭标签
     */
    fun closeLabel(labelBean: LabelData) {
        LibLog.d {
            "closeLabel: ${labelBean.title}, label size: ${labelList.size}"
        }
        removeLabel(labelBean)
        // Only closing the selected tab needs a new selection: an empty list first gets a blank
        // tab, so the !! below cannot fail, and the opener is preferred over the last label in the
        // list.
        if (currentLabel == labelBean){
            if (labelList.isEmpty()) {
                addLabel(this)
            }
            // Cleared so selectLabel does not deselect and save the label that was just deleted.
            currentLabel = null
            val newSelectLabel = labelBean.createLabel
                ?: if (labelList.isNotEmpty()) labelList[labelList.size - 1] else null
            selectLabel(newSelectLabel!!)
        }
    }

    /**
     * 移除标签
     */
    private fun removeLabel(labelBean: LabelData) {
        LibLog.d {
            "removeLabel: ${labelBean.title}"
        }
        val currentWebView = webViewMap[labelBean]
        labelList.remove(labelBean)
        infoChangedListener?.showWebFragment()
        
        // The view loses its ADAPTATION_HOLDER interface and url cache, is unmapped and detached,
        // and only then destroyed.
        if (currentWebView != null) {
            currentWebView.removeJavascriptInterface("ADAPTATION_HOLDER")
            currentWebView.clearUrlDataCache()
            webViewMap[labelBean] = null
            removeView(currentWebView)
            destroyWebView(currentWebView)
        }
        LabelBeanDatabase.instance?.labelBeanDao()?.delete(labelBean)
        // Re-links children to the removed label's opener: if A opened B and B opened C, removing
        // B makes A the opener of C, which is saved.
        labelList.forEach {
            if (it.createLabel == labelBean) {
                it.crateLabelId = labelBean.crateLabelId
                it.createLabel = labelBean.createLabel
                LabelBeanDatabase.instance?.labelBeanDao()?.update(it)
            }
        }
    }

    /**
     * 获取当前WebView
     */
    fun getCurrentWebView() = webViewMap[currentLabel]

    /**
     * 获取网页缓存
     */
    fun getCurUrlDataCache(): UrlDataCache? {
        return webViewMap[currentLabel]?.curUrlDataCache
    }

    /**
     * 获取WebView地址
     */
    val url: String?
        get() = getCurrentWebView()?.webUrl

    /**
     * 创建或获取WebView
     */
    fun getOrCreateWebView(labelBean: LabelData?): BrowserWebView? {
        // Returns null for a null label, when the label already has a WebView (without selecting
        // it), or when creation fails; otherwise the new view replaces every shown child, is
        // stored, and its label is selected.
        LibLog.d {
            "getOrCreateWebView: ${labelBean?.title}"
        }
        return labelBean?.let { label ->
            var webView = webViewMap[label]
            if (webView != null) {
                // 已存在时返回 null
                return@let null
            } else {
                LibLog.d {
                    "getOrCreateWebView: create new webview, label: ${label}"
                }
                // workScope must be set through setWorkScope first. If construction throws, the
                // error is printed and null is returned without mapping or selecting the label.
                try {
                    val newWebView = BrowserWebView(context, workScope!!, label)
                    setWebViewDarkMode(newWebView)
                    webView = newWebView
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@let null
                }
                removeAllViews()
                webView?.let {
                    addView(it, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                    it.onResume()
                }
                webViewMap[label] = webView
            }
            // selectLabel swaps the same view in again and shows the web screen.
            selectLabel(label)
            return webView
        }
    }

    /**
     * 更新标签
     */
    fun updateLabel(labelBean: LabelData, iconUrl: String?) {
        // Only non-null title, url and icon values overwrite the label; the operate time is always
        // refreshed and saved.
        val webView = webViewMap[labelBean]
        if (webView != null) {
            webView.title?.also { labelBean.title = it }
            webView.webUrl?.also { labelBean.url = it }
        }
        iconUrl?.also { labelBean.iconUrl = it }
        LibLog.d {
            "updateLabel: ${labelBean.title}, iconUrl: ${iconUrl}"
        }
        labelBean.operateTime= System.currentTimeMillis()
        LabelBeanDatabase.instance?.labelBeanDao()?.update(labelBean)
    }

    /**
     * 选择标签
     */
    fun selectLabel(labelBean: LabelData) {
        LibLog.d {
            "selectLabel, label: $labelBean"
        }
        labelBean.operateTime = System.currentTimeMillis()
        // The previous label is marked unselected, saved, and stops receiving WebView change
        // callbacks, which move to the new label; reselecting the same label runs this on it first
        // and then undoes it below.
        currentLabel?.apply {
            selected = false
            LabelBeanDatabase.instance?.labelBeanDao()?.update(this)
            onWebViewChangeListener = null
        }

        labelBean.selected = true
        currentLabel = labelBean
        labelBean.onWebViewChangeListener = webViewListener
        val webView = webViewMap[labelBean]

        LibLog.d {
            "selectLabel, webview: $webView"
        }
        // Counts as shown only when the label has a WebView and a listener is set; otherwise, as
        // for a label loaded without a view, the listener shows the loading indicator.
        var jumpSuccess = false
        if (webView != null) {
            removeAllViews()
            addView(webView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            webView.onResume()
            infoChangedListener?.let {
                it.showWebFragment()
                jumpSuccess = true
            }
        }

        if (!jumpSuccess) {
            infoChangedListener?.setLoadingVisible(true)
        }
        LabelBeanDatabase.instance?.labelBeanDao()?.update(labelBean)
    }

    /** The browser screen's listener (the decompiled callers name it fragmentListener / fragmentCallback). */
    val fragmentListener: WebViewGroupListener?
        get() = infoChangedListener

    val fragmentCallback: WebViewGroupListener?
        get() = infoChangedListener

    /**
     * Puts a new WebView in place of the label's one (its render process died): the dead view is
     * dropped and destroyed, a new one is made for the label and loads the label's url.
     */
    fun recreateWebView(labelBean: LabelData) {
        LibLog.d { "recreateWebView: ${labelBean.title}" }
        // The key is removed rather than nulled, so getOrCreateWebView finds no view and builds a
        // new one.
        val oldWebView = webViewMap[labelBean]
        webViewMap.remove(labelBean)
        if (oldWebView != null) {
            removeView(oldWebView)
            try {
                destroyWebView(oldWebView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Clearing the selection lets the selectLabel call inside getOrCreateWebView select this
        // label fresh instead of first deselecting it.
        if (currentLabel == labelBean) currentLabel = null
        // The url is loaded only when the new view was created.
        getOrCreateWebView(labelBean)?.loadUrl(labelBean.url)
    }

    /** The selected tab. */
    val curLabel: LabelData?
        get() = currentLabel

    /** Opens a tab for [targetUrl] (see the companion's addLabel). */
    fun addLabel(targetUrl: String = "about:blank", createLabel: LabelData? = null): LabelData =
        Companion.addLabel(this, targetUrl, createLabel)
}
