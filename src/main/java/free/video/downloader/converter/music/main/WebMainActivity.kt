/*
 * Hosts a web-browsing fragment and wires the app's startup work around it. onCreate inflates the
 * bound layout, attaches an analytics view model, finds the WebFragment, records one-time
 * preference flags, starts background jobs, sends the launching intent to task playback or link
 * handling, and loads a start URL into the fragment after a short delay. Later intents, permission
 * results, activity results and back presses are passed on to the same fragment or to the
 * NovaDownloader singleton. Storage permissions are requested with request code 1, and a denial
 * reported to the result callback finishes the activity.
 */
package free.video.downloader.converter.music.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.GlobalScope
import app.access.FullAccessChecker
import app.ads2.AdShowHelper
import app.analytics.AnalyticsJob
import app.analytics.AnalyticsViewModel
import app.analytics.SelectionObserver
import app.analytics2.AnalyticsLogger
import app.analytics2.StartupCounterJob
import app.background.BackgroundTask
import app.config.RemoteConfig
import app.download.DownloadPermissions
import app.ixviren.LinkDetector
import app.log.defaultEventBus
import androidx.databinding.DataBindingUtil
import app.nav.BackPressLog
import app.permission.StoragePermissions
import app.permission.check.PermissionCheck
import androidx.core.app.ActivityCompat
import app.scan.WebScanJob
import app.search2.WebSearchUtils
import app.storage.StorageAccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentHostBinding
import app.ui.callback.DispatchCallback
import app.ui.callback.ObserverAdapter
import app.ui.callback.ObserverCallback
import app.ui.action.ClickActionHandler as TaskOpenCallback
import androidx.lifecycle.ViewModelProvider
import app.util.AppEvents
import app.util.FileUtils
import app.util.UrlMatchers
import app.util3.AppHelpers
import app.web2.ParseLogger
import base.edgetoedge.EdgeToEdgeActivity
import com.synerix.android.downloader.NovaDownloader
import com.bumptech.glide.AppUtils
import free.video.downloader.converter.music.R
import free.video.downloader.converter.music.view.activity.LinkActivity
import free.video.downloader.converter.music.web.ui.WebFragment

class WebMainActivity : EdgeToEdgeActivity() {
    /**
     * Null until onCreate sets it, so every later use goes through a safe call.
     */
    var binding: FragmentHostBinding? = null
    /**
     * Looked up by id in onCreate and null when no fragment is found, so the fragment calls below
     * silently do nothing in that case.
     */
    var webFragment: WebFragment? = null
    /**
     * Main-looper handler that onNewIntent uses to post a BackgroundTask 300 ms later.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun getStatusBarColor(): Int? = null

    override fun releaseTasks() {
        super.releaseTasks()
        if (AppHelpers.isAtLeastTwo(Log.ERROR)) {
            Log.e("MainActivity", "WebMainActivity onDataDestroy")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<FragmentHostBinding>(this, 2131623984)
        binding?.setLifecycleOwner(this)
        // Scoped to this activity through ViewModelProvider; the analytics jobs launched further
        // down in onCreate read it back from the binding.
        binding?.mViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)
        webFragment = supportFragmentManager.findFragmentById(R.id.web_view_fragment) as WebFragment?

        NovaDownloader.downloadRecordManager.recordsLiveData.observe(this, ObserverCallback(6, this))
        // First launch only: enable saving to the album when storage access is available
        val downloaderPreferences = NovaDownloader.downloadLocationConfig.appContext.getSharedPreferences("downloader_preferences", Context.MODE_PRIVATE)
        // The flag is written before any permission check, so this block runs only once until the
        // preferences are cleared, even if the permissions are still missing.
        if (!downloaderPreferences.getBoolean("has_request_permission", false)) {
            NovaDownloader.downloadLocationConfig.appContext.getSharedPreferences("downloader_preferences", Context.MODE_PRIVATE).edit().putBoolean("has_request_permission", true).apply()
            val isAtLeastQ = Build.VERSION.SDK_INT >= 29
            val permissions = DownloadPermissions.storagePermissions
            // From API 29 the permission check is skipped; below that, every storage permission
            // must return 0, the platform's granted value.
            if (isAtLeastQ || permissions.all { PermissionCheck.checkPermission(this, it) == 0 }) {
                NovaDownloader.downloadLocationConfig.let { config ->
                    val downloadToAlbum = config.downloadToAlbum
                    val context = config.appContext
                    // The same condition is checked again against the config's app context;
                    // postValue lets the LiveData update be delivered on the main thread.
                    if (Build.VERSION.SDK_INT >= 29 || permissions.all { permission -> PermissionCheck.checkPermission(context, permission) == 0 }) {
                        downloadToAlbum.postValue(true)
                        // Only the true case is persisted; the false branch changes the LiveData
                        // alone.
                        context.getSharedPreferences("downloader_preferences", Context.MODE_PRIVATE).edit().putBoolean("download_to_album", true).apply()
                    } else {
                        downloadToAlbum.postValue(false)
                    }
                }
            }
        }
        // Launched in GlobalScope on the IO dispatcher, so this job is not tied to the activity's
        // lifecycle.
        GlobalScope.launch(Dispatchers.IO) { StartupCounterJob(this@WebMainActivity).run() }
        intent?.extras
        intent.getStringExtra("key_main_no_init_aria")
        // A positive task_id extra opens a downloaded task, and a data URI with a non-empty
        // trackUrl parameter is forwarded to LinkActivity.
        handleTaskIntent(intent)
        handleSpotifyUri(intent.data)
        val viewModel = binding?.mViewModel
        if (viewModel != null) {
            // These coroutines are cancelled when the view model is cleared, unlike the
            // GlobalScope scan job launched below.
            viewModel.viewModelScope.launch { AnalyticsJob(this@WebMainActivity).run() }
            viewModel.viewModelScope.launch { SelectionObserver(2).run() }
        }
        binding?.mViewModel?.let {
            GlobalScope.launch(Dispatchers.IO) { WebScanJob(this@WebMainActivity).run() }
        }
        LinkDetector.lifecycleStore.observe(this, ObserverAdapter(11, DispatchCallback(19, this)))
        // One-time SD card detection: when the stored string is null or empty and a storage root
        // exists, a non-empty marker is saved and an event logged, so later launches skip this
        // branch.
        if ((getSharedPreferences("common_sp", Context.MODE_PRIVATE).getString("user_have_sd_card", "")?.length ?: 0) <= 0 && StorageAccess.hasStorageRoot()) {
            getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit().putString("user_have_sd_card", "aaa").apply()
            AnalyticsLogger.logEvent(null, "detection_sd")
        }
        // input_url is used as-is when isValidUrl accepts it and otherwise becomes a video search
        // URL; for example, "cat videos" is turned into a search, while a missing extra or intent
        // falls back to the fixed default page.
        val startUrl = intent?.let { startIntent ->
            startIntent.getStringExtra("input_url")?.let { url ->
                if (!WebSearchUtils.isValidUrl(url)) {
                    WebSearchUtils.videoSearchUrl(url)
                } else {
                    url
                }
            } ?: "https://www.tiktok.com/"
        } ?: "https://www.tiktok.com/"
        val source = intent?.getStringExtra("input_from") ?: "unknown"

        // The load is posted 500 ms later through the container's message queue; if the container
        // is null, no URL is loaded.
        binding?.fragmentContainer?.postDelayed({ webFragment?.loadUrl(startUrl) }, 500L)
        AdShowHelper.showInterstitial(this, false, null)
        AppUtils.onlinePlayerEvent("vp_3_1_online_web_show") { putString("source", source) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val fromUrl = intent?.getStringExtra("from_url")
        // Without from_url, the intent is checked for a theme recreation, then a task id, then a
        // view URI; with from_url, only a network URL is acted on.
        if (fromUrl.isNullOrEmpty()) {
            if (intent?.getBooleanExtra("recreate_for_change_theme", false) == true) {
                val newIntent = Intent(this, WebMainActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TASK replaces the current task with a fresh instance,
                    // and the zero transitions make the switch unanimated.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("key_main_no_init_aria", "1")
                }
                startActivity(newIntent)
                overridePendingTransition(0, 0)
                return
            }
            handleTaskIntent(intent)
            val uri = intent?.data
            // Here the URI is handled only for ACTION_VIEW intents, whereas onCreate passes
            // intent.data on whatever the action.
            if (uri != null && intent.action == Intent.ACTION_VIEW) {
                handleSpotifyUri(uri)
                return
            }
            intent?.extras
            return
        }
        // URLUtil.isNetworkUrl accepts only http and https URLs, so any other scheme is ignored.
        if (TextUtils.isEmpty(fromUrl) || !URLUtil.isNetworkUrl(fromUrl)) {
            return
        }
        handler.postDelayed(BackgroundTask(this, fromUrl, "app", 6), 300L)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Does not call super, so no instance state is saved
    }

    fun handleTaskIntent(taskIntent: Intent?) {
        taskIntent ?: return
        // A missing extra reads as 0, which the check below treats as no task.
        val taskId = taskIntent.getLongExtra("task_id", 0L)
        if (taskId <= 0L) {
            return
        }

        // Searches the current value of updateAllData; a null list or no matching taskId leaves
        // the method without any effect.
        val taskList = NovaDownloader.updateAllData.value
        val first = taskList?.firstOrNull { task -> task.taskId == taskId }

        first?.let { task ->
            val site = UrlMatchers.siteName(task.fromUrl)
            val bundle = Bundle()
            bundle.putString("site", site)
            AnalyticsLogger.logEvent(bundle, "action_new_video_play")
            FileUtils.runAsync(this, task.localUri, TaskOpenCallback(this, 18, task))
        }
    }

    /**
     * Asked before the browser starts a download: true (the download waits) when the storage
     * permissions are missing, in which case they are asked for.
     */
    fun shouldInterceptDownload(): Boolean = requestStoragePermissionIfNeeded()

    /** Returns true when a storage permission request was started. */
    fun requestStoragePermissionIfNeeded(): Boolean {
        val permissions = StoragePermissions.permissions
        // When FullAccessChecker reports access, no request is made and false is returned; request
        // code 1 matches the check in onRequestPermissionsResult.
        if (!FullAccessChecker.isGranted()) {
            if (permissions.all { PermissionCheck.checkPermission(this, it) == 0 }) {
                return false
            }
            ActivityCompat.requestPermissions(this, permissions, 1)
            return true
        }
        return false
    }

    fun handleSpotifyUri(uri: Uri?) {
        // Acts only when the URI is non-null and carries a non-empty trackUrl query parameter.
        if (uri?.getQueryParameter("trackUrl")
                ?.takeIf { it.isNotEmpty() } != null
        ) {
            val intent = Intent(this, LinkActivity::class.java)
            intent.putExtra("type_key", "Spotify")
            intent.data = uri
            startActivity(intent)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 1) {
            return
        }
        // The activity closes if full access is absent and any storage permission is still denied;
        // otherwise the grant is logged.
        if (!FullAccessChecker.isGranted() && StoragePermissions.permissions.any { PermissionCheck.checkPermission(this, it) != 0 }) {
            finish()
            return
        }
        AppEvents.log(this, "photoPermission_allow")
    }

    override fun onResume() {
        super.onResume()
        // Re-requests permissions on every resume for as long as full access is absent and any
        // storage permission is missing.
        if (!FullAccessChecker.isGranted()) {
            val permissions = StoragePermissions.permissions
            if (permissions.any { PermissionCheck.checkPermission(this, it) != 0 }) {
                ActivityCompat.requestPermissions(this, permissions, 1)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        defaultEventBus.logLazily(ParseLogger(requestCode, 1))
        // Code 101 with RESULT_OK passes search_text to the fragment, which may receive null if
        // the extra is absent.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            webFragment?.search(data?.getStringExtra("search_text"))
        }
        if (requestCode == 4097) {
            NovaDownloader.downloadRecordManager.flagLiveData.value == true
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Code 8000 carries a picked document URI; the persistable grant keeps read and write
        // access after restarts, and the URI string is saved for later writes.
        if (requestCode == 8000) {
            if (data?.data != null) {
                val uri: Uri? = data.data
                data.flags
                contentResolver.takePersistableUriPermission(
                    uri!!,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                StorageAccess.setSaveState("sdcard")
                val sdcardUri = uri.toString()
                getSharedPreferences("downloader_preferences", Context.MODE_PRIVATE).edit().putString("local_external_sd_writable_uri", sdcardUri).apply()
                val paths = StorageAccess.extraPaths
                webFragment?.lifecycleDelegate?.onStoragePathsChanged(null, paths)
            } else {
                // Even when no URI came back, the fragment is still told the current storage
                // paths.
                val paths = StorageAccess.extraPaths
                webFragment?.lifecycleDelegate?.onStoragePathsChanged(null, paths)
            }
        }
    }

    override fun onBackPressed() {
        // Visible durationText and moreIcon views are hidden first, then the fragment may consume
        // the press; the exit logic runs only when handleBack returns false.
        webFragment?.let { fragment ->
            defaultEventBus.logLazily(BackPressLog(19))
            fragment.binding?.durationText?.takeIf { durationText -> durationText.visibility == View.VISIBLE }?.let {
                fragment.binding?.durationText?.visibility = View.GONE
            }
            fragment.binding?.moreIcon?.takeIf { moreIcon -> moreIcon.visibility == View.VISIBLE }?.let {
                fragment.binding?.moreIcon?.visibility = View.GONE
            }
            if (fragment.handleBack()) {
                return
            }
        }
        // An empty remote value defaults to "middle"; "full", "middle", "top" and "bottom" all
        // finish the activity, while any other value, such as "side", falls back to default back
        // handling.
        when (RemoteConfig.getInstance().getString("exit_dialog_type").takeIf { !TextUtils.isEmpty(it) } ?: "middle") {
            "full" -> finish()
            "middle" -> finish()
            "top" -> finish()
            "bottom" -> finish()
            else -> super.onBackPressed()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
