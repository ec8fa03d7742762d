/*
 * Hosts a download-task list screen whose list adapter is the lazily created TaskListAdapter held
 * in [viewModel]. onCreate binds the layout and puts that adapter in the RecyclerView. It then
 * builds a DownloadTabController and forwards LiveData from NovaDownloader, GlobalConfig and
 * DownloadingViewModel into the adapter's injectCallback(). Tab clicks mark one tab selected and
 * pass a TabType filter to the controller. The "show_rating" extra chooses between an interstitial
 * in onCreate and a rating dialog in onResume, and onDestroy undoes the NovaDownloader.repeatQuery
 * flag and tears down the dialog and the animator.
 */
package free.video.downloader.converter.music.downloading

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ads2.AdShowHelper
import app.settings.EntranceBundleWriter
import base.edgetoedge.EdgeToEdgeActivity
import app.ui.binding.VideoItemBinding3
import clicks.ClickUtils
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.vidma.player.setting.PlaybackSettingActivity
import com.bumptech.glide.AppUtils
import app.media2.GlobalConfig
import app.decoration.DividerDecoration
import app.activity.ActivityUtils
import app.download.ui2.DownloadTabController
import app.download.ui2.DownloadingCallback
import app.download.ui2.DownloadingViewModel
import app.download.ui2.TabType
import app.download.ui2.TaskListAdapter
import free.video.downloader.converter.music.R
import kotlinx.coroutines.launch
import units.DensityUtils
import app.home.ui.NavDestination
import app.home.ui.NavAction
import app.ui.action.FeedbackLauncher
import rating.RatingDialogs
import app.ui.action.TipDialogAction
import app.download.ui.TutorialDialogFragment

class DownloadingActivity : EdgeToEdgeActivity(),View.OnClickListener{
    /**
     * Built on first access, which is the recycler adapter assignment in onCreate; the same
     * instance then serves taskAdapter, the tab controller and every LiveData callback.
     */
    private val viewModel by lazy {
        TaskListAdapter(this)
    }
    lateinit var binding: VideoItemBinding3

    /** The task list's adapter (the lazy [viewModel]). */
    val taskAdapter: TaskListAdapter
        get() = viewModel

    /**
     * Null until onCreate, so clicks and onDestroy reach it only through safe calls.
     */
    private var tabController:DownloadTabController ?= null
    /**
     * Keeps the last tutorial dialog so releaseTasks, or opening a new tutorial, can call refresh
     * on it first.
     */
    private var instructionsDialog:TutorialDialogFragment ?= null
    override fun releaseTasks() {
        super.releaseTasks()
        instructionsDialog?.refresh()
    }


    /**
     * Read once from the intent in onCreate and cleared in onResume, so the rating flow runs at
     * most once per activity instance.
     */
    private var showRating = false


    companion object {
        private const val INITIAL_TAB = 0

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before any binding field is used below.
        binding = DataBindingUtil.setContentView(this, 2131623973)
        binding.lifecycleOwner = this
        val vm = ViewModelProvider(this).get(DownloadingViewModel::class.java)
        binding.viewModel = vm

        // Change animations are turned off on the next line, so rebinding a changed row does not
        // cross-fade.
        binding.recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        (binding.recycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // A null drawable means no divider at all; otherwise each divider is inset at the start by
        // 12dp converted to pixels.
        val divider = ResourcesCompat.getDrawable(binding.recycler.resources, R.drawable.drawable_default_divider, null)
        if (divider != null) {
            binding.recycler.addItemDecoration(DividerDecoration(binding.recycler.context).apply {
                setDrawable(divider)
                addStartSpace = true
                startSpace = DensityUtils.dpToPx(12f)
            })
        }
        binding.recycler.adapter = viewModel
        // Stays true for the life of this screen; onDestroy resets it to false.
        NovaDownloader.repeatQuery = true

        // Created after the recycler is set up because it receives both the binding and the
        // adapter.
        tabController = DownloadTabController(this,binding,viewModel)
        viewModel.selectionObserver = DownloadingCallback(this, 6)
        viewModel.eventListener = app.download.ui2.TaskEventListener(viewModel)
        val from = intent?.extras?.get("from")
        val isFromHomePage = from == "home_page"

        // Only a Boolean true extra counts; a missing extra or the string "true" leaves showRating
        // false, so the interstitial is shown instead.
        showRating = intent?.extras?.get("show_rating") == true
        if (!showRating) {
            AdShowHelper.showInterstitial(this, true, null)
        }


        ClickUtils.setClickListener(binding.ivBack, this)
        ClickUtils.setClickListener(binding.ivHelp, this)
        ClickUtils.setClickListener(binding.ivSetting, this)
        ClickUtils.setClickListener(binding.tvAll, this)
        ClickUtils.setClickListener(binding.tvVideo, this)
        ClickUtils.setClickListener(binding.tvMusic, this)
        ClickUtils.setClickListener(binding.tvImage, this)
        ClickUtils.setClickListener(binding.tvFile, this)


        // Each observer is bound to this activity's lifecycle and only forwards the value to the
        // adapter's callback; binding.viewModel was assigned above, so the safe calls below still
        // register.
        NovaDownloader.singleDataChanged.observe(this) { value ->
            viewModel.injectCallback().onConfigurationSingleChange(value)
        }
        NovaDownloader.statusDataChanged.observe(this) { value ->
            viewModel.injectCallback().onConfigurationStatusChange(value)
        }
        binding.viewModel?.selectModeLiveData?.observe(this) { value ->
            viewModel.injectCallback().onSelectTaskOption(value)
        }
        GlobalConfig.isLoadingLiveData.observe(this) { values ->
            viewModel.injectCallback().onLoadingEvent(values)
        }
        binding.viewModel?.stateLiveData?.observe(this) { values ->
            viewModel.injectCallback().onMenuEvent(values)
        }
        // Only highlights the All tab; unlike a tab click, it does not call setFilter.
        selectTab(binding.tvAll)
    }


    override fun onResume() {
        super.onResume()

        // The flag is cleared first so that later resumes skip the dialog; pendingText is reset to
        // an empty string.
        if (showRating) {
            showRating = false
            FeedbackLauncher.pendingText = ""
            // Skips the dialog when the activity is already finishing.
            if (!isFinishing) {
                val tipAction = TipDialogAction(this, 0, "downloader")
                // lifecycleScope cancels this coroutine if the activity is destroyed while the
                // dialog check is still suspended.
                lifecycleScope.launch {
                    RatingDialogs.showIfNeeded(this@DownloadingActivity, "downloader", false, tipAction)
                }
            }
        }
    }


    /**
     * finishAffinity closes this activity and the ones below it with the same affinity, then posts
     * a NavAction carrying (siteUrl, initialTab); setValue requires the main thread, and the cast
     * assumes resultLiveData is mutable.
     */
    fun gotoDownload(initialTab: Int, siteUrl: String) {
        finishAffinity()
        (GlobalConfig.resultLiveData as androidx.lifecycle.MutableLiveData<Any?>).setValue(NavAction(NavDestination.GOTO_DOWNLOAD, Pair(siteUrl, initialTab)))
    }


    override fun onDestroy() {
        NovaDownloader.repeatQuery = false
        // Failures while closing the adapter's dialog are ignored
        runCatching {
            viewModel.dialog?.dismissSafely()
        }
        // The running tab animation is cancelled and its reference dropped so that it does not
        // outlive the activity.
        val it = tabController
        if (it != null) {
            it.animator?.cancel()
            it.animator = null
        }
        super.onDestroy()
    }

    private fun selectTab(view: android.widget.TextView) {
        // Identity checks leave exactly one of the five tabs selected when the view is one of
        // them.
        binding.tvAll.isSelected = view === binding.tvAll
        binding.tvVideo.isSelected = view === binding.tvVideo
        binding.tvMusic.isSelected = view === binding.tvMusic
        binding.tvImage.isSelected = view === binding.tvImage
        binding.tvFile.isSelected = view === binding.tvFile
    }

    /**
     * Closing the dialog calls stopProcessing on the adapter, and each page change passes its
     * index to action.
     */
    private fun showInstructionsGuide(from: String, action: (Int) -> Unit) {
        instructionsDialog?.refresh()
        val dialogFragment = TutorialDialogFragment()
        dialogFragment.from = from
        dialogFragment.onDismissCallback = { viewModel.stopProcessing() }
        dialogFragment.onPageChangeCallback = { action(it) }
        instructionsDialog = dialogFragment
        ActivityUtils.showDialog(dialogFragment, supportFragmentManager, "InstructionsGuideDialog")
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.tv_all -> {
                selectTab(binding.tvAll)
                tabController?.setFilter(TabType.ALL)
            }
            R.id.tv_video -> {
                selectTab(binding.tvVideo)
                tabController?.setFilter(TabType.VIDEO)
            }
            R.id.tv_music -> {
                selectTab(binding.tvMusic)
                tabController?.setFilter(TabType.MUSIC)
            }
            R.id.tv_image -> {
                selectTab(binding.tvImage)
                tabController?.setFilter(TabType.IMAGE)
            }
            R.id.tv_file -> {
                selectTab(binding.tvFile)
                tabController?.setFilter(TabType.FILE)
            }

            R.id.iv_back -> {
                // While in selection mode, back only leaves that mode; a press outside it logs the
                // close event and finishes.
                val isSelectMode = binding.viewModel?.selectModeLiveData?.value == true
                if (isSelectMode) {
                    binding.viewModel?.selectModeLiveData?.value = false
                } else {
                    AppUtils.logEvent("vp_4_2_dl_history_close")
                    finish()
                }
            }
            R.id.iv_help -> {
                showInstructionsGuide("history_tutorial",{
                    viewModel.injectCallback().onTutorialPageChanges(it)
                })
            }
            R.id.iv_setting -> {
                // Opens the playback settings and logs an event tagged with the dl_history
                // entrance.
                startActivity(Intent(this, PlaybackSettingActivity::class.java))
                AppUtils.logEventWithBuilder("vp_4_3_dl_setting_show", EntranceBundleWriter("dl_history", 1))
            }
        }
    }
}
