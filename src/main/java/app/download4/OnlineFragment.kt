/*
 * Runs the online screen: a search/link field that opens a typed query or URL in WebMainActivity,
 * a five-column grid backed by DownloadViewModel with drag handling, a horizontal strip of
 * downloaded thumbnails, and a badge of active downloads. onCreateView must run first, because it
 * creates the view model and the binding that every other method reads. onViewCreated then wires
 * adapters, click listeners and LiveData observers to the view lifecycle. onResume re-reads the
 * view model's current values and pushes them through updateDownloadedList, updateBadge and
 * applyTheme. Outgoing navigation goes through openWebPage, which also hides the keyboard and
 * closes the grid adapter's popups.
 */
package app.download4

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import app.bookmark.ui.BookmarkUiState
import app.download.ui.TutorialDialogFragment
import app.home.ui.GridSpacingDecoration
import app.ixviren.LinkDetector
import app.media2.BaseFragment
import app.media2.GlobalConfig
import app.recycler.DragItemCallback
import app.search.SearchActionListener
import app.search2.IconCache
import app.search2.WebSearchUtils
import app.settings.ActionRunner
import app.settings.EntranceBundleWriter
import app.settings.FunctionObserver
import app.theme.ThemeHelper
import app.tls.ClickExtensions
import app.ui.action.ActionHandler
import app.ui.action.ClickActionHandler
import app.ui.adapter.DownloadAdapter
import app.ui.adapter.ThumbnailAdapter
import app.ui.binding.MainBindingBase
import app.ui.callback.EditorTextWatcher
import app.util3.AppHelpers
import callbacks.ItemActionCallback
import units.DensityUtils
import themedata.ThemeConfig2

import free.video.downloader.converter.music.main.WebMainActivity
import com.synerix.android.vidma.player.home.online.bookmark.BookMarkListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.bumptech.glide.AppUtils
import com.bumptech.glide.Glide

class OnlineFragment : BaseFragment(), browser.WebPageOpener {

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainBindingBase

    /**
     * Stays null until onCreateView, so every use below goes through a null check.
     */
    var viewModel: DownloadViewModel? = null
    /**
     * Stays null if there was no view model when onViewCreated ran; callers use safe calls.
     */
    var gridAdapter: DownloadAdapter? = null
    var downloadedAdapter: ThumbnailAdapter? = null
    var itemTouchConfig: DragItemCallback? = null

    var hasLoaded = false
    /**
     * A one-shot request. openDownloadPage clears it before checking isAdded, so a request that
     * arrives while the fragment is detached is dropped, not retried.
     */
    var pendingGotoDownload = false

    var connectivityMonitor: LinkDetector? = null
    /**
     * The tutorial dialog opened by showInstructionsGuide; onStop refreshes it and forgets it.
     */
    var guideDialog: TutorialDialogFragment? = null
    var currentUrl = ""
    /**
     * The id of the last applied theme. Because it starts as "ID_CLASSICS", a first applyTheme
     * with the classic config returns early and leaves the layout's inflated backgrounds in place.
     */
    var currentTheme = "ID_CLASSICS"
    var pendingAction: Function0<*>? = null

    override val fragmentTag: String get() {
        return "OnlineFragment"
    }

    override fun hideKeyboard() {
        // Without a host activity there is no input service to ask, so the call does nothing.
        val context = activity ?: return
        val inputView = binding.fdEditorView
        context.hideKeyBoard(inputView)
    }

    override fun onVisibleChanged(visible: Boolean) {
        // This call runs whether or not the fragment is attached; only the nav bar refresh is
        // gated on isAdded.
        GlobalConfig.checkDiscoverAvailability(visible)
        if (isAdded) {
            binding.navBar.refreshNavBar(null)
        }
    }

    /**
     * onResume calls this with "online". Example: with pendingGotoDownload true and the fragment
     * added, the flag is cleared, the event is logged with the tag, and a video search page opens
     * with origin "goto_download".
     */
    fun openDownloadPage(tag: String) {
        if (!pendingGotoDownload) {
            return
        }
        pendingGotoDownload = false
        if (!isAdded) {
            return
        }
        AppUtils.logEventWithBuilder("vp_4_2_dl_history_go_to_download", EntranceBundleWriter(tag, 17))
        openWebPage(WebSearchUtils.videoSearchUrl("tiktok"), "goto_download")
    }

    /**
     * An empty query only closes the keyboard. Input accepted by isValidUrl is opened unchanged;
     * anything else, e.g. "cats", becomes videoSearchUrl("cats"). Both paths log before opening.
     */
    fun search(query: String) {
        if (TextUtils.isEmpty(query)) {
            val context = activity ?: return
            val inputView = binding.fdEditorView
            context.hideKeyBoard(inputView)
            return
        }
        val targetUrl = if (WebSearchUtils.isValidUrl(query)) query else WebSearchUtils.videoSearchUrl(query)
        AppUtils.logEventWithBuilder("vp_3_2_online_search_search", EntranceBundleWriter(query, 16))
        AppUtils.logEvent("vp_3_2_online_search_enter")
        openWebPage(targetUrl, "search")
    }

    /**
     * Example: activeCount 150 shows the badge as "99+", and 7 shows "7". With 0 the badge is
     * hidden, though its text is still set to "0". The red marker needs both at least one active
     * item and a positive pendingCount.
     */
    fun updateBadge(activeCount: Int, pendingCount: Int) {
        if (activeCount > 0) {
            binding.tvBadge.visibility = View.VISIBLE
        } else {
            binding.tvBadge.visibility = View.GONE
        }
        val text = if (99 < activeCount) "99+" else activeCount.toString()
        binding.tvBadge.text = text
        if (activeCount >= 1 && pendingCount > 0) {
            binding.testRed1.visibility = View.VISIBLE
        } else {
            binding.testRed1.visibility = View.GONE
        }
    }

    /**
     * Returns early for null or an unchanged id. The new id is stored only while the fragment is
     * added, so a call made while detached is applied again on the next call.
     */
    fun applyTheme(config: ThemeConfig2?) {
        if (config == null) return
        val themeId = config.id
        if (currentTheme == themeId) {
            return
        }
        if (isAdded) {
            currentTheme = themeId
            // The classic theme uses fixed drawable resources; every other theme builds its
            // backgrounds from the current theme color.
            if (config.id == "ID_CLASSICS") {
                binding.searchLayout.setBackground(resources.getDrawable(2131231812))
                binding.playerLayout.setBackground(resources.getDrawable(2131231711))
                binding.headerLayout.setBackground(resources.getDrawable(2131231711))
                binding.listLayout.setBackground(resources.getDrawable(2131231711))
                binding.emptyLayout.setBackground(resources.getDrawable(2131231802))
                binding.statusLabel.setBackground(resources.getDrawable(2131231711))
                binding.bottomLayout.setBackground(resources.getDrawable(2131231804))
                binding.tvGotoDownload.setBackground(resources.getDrawable(2131231804))
            } else {
                // The search bar gets 32dp corners; the player, header and list blocks share 12dp
                // corners.
                val radius = DensityUtils.dpToPx(32.0f).toFloat()
                val searchDrawable = ThemeHelper.buildBackground(radius)
                binding.searchLayout.setBackground(searchDrawable)

                val largeRadius = DensityUtils.dpToPx(12.0f).toFloat()
                val playerDrawable = ThemeHelper.buildBackground(largeRadius)
                binding.playerLayout.setBackground(playerDrawable)

                val headerDrawable = ThemeHelper.buildBackground(largeRadius)
                binding.headerLayout.setBackground(headerDrawable)

                val listDrawable = ThemeHelper.buildBackground(largeRadius)
                binding.listLayout.setBackground(listDrawable)

                val bottomRadius = DensityUtils.dpToPx(12.0f).toFloat()
                // Alpha 178 of 255 gives about 70% opacity of the theme color for the empty-state
                // and status backgrounds.
                val accentColor = ColorUtils.setAlphaComponent(ThemeHelper.currentThemeColor(), 178)
                val overlayDrawable = GradientDrawable()
                overlayDrawable.setColor(accentColor)
                overlayDrawable.setCornerRadius(bottomRadius)
                binding.emptyLayout.setBackground(overlayDrawable)

                val statusRadius = DensityUtils.dpToPx(12.0f).toFloat()
                val statusAccent = ColorUtils.setAlphaComponent(ThemeHelper.currentThemeColor(), 178)
                val statusDrawable = GradientDrawable()
                statusDrawable.setColor(statusAccent)
                statusDrawable.setCornerRadius(statusRadius)
                binding.statusLabel.setBackground(statusDrawable)

                val footerStrokeColor = Color.parseColor("#FF5A5A5A")
                val footerRadius = DensityUtils.dpToPx(8.0f).toFloat()
                val footerColor = ThemeHelper.currentThemeColor()
                // Alpha 204 of 255 is 80% opacity, used as the second color of the state drawable.
                val footerPressedColor = ColorUtils.setAlphaComponent(footerColor, 204)
                // The footer passes a fixed grey as the fourth color, while the go-to-download
                // button below passes null in that position.
                val footerDrawable = ThemeHelper.buildStateDrawable(footerColor, footerPressedColor, footerColor, footerStrokeColor, footerRadius)
                binding.bottomLayout.setBackground(footerDrawable)

                val badgeRadius = DensityUtils.dpToPx(8.0f).toFloat()
                val badgeColor = ThemeHelper.currentThemeColor()
                val badgePressedColor = ColorUtils.setAlphaComponent(badgeColor, 204)
                val badgeDrawable = ThemeHelper.buildStateDrawable(badgeColor, badgePressedColor, badgeColor, null, badgeRadius)
                binding.tvGotoDownload.setBackground(badgeDrawable)
            }
        }
    }

    /** Called by the theme observer (OnlineFragmentHandler 3) with the new theme. */
    fun onThemeConfigChanged(config: ThemeConfig2?) {
        applyTheme(config)
    }

    /**
     * Called when a pasted or typed link is about to be parsed (OnlineFragmentClickListener 9
     * and 10): the keyboard closes and the link field gives up focus.
     */
    fun startParsing() {
        activity?.hideKeyBoard(binding.renameInput)
        binding.renameInput.clearFocus()
    }

    /**
     * The intent is built and started only when an activity is present. Hiding the keyboard and
     * dismissing the grid popups run in either case.
     */
    override fun openWebPage(url: String, originTag: String) {
        val context = activity
        val intent = context?.let { ctx ->
            Intent(ctx, WebMainActivity::class.java).apply {
                putExtra("input_url", url)
                putExtra("input_from", originTag)
            }
        }
        if (context != null && intent != null) {
            context.startActivity(intent)
        }
        val activity = activity
        activity?.hideKeyBoard(binding.fdEditorView)
        gridAdapter?.dismissPopups()
    }

    /**
     * The go-to-download button and the thumbnail strip are mutually exclusive: an empty list
     * shows the button, a non-empty one shows the strip. The list is submitted even when empty, so
     * the adapter is cleared.
     */
    fun updateDownloadedList(items: List<*>) {
        binding.tvGotoDownload.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        if (items.isNotEmpty()) {
            binding.rvDownloaded.visibility = View.VISIBLE
        } else {
            binding.rvDownloaded.visibility = View.GONE
        }
        downloadedAdapter?.submitList(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v("OnlineFragment", "onCreate")
        }
    }

    /**
     * ViewModelProvider(this) scopes the model to this fragment, so it outlives configuration
     * changes. The binding is inflated with attachToParent false because the fragment manager
     * attaches the returned root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this).get(DownloadViewModel::class.java)
        this.viewModel = viewModel
        val view = DataBindingUtil.inflate<MainBindingBase>(inflater, 2131624095, container, false)
        binding = view
        return view.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v("OnlineFragment", "onDestroy")
        }
    }

    /**
     * Fragments toggled by show/hide do not get resume/pause callbacks, so visibility changes are
     * routed into onResume and onPause here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onResume()
        } else {
            onPause()
        }
    }

    override fun onPause() {
        super.onPause()
        // runCatching swallows any failure while posting the state. The inner return leaves
        // onPause when there is no view model or pageState.
        runCatching {
            val model = viewModel
            val sort = model?.pageState ?: return
            sort.value = BookmarkUiState(3, false, false)
        }
    }

    /**
     * WebSearchUtils.query holds the last browsed query; when it is non-empty, a continue-browsing
     * row shows it and the display is logged.
     */
    override fun onResume() {
        super.onResume()
        if (!isAdded) {
            return
        }
        val query = WebSearchUtils.query
        val hasQuery = !TextUtils.isEmpty(query)
        binding.continueLayout.visibility = if (hasQuery) View.VISIBLE else View.GONE
        binding.dateLabel.text = query
        if (hasQuery) {
            AppUtils.logEvent("vp_3_4_online_continuebrowsing_show")
        }
        val context = binding.menuButton.context
        // The icon lookup order is IconCache first, then siteIconRes, then the default drawable.
        // Example: a query that is not cached and has no site icon falls through to the default.
        var iconName: Any? = 2131231689
        if (!TextUtils.isEmpty(query)) {
            iconName = IconCache.cache[query]
            if (iconName == null) {
                iconName = WebSearchUtils.siteIconRes(query)
                if (iconName == null) {
                    iconName = 2131231689
                }
            }
        }
        // load takes Any?, so it accepts either a resource id or whatever the cache holds; the
        // default drawable is also the placeholder while loading.
        val request = Glide.with(context).`as`(Drawable::class.java).load(iconName)
        request.placeholder(2131231689).into(binding.menuButton)
        openDownloadPage("online")
        // LiveData values can be null before the first post, so the list falls back to empty and
        // the counts fall back to 0.
        val activeList = viewModel?.downloadedList?.value as? List<*> ?: ArrayList<Any?>()
        updateDownloadedList(activeList)
        val activeCount = viewModel?.activeCount?.value as? Int ?: 0
        val pendingCount = viewModel?.pendingCount?.value as? Int ?: 0
        updateBadge(activeCount, pendingCount)
        val theme = ThemeHelper.themeLiveData.value as? ThemeConfig2
        applyTheme(theme)
    }

    /**
     * The monitor is disposed but not recreated here; a new one is built only when onViewCreated
     * runs again.
     */
    override fun onStop() {
        super.onStop()
        val dialog = guideDialog
        dialog?.refresh()
        guideDialog = null
        gridAdapter?.dismissPopups()
        connectivityMonitor?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both views start disabled; nothing in this file enables them again.
        binding.bottomLayout.isEnabled = false
        binding.subtitleLabel.isEnabled = false

        val context = requireContext()
        val previewCount = 5
        val gridLayoutManager = GridLayoutManager(context, previewCount)

        val resources = binding.primaryList.resources
        // Example: a 16px dimension gives a decoration of (16, 8).
        val spacing = resources.getDimensionPixelSize(2131165346)
        val halfSpacing = spacing / 2

        val decoration = GridSpacingDecoration(spacing, halfSpacing)
        binding.primaryList.setLayoutManager(gridLayoutManager)
        binding.primaryList.addItemDecoration(decoration)

        val viewModel = viewModel
        // Without a view model the grid gets a null adapter and shows nothing.
        val adapter = if (viewModel != null) {
            val fm = childFragmentManager
            DownloadAdapter(viewModel, fm, ItemActionCallback(29, this))
        } else {
            null
        }
        gridAdapter = adapter


        binding.primaryList.setAdapter(adapter)

        val listLayoutManager = LinearLayoutManager(context)
        // 0 is LinearLayoutManager's HORIZONTAL, so the thumbnails scroll sideways.
        listLayoutManager.setOrientation(0)
        binding.rvDownloaded.setLayoutManager(listLayoutManager)

        val previewAdapter = ThumbnailAdapter(ThumbnailAdapter.diffCallback)
        downloadedAdapter = previewAdapter
        binding.rvDownloaded.setAdapter(previewAdapter)

        val hintText = activity?.getString(2132018035) ?: ""
        binding.fdEditorView.setHint(hintText)

        val swipeListener = CallbackBridge(this)
        val itemCallback = DragItemCallback()
        itemTouchConfig = itemCallback
        // Starts at -1, before any item has been picked up, and forwards item events to the
        // CallbackBridge.
        itemCallback.selectedPosition = -1
        itemCallback.listener = swipeListener

        val touchHelper = ItemTouchHelper(itemCallback)
        touchHelper.attachToRecyclerView(binding.primaryList)

        // The keyboard's action key on the search field goes through SearchActionListener, which
        // is separate from the search button handler below.
        val editorListener = SearchActionListener(2, this)
        binding.fdEditorView.setOnEditorActionListener(editorListener)

        val searchButton: ImageView = binding.ivSearch
        ClickExtensions.setClickListener(searchButton, OnlineFragmentHandler(2, this))

        binding.statusLabel.setOnClickListener(OnlineFragmentClickListener(0, this))
        binding.fdEditorView.setOnClickListener(OnlineFragmentClickListener(1, this))
        binding.root.setOnClickListener(OnlineFragmentClickListener(2, this))
        binding.continueLayout.setOnClickListener(OnlineFragmentClickListener(3, this))
        binding.closeButton.setOnClickListener(OnlineFragmentClickListener(4, this))
        binding.bannerLayout.setOnClickListener(OnlineFragmentClickListener(5, this))
        binding.tvGotoDownload.setOnClickListener(OnlineFragmentClickListener(6, this))
        binding.actionButton.setOnClickListener(OnlineFragmentClickListener(7, this))
        binding.backButton.setOnClickListener(OnlineFragmentClickListener(8, this))
        binding.hintLabel.setOnClickListener(OnlineFragmentClickListener(9, this))
        binding.bottomLayout.setOnClickListener(OnlineFragmentClickListener(10, this))
        binding.sortButton.setOnClickListener(OnlineFragmentClickListener(11, this))
        // The bookmark grid's "more" entry: the full bookmark list, whose choice comes back here.
        binding.sizeLabel.setOnClickListener { startActivityForResult(Intent(requireContext(), BookMarkListActivity::class.java), REQUEST_BOOKMARKS) }

        val textListener = EditorTextWatcher(2, this)
        binding.renameInput.addTextChangedListener(textListener)

        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and not registered twice when the view is recreated.
        viewModel?.downloadedList?.let { liveData ->
            val lifecycleOwner = viewLifecycleOwner
            val serializeListener = FunctionObserver(10, OnlineFragmentHandler(6, this))
            liveData.observe(lifecycleOwner, serializeListener)
        }

        viewModel?.pendingCount?.let { liveData ->
            val lifecycleOwner = viewLifecycleOwner
            val serializeListener = FunctionObserver(10, OnlineFragmentHandler(0, this))
            liveData.observe(lifecycleOwner, serializeListener)
        }

        viewModel?.activeCount?.let { liveData ->
            val lifecycleOwner = viewLifecycleOwner
            val serializeListener = FunctionObserver(10, OnlineFragmentHandler(1, this))
            liveData.observe(lifecycleOwner, serializeListener)
        }

        binding.navBar.setSelType(3)

        // On a fresh start the shared query is reset, so the continue-browsing row stays hidden.
        // After a recreation from saved state the query is kept.
        if (savedInstanceState == null) {
            WebSearchUtils.query = ""
        }

        viewModel?.pageState?.let { liveData ->
            val lifecycleOwner = viewLifecycleOwner
            val serializeListener = FunctionObserver(10, OnlineFragmentHandler(4, this))
            liveData.observe(lifecycleOwner, serializeListener)
        }

        viewModel?.eventData?.let { liveData ->
            val lifecycleOwner = viewLifecycleOwner
            val serializeListener = FunctionObserver(10, OnlineFragmentHandler(5, this))
            liveData.observe(lifecycleOwner, serializeListener)
        }

        // The runner is invoked synchronously when both GlobalConfig flags are set. Otherwise it
        // runs on Dispatchers.IO in viewModelScope, which is cancelled when the view model is
        // cleared.
        viewModel?.let { model ->
            val tagRunner = ActionRunner(this, 26, model)
            if (GlobalConfig.isSelectionMode && GlobalConfig.isHistoryEnabled) {
                tagRunner.invoke()
            } else {
                model.viewModelScope.launch(Dispatchers.IO) { tagRunner.invoke() }
            }
        }

        // A new detector is created for each view creation, and only if an activity is present.
        activity?.let { context3 ->
            val callback = ActionHandler(3, this)
            connectivityMonitor = LinkDetector(context3, callback)
        }

        val themeLiveData = ThemeHelper.themeLiveData
        val themeObserver = FunctionObserver(10, OnlineFragmentHandler(3, this))
        themeLiveData.observe(viewLifecycleOwner, themeObserver)
    }

    /** The bookmark list answers with the chosen bookmark's url ("result_url_key"): it is opened. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A url is opened only when the request code matches, the result is RESULT_OK and the url
        // is non-empty; cancelled or foreign results are ignored.
        super.onActivityResult(requestCode, resultCode, data)
        val url = data?.getStringExtra("result_url_key")
        if (requestCode == REQUEST_BOOKMARKS && resultCode == android.app.Activity.RESULT_OK && !url.isNullOrEmpty()) openWebPage(url, "bookmark_custom")
    }

    companion object {
        /**
         * The request code used by the sizeLabel click, matched again in onActivityResult.
         */
        const val REQUEST_BOOKMARKS = 0x0b0c

        /**
         * Any previous dialog is refreshed, then a new one is built on tab 1 with the given source
         * tag and both callbacks, and stored in guideDialog. It is shown on childFragmentManager,
         * so it belongs to this fragment rather than the activity.
         */
        fun showInstructionsGuide(fragment: OnlineFragment, tag: String) {
            val activeDialog = fragment.guideDialog
            if (activeDialog != null) {
                activeDialog.refresh()
            }
            val dialog = TutorialDialogFragment()
            dialog.source = tag
            dialog.selectedTab = 1
            dialog.onDismissCallback = ActionRunner(fragment, 27, null)
            dialog.onPageChangeCallback = ClickActionHandler(fragment, 11, tag)
            fragment.guideDialog = dialog
            val fm = fragment.childFragmentManager
            dialog.show(fm, "InstructionsGuideDialog")
        }
    }
}

/**
 * Flag 0 asks the input method service to hide with no extra conditions; the log line appears only
 * when AppHelpers allows it.
 */
private fun Context.hideKeyBoard(view: View) {
    if (AppHelpers.isAtLeastTwo(4)) {
        Log.i("ContextExt", "method->hideKeyBoard")
    }
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/** The link bar's paste label (hint_label: its click pastes the clipboard, OnlineFragmentClickListener 9). */
val app.ui.binding.MainBindingBase.tvPaste: android.widget.TextView get() = hintLabel

/** The link bar's clear button (its click empties the input, OnlineFragmentClickListener 8). */
val app.ui.binding.MainBindingBase.ivClear: androidx.appcompat.widget.AppCompatImageView get() = backButton
