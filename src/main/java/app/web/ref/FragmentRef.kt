package app.web.ref

import android.app.Dialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.compat.bridge.ComponentHolder
import app.download.ui.ListUpdater
import app.ui.callback.TaskSupplier
import app.web.UrlDataCache
import free.video.downloader.converter.music.web.ui.WebFragment
import playback.ButtonStatus
import free.video.downloader.converter.music.view.view.DownloadVideoButton

/**
 * The browser screen's download side (WebFragment.lifecycleDelegate): it follows the current
 * page's cache on the download button, shows the download dialog for a page's media, and keeps
 * the dialogs it opened so that a newer one replaces the older. It is the download dialog's
 * ListUpdater: the media chosen there are downloaded (TaskSupplier kind 1).
 */
class FragmentRef(fragment: WebFragment) : ListUpdater {
    /** The browser screen, or null once it is destroyed. */
    @JvmField
    var fragment: Fragment? = fragment

    /** The download dialog shown now. */
    @JvmField
    var currentFragment: Any? = null

    /** A hint dialog shown over the page. */
    @JvmField
    var hintDialog: Dialog? = null

    /** The "added to downloads" dialog shown now. */
    @JvmField
    var addedDialog: Any? = null

    /** A download result waiting for the screen. */
    @JvmField
    var pendingResult: Any? = null

    /** The last url opened from outside (a notification). */
    @JvmField
    var lastUrl: String? = null

    /** The page cache the download button shows. */
    @Volatile
    var urlDataCache: UrlDataCache? = null
        private set

    /** The storage paths the downloads may go to (after the user picked an SD card folder). */
    var storagePaths: Any? = null
        private set

    fun dismissHint() {
        try {
            hintDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        hintDialog = null
    }

    /** Takes the page's cache when it has no media yet: its parse is started. */
    suspend fun ensureLoaded(cache: UrlDataCache) {
        if (cache.getCachedResources().isEmpty() && !cache.isParseStarted()) {
            cache.startParse(false, true)
        }
    }

    /** Shows [cache] on the download button: its count, and whether its parse runs. */
    fun attach(cache: UrlDataCache) {
        urlDataCache = cache
        cache.refresh()
        val webFragment = fragment as? WebFragment ?: return
        val button = webFragment.binding?.downloadButton ?: return
        val count = cache.getShowData().size
        val status = when {
            count > 0 -> ButtonStatus.COMPLETE
            cache.isParseStarted() && cache.currentParseResult() == app.web.ParseType.START -> ButtonStatus.LOADING
            else -> ButtonStatus.NORMAL
        }
        DownloadVideoButton.setState(button, status, count)
    }

    /**
     * The user asked to download from the page of [cache] ([from] names the button): the dialog
     * listing the page's media is shown, replacing one shown before.
     */
    fun handleDownload(cache: UrlDataCache, from: String) {
        val webFragment = fragment as? WebFragment ?: return
        val activity = webFragment.activity ?: return
        cache.refresh()
        ComponentHolder.logLazily { "${cache.tag}:: handleDownload: from: $from, size: ${cache.getShowData().size}" }
        (currentFragment as? DialogFragment)?.dismissAllowingStateLoss()
        currentFragment = null
        val dialog = utils.AppUtils.createDialog(cache.parseType, activity, this, cache.getShowData(), cache.url, false, false, null, from)
            ?: return
        currentFragment = dialog
        (dialog as Fragment as? DialogFragment)?.show(webFragment.childFragmentManager, "web_download_dialog")
    }

    /** The dialog's choice [info]: it is downloaded, as a list of one. */
    override fun bindItems(info: parse.ParseInfo, items: List<*>?) = submitList(arrayListOf(info), items)

    /**
     * The dialog's chosen media [list]: each is downloaded and the "added" sheet shows (a hint too
     * on pages that need one), through TaskSupplier kind 1 with the page's url.
     */
    override fun submitList(list: ArrayList<*>?, items: List<*>?) {
        val webFragment = fragment as? WebFragment ?: return
        val activity = webFragment.activity as? free.video.downloader.converter.music.main.WebMainActivity ?: return
        TaskSupplier(this, list, webFragment.currentWebView?.webUrl, activity, 1).invoke()
    }

    /** The storage the downloads may use changed ([paths], after an SD card folder was picked). */
    fun onStoragePathsChanged(reason: String?, paths: Any?) {
        storagePaths = paths
    }
}
