/*
 * Hosts the music home screen, with a four-tab ViewPager linked to a TabLayout, a toolbar whose
 * search action pushes a search screen onto the child back stack, and a mini-player banner fed by
 * AudioPlayerManager LiveData. Audio is loaded only once permissions are ready, through
 * onPermissionsReady calling viewModel.loadAudios. A permission placeholder stub replaces the
 * content group when permission is denied. Observers are bound to viewLifecycleOwner in
 * onViewCreated, onResume re-reads the current player values, and onStop closes the playlist
 * dialog. shouldRequestPermission also serves as the back-press handler.
 */
package app.library.ui

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import app.audio.ui.AudioPlayerManager
import app.dispatch5.MultiCallback
import app.home.ui.BasePermissionFragment
import app.home.ui.LoadState
import app.home.ui.PlayerControlClickListener
import app.media2.GlobalConfig
import app.media3.MediaInfo2
import app.musicplayer.CurrentPlaylistDialog
import app.pager.PageChangeListener
import app.ui.binding.BaseHomeBinding
import app.activity.ActivityUtils
import app.util3.AppHelpers
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayoutMediator
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.vidma.player.R
import com.bumptech.glide.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AudioFragment : BasePermissionFragment() {

    companion object {
        /**
         * Maps a page index to a tab name, and any index outside 0..3 falls back to "allsongs"
         * (last = 5 logs "allsongs"). The show event is always logged, while the category event is
         * logged only when categoryClick is true.
         */
        fun trackTabShow(last: Int, categoryClick: Boolean) {
            val tab = when (last) {
                0 -> "allsongs"
                1 -> "folder"
                2 -> "artist"
                3 -> "album"
                else -> "allsongs"
            }
            AppUtils.logEventWithBuilder("vp_1_2_home_tab_show") {
                putString("tab", tab)
            }
            if (categoryClick) {
                AppUtils.logEventWithBuilder("vp_1_3_4_home_mus_category_click") {
                    putString("text", tab)
                }
            }
        }
    }

    override val fragmentTag: String = "AudioFragment"
    /**
     * Keeps the open playlist dialog so that another tap or onStop can dismiss it. The dialog's
     * dismiss callback clears this reference.
     */
    private var playlistDialog: CurrentPlaylistDialog? = null
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException,
     * which is why several callbacks check isAdded first.
     */
    lateinit var binding: BaseHomeBinding


    /**
     * Visibility is passed to GlobalConfig before the isAdded check, so it is reported even while
     * the fragment is detached. The nav bar and tab style are touched only when the fragment is
     * attached.
     */
    override fun onVisibleChanged(visible: Boolean) {
        GlobalConfig.checkDiscoverAvailability(visible)
        if (!isAdded) return
        binding.navBar.refreshNavBar {
            applyTabStyle(binding.tabLayout)
        }
    }

    // Returns true when a back step was consumed: a child screen was closed or the first tab was restored.
    override fun shouldRequestPermission(): Boolean {
        if (!isAdded) return false
        // Both child tags come from the commits in this fragment. For example, on the Album tab
        // (3) a back press jumps to All Songs and returns true, and the next back press returns
        // false so the caller handles it.
        if (findChildFragments("SearchAudioFragment", "SubFoldAudioFragment").isEmpty()) {
            if (binding.viewPager.currentItem == 0) {
                return false
            }
            binding.viewPager.setCurrentItem(0)
        } else {
            childFragmentManager.popBackStack()
        }
        return true
    }

    override fun onPermissionsReady() {
        viewModel.loadAudios()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppHelpers.isLogEnable(Log.VERBOSE))
            Log.v(fragmentTag, "onCreate")
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_audio, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is tied to the fragment's own lifecycle, not to the view lifecycle.
        binding.viewPager.adapter = AudioPagerAdapter(this, childFragmentManager, lifecycle)

        // attach needs the adapter already set on the ViewPager, so this line must follow the
        // adapter assignment.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, MultiCallback(22, this))
            .attach()

        applyTabStyle(binding.tabLayout)

        binding.toolBar.entrance = "music"
        // The "SearchAudioFragment" tag and its back-stack entry let shouldRequestPermission find
        // this screen and pop it. allowStateLoss lets the commit go through even after state has
        // been saved.
        binding.toolBar.onSearchAction = {
            val searchAudioFragment = SearchFragment()
            childFragmentManager.commit(allowStateLoss = true) {
                add(R.id.ad_container, searchAudioFragment, "SearchAudioFragment")
                addToBackStack("SearchAudioFragment")
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.audioBanner.setOnClickListener(
            PlayerControlClickListener(8)
        )
        binding.iconLeft.setOnClickListener(PlayerControlClickListener(6))
        // Any earlier dialog is dismissed first, so at most one dialog is tracked. The isAdded
        // check guards the use of childFragmentManager.
        binding.iconRight.setOnClickListener {
            playlistDialog?.dismissSafely()
            if (isAdded) {
                val dialog = CurrentPlaylistDialog()
                dialog.fromType = "banner_playlist"
                dialog.onDismissCallback = {
                    playlistDialog = null
                }
                ActivityUtils.showDialog(dialog, childFragmentManager, "AudioPlaylistDialog")
                playlistDialog = dialog
            }
        }
        binding.iconCenter.setOnClickListener(
            PlayerControlClickListener(7)
        )

        binding.navBar.setSelType(1)

        // Only LoadState.Loading hides the pager behind the progress bar, and every other state
        // shows the pager.
        viewModel.loadState.observe(viewLifecycleOwner) {
            if (it == LoadState.Loading) {
                binding.viewPager.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.viewPager.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        }
        AudioPlayerManager.currentItem.observe(viewLifecycleOwner) {
            updateBanner(it)
        }
        AudioPlayerManager.playState.observe(viewLifecycleOwner) {
            // A playState of 2 selects ic_play_circle, and any other value selects
            // ic_pause_circle.
            val playing = it == 2
            binding.iconCenter.setImageResource(if (playing) R.drawable.ic_play_circle else R.drawable.ic_pause_circle)
        }
        // Only true emissions refresh the options menu and VIP visibility, and false is ignored.
        GlobalConfig.isLoadingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                activity?.invalidateOptionsMenu()
                binding.toolBar.refreshVipVisibility()
            }
        }
        // Reloads audio when the reminder list holds a task with fileType 3, then resets the list
        // to empty so the same entries do not trigger again. A list with no such task is left
        // unchanged.
        NovaDownloader.removeTaskReminder.observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                val finishedTask = it.find { task ->
                    task.fileType == 3
                }
                if (finishedTask != null) {
                    viewModel.loadAudios()
                    NovaDownloader.removeTaskReminder.value = mutableListOf()
                }
            }
        }
        // The third argument is true only on API 33 and above.
        launchSystemPermission(2, "home_music", Build.VERSION.SDK_INT >= 33)
        setHasOptionsMenu(true)
    }

    /**
     * On a first request the placeholder is shown, with the stub inflated on first use, and the
     * main group is hidden. The tip shows only while the first media permission is still missing.
     * Otherwise the content comes back and the placeholder is hidden if it exists.
     */
    override fun onPermissionDenied(firstRequest: Boolean) {
        val inflated = binding.stubHost.isInflated
        if (firstRequest) {
            if (inflated) {
                binding.stubHost.root.visibility = View.VISIBLE
            } else {
                binding.stubHost.viewStub?.inflate()
            }
            binding.group.visibility = View.GONE
            val needPermission = activity?.let {
                !AppUtils.hasPermissions(it, arrayOf(AppUtils.getMediaPermissions(2, false)[0]))
            } ?: true
            binding.stubHost.root.findViewById<View>(R.id.tv_audio_permission_tip)
                .isVisible = needPermission
            // If the permission is missing, this opens app settings; if it is already held, the
            // system request runs again. Without an activity it falls back to settings through the
            // view's context. The click is logged in every case.
            binding.stubHost.root.findViewById<View>(R.id.btn_request_permission)
                .setOnClickListener { view ->
                    activity?.let {
                        if (!AppUtils.hasPermissions(
                                it,
                                arrayOf(AppUtils.getMediaPermissions(2, false)[0])
                            )
                        ) {
                            openAppSettings(it, "home_music")
                        } else {
                            launchSystemPermission(2, "home_music", true)
                        }
                    } ?: openAppSettings(view.context, "home_music")
                    AppUtils.logEventWithBuilder("vp_1_1_auth_click") {
                        putString("from", "home_music")
                    }
                }
        } else {
            if (inflated) {
                binding.stubHost.root.visibility = View.GONE
            }
            binding.group.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the placeholder, inflating it if needed, and forces the tip visible whatever the
     * permission state.
     */
    override fun onAuthCancelled() {
        if (binding.stubHost.isInflated) {
            binding.stubHost.root.visibility = View.VISIBLE
        } else {
            binding.stubHost.viewStub?.inflate()
        }
        binding.stubHost.root.findViewById<View>(R.id.tv_audio_permission_tip).isVisible =
            true
    }

    /**
     * Re-reads the current player item and uses isPlaying() for the centre icon, so the banner is
     * correct on return even if no LiveData change fires.
     */
    override fun onResume() {
        super.onResume()
        if (!isAdded) {
            // Report the state instead of touching the binding before the view exists.
            FirebaseCrashlytics.getInstance().recordException(
                UninitializedPropertyAccessException("lateinit property binding has not been initialized\n")
            )
            return
        }
        refreshPermissionState(2)
        binding.toolBar.refreshVipVisibility()
        updateBanner(AudioPlayerManager.currentItem.value)
        val playing = AudioPlayerManager.isPlaying()
        binding.iconCenter.setImageResource(if (playing) R.drawable.ic_play_circle else R.drawable.ic_pause_circle)
    }

    /**
     * Drops the dialog when the fragment stops so it does not outlive the visible screen.
     */
    override fun onStop() {
        super.onStop()
        playlistDialog?.dismissSafely()
        playlistDialog = null
    }


    /**
     * Created together with the fragment, registered in onViewCreated and unregistered in
     * onDestroy.
     */
    private val pageChangeCallback = PageChangeListener(2, this)

    /**
     * A null item hides the banner. Otherwise displayName goes to subtitleText and artist goes to
     * titleText.
     */
    private fun updateBanner(item: MediaInfo2?) {
        binding.audioBanner.visibility = if (item == null) View.GONE else View.VISIBLE
        if (item != null) {
            val title = item.displayName
            val info = item.artist
            binding.subtitleText.text = title
            binding.titleText.text = info
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        if (AppHelpers.isLogEnable(Log.VERBOSE))
            Log.v(fragmentTag, "onDestroy")
    }


    /**
     * Built once on first access. If the activity is null at that moment, the English fallback
     * literals are cached for good. The order matches indices 0..3 in trackTabShow.
     */
    val tabTitles: ArrayList<String> by lazy {
        val list = arrayListOf<String>()
        list.add(activity?.getString(R.string.title_tab_all_songs) ?: "All Songs")
        list.add(activity?.getString(R.string.title_tab_folder) ?: "Folder")
        list.add(activity?.getString(R.string.title_tab_artist) ?: "Artist")
        list.add(activity?.getString(R.string.title_tab_album) ?: "Album")
        list
    }

}
