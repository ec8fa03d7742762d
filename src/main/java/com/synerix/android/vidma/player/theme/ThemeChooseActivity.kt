/*
 * Shows the theme chooser: a ViewPager of themes with a confirm button that applies the selected
 * theme through ThemeHelper.changeTheme. The list holds either the classic entry alone
 * (loadThemeList) or the entries of a JSON config file (parseThemeConfig), and is passed to
 * ThemeListLoadTask in the activity's lifecycle scope. bindTheme maps one theme to the progress
 * bar, apply arrow and status text. It reads download state from ThemeDownloadRegistry.stateMap,
 * keyed by zip URL, and cached entries from themeStates, keyed by theme id. Three observers, for
 * the current theme, download progress and the stored theme table, share ThemeCallback with kinds
 * 0, 1 and 2.
 */
package com.synerix.android.vidma.player.theme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import database.DatabaseProvider as DatabaseHolder
import app.download.ResourceDownloader
import kotlinx.coroutines.launch
import app.theme.ThemeCallback
import app.theme.ThemeDownloadRegistry
import app.theme.ThemeHelper
import app.theme.changeTheme
import app.theme.ThemeListLoadTask
import app.theme.ThemePageListener
import app.ui.binding.ThemeChooseBinding
import app.util3.AppHelpers
import base.edgetoedge.EdgeToEdgeActivity
import androidx.databinding.DataBindingUtil
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.theme.data.RemoteConfigs
import com.synerix.android.vidma.player.theme.data.ThemeItem
import com.google.gson.Gson
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap

class ThemeChooseActivity : EdgeToEdgeActivity() {

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Opens the theme chooser; [entrance] names the screen it was opened from.
         */
        @JvmStatic
        fun openTheme(context: Context, entrance: String) {
            val intent = Intent(context, ThemeChooseActivity::class.java)
            intent.putExtra("entrance", entrance)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK; from an Activity, the chooser simply joins that activity's
            // task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun openThemeChooser(context: Context, entrance: String) = openTheme(context, entrance)

        /**
         * Builds a list holding only the classic theme, with id ID_CLASSICS.
         */
        fun loadThemeList(activity: ThemeChooseActivity) {
            val list = arrayListOf(ThemeItem().also {
                it.id = "ID_CLASSICS"
            })
            // The coroutine is tied to the activity's lifecycleScope and is cancelled when the
            // activity is destroyed.
            activity.lifecycleScope.launch {
                ThemeListLoadTask(
                    activity,
                    list
                ).run()
            }
        }

        /**
         * 解析配置文件并加载主题列表
         * @param configPath 配置文件路径
         * @return 是否解析成功
         */
        fun parseThemeConfig(activity: ThemeChooseActivity, configPath: String): Boolean {
            try {
                if (AppHelpers.isAtLeast(2)) {
                    Log.v("ThemeChooseActivity", "req success")
                }
                val filePath = configPath
                val file = File(filePath)
                // use closes the reader, and with it the FileInputStream, whether parsing succeeds
                // or throws.
                return InputStreamReader(FileInputStream(file)).use { reader ->
                    val remoteConfigs = Gson().fromJson(reader, RemoteConfigs::class.java)
                    if (AppHelpers.isAtLeast(2)) {
                        Log.v("ThemeChooseActivity", "json configs:$remoteConfigs")
                    }
                    // A null parse result or a config with no themeList returns false, and nothing
                    // is launched.
                    val themeList = remoteConfigs?.themeList ?: return false
                    // The zip and thumbnail values are replaced in place with the result of
                    // ResourceDownloader.publicUrl; null fields stay null.
                    themeList.forEach { item ->
                        item.zipFile = item.zipFile?.let {
                            ResourceDownloader.publicUrl(it)
                        }
                        item.thumb = item.thumb?.let {
                            ResourceDownloader.publicUrl(it)
                        }
                    }
                    // The classic entry is inserted at index 0, so it always comes first, whatever
                    // the config holds.
                    themeList.add(0, ThemeItem().also {
                        it.id = "ID_CLASSICS"
                    })
                    activity.lifecycleScope.launch {
                        ThemeListLoadTask(activity, themeList).run()
                    }
                    true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (AppHelpers.isAtLeast(2)) {
                    Log.v("ThemeChooseActivity", "read Json Exception:" + e.message)
                }
                return false
            }
        }

        /**
         * 判断是否是默认主题
         */
        fun isDefaultTheme(themeItem: ThemeItem): Boolean {
            // Compares against the theme currently applied, so "default" here means "in use";
            // while themeLiveData holds no value, the classic theme counts as the one in use.
            return (ThemeHelper.themeLiveData.value?.id
                ?: "ID_CLASSICS") == themeItem.id
        }
    }

    lateinit var binding: ThemeChooseBinding
    /**
     * Set by bindTheme; while it is null, the confirm button does nothing.
     */
    var selectedTheme: ThemeItem? = null
    val themeList = ArrayList<ThemeItem>()
    /**
     * Keyed by theme id; in bindTheme, a non-null entry counts as cached and lets the theme be
     * applied without a successful download state.
     */
    val themeStates = ConcurrentHashMap<String, Any?>()

    fun bindTheme(item: ThemeItem) {
        selectedTheme = item
        val isDefault = isDefaultTheme(item)
        val zipFile = item.zipFile
        val state = if (TextUtils.isEmpty(zipFile)) {
            null
        } else {
            ThemeDownloadRegistry.stateMap[zipFile]
        }
        // The bar shows 100 unless a download for this zip is still running. For example, an
        // absent or finished download shows 100, and a running one at 40 shows 40.
        var progress = 100
        if (state != null && !state.isFinished) {
            progress = state.progress
        }
        val isCached = themeStates[item.id] != null
        val currentZipFile = item.zipFile
        val currentState = if (!TextUtils.isEmpty(currentZipFile)) {
            ThemeDownloadRegistry.stateMap[currentZipFile]
        } else {
            null
        }
        val isDownloading = currentState != null && !currentState.isFinished
        binding.progressBar.visibility = if (!isDefault) View.VISIBLE else View.GONE
        binding.progressBar.progress = progress
        // The theme can be applied when it is not the one in use and at least one of these holds:
        // its download succeeded, it is the classic theme, or it has a themeStates entry. For
        // example, a theme not in use with a failed download and no entry gives false; the same
        // theme with an entry gives true.
        val canApply = !(isDefault || (state == null || !state.isSuccess) && !item.isClassics && !isCached)
        binding.ivGo.visibility = if (canApply) View.VISIBLE else View.GONE
        // The first colour is used only when the theme is neither in use nor downloading.
        val colorRes = if (!isDefault && !isDownloading) 2131100726 else 2131099706
        binding.tvStatus.setTextColor(getColor(colorRes))
        // Status text is chosen in priority order: in use, then downloading, then applicable, then
        // the remaining case.
        val textRes = if (isDefault) {
            2132018200
        } else if (isDownloading) {
            2132017954
        } else if (canApply) {
            2132018199
        } else {
            2132017938
        }
        binding.tvStatus.setText(textRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_theme)
        binding.apply {
            toolbar.setNavigationOnClickListener {
                finish()
            }
            confirmButton.setOnClickListener {
                ThemeHelper.changeTheme(selectedTheme ?: return@setOnClickListener)
                finish()
            }
            viewPager.addOnPageChangeListener(ThemePageListener(this@ThemeChooseActivity))
            // Posting to the ViewPager defers loading until after onCreate returns and the view is
            // attached.
            viewPager.post {
                loadThemeList(this@ThemeChooseActivity)
            }
        }

        ThemeHelper.themeLiveData.observe(this, ThemeCallback(this, 0))

        ThemeDownloadRegistry.downloadLiveData.observe(this, ThemeCallback(this, 1))

        // The stored theme table is observed as LiveData, so changes to it reach this screen while
        // it is active.
        DatabaseHolder.getDatabase().themeDao().getAllLiveData()
            .observe(this, ThemeCallback(this, 2))
    }
}
