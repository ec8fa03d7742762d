package app.download.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.analytics.EventTagLambda
import app.media2.GlobalConfig
import app.prefs.PreferenceKeys
import app.prefs.putBoolean
import app.provider.CachingProvider
import app.tls.AppHelper
import app.ui.binding.PagerBaseBinding
import screen.ViewUtils
import app.web.actions.FragmentActionHandler
import com.synerix.android.vidma.player.R
import com.bumptech.glide.AppUtils

/**
 * Bottom-sheet tutorial. Mode 0 shows the tabbed download tutorial and saves that it was finished;
 * mode 1 shows its own page list with the title row hidden.
 */
class TutorialDialogFragment : DialogFragment() {

    var mode: Int = 0
    lateinit var binding: PagerBaseBinding
    @JvmField var selectedTab = 0
    /**
     * Tab 2 pages come from CachingProvider(29), tab 1 pages from ValueProvider(0) (three pages),
     * and mode 1 uses ValueProvider(1) (one page). Each list is built once per fragment.
     */
    val secondTabItems = lazy(CachingProvider(29))
    val firstTabItems = lazy(ValueProvider(0))
    val modeOneItems = lazy(ValueProvider(1))
    var onDismissCallback: (() -> Any?)? = null
    @JvmField var onPageChangeCallback: ((Int) -> Unit)? = null
    var source = ""

    /** Where the tutorial was opened from (the downloads screen's name for [source]). */
    var from: String
        get() = source
        set(value) {
            source = value
        }
    @JvmField val pageItems = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.BottomSheet)
        // Reads mode during onCreate, so it must be set before that.
        if (mode != 0) {
            AppUtils.logEventWithParams("vp_4_5_dl_legal_poup_show", EventTagLambda(2))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, 2131624047, null, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.run {
            val params = attributes
            if (params != null) {
                try {
                    params.dimAmount = 0.2f
                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                    params.gravity = Gravity.BOTTOM
                    // When positive, 80% of the screen height replaces WRAP_CONTENT as a fixed
                    // height, e.g. 2000 px gives 1600 px.
                    val maxHeight = (ViewUtils.screenHeight() * 0.8).toInt()
                    if (maxHeight > 0) {
                        params.height = maxHeight
                    }
                    attributes = params
                } catch (e: Throwable) {
                    AppHelper.wrapFailure(e)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(
            view, savedInstanceState
        )

        binding.labelView.setOnClickListener(PagerNavigationListener(this, 0))
        binding.countView.setOnClickListener(PagerNavigationListener(this, 1))
        // Index 0 selects no tab, so the first show opens tab 2. Forcing rebuilds the pages even
        // when that tab is already selected.
        selectTab(if (selectedTab == 0) 2 else selectedTab, true)
        binding.titleView.setOnClickListener(PagerNavigationListener(this, 2))
        binding.infoLayout.isVisible = mode == 0
    }

    fun selectTab(index: Int, force: Boolean) {
        // Selecting the current tab again does nothing unless forced.
        if (selectedTab == index && !force) {
            return
        }
        selectedTab = index
        binding.run {
            countView.isSelected = index == 2
            labelView.isSelected = index == 1

            val size = LinearLayout.LayoutParams(ViewUtils.dpToPx(8f), ViewUtils.dpToPx(8f))
            size.marginStart = ViewUtils.dpToPx(4f)
            size.marginEnd = ViewUtils.dpToPx(4f)

            // Indicators are rebuilt for each tab, one dot per page except the last: 3 pages give
            // 2 dots, and a single page gives none.
            container.removeAllViews()
            val items = if (mode == 1) {
                modeOneItems.value as List<Int>
            } else {
                if (index == 2) secondTabItems.value as List<Int> else firstTabItems.value as List<Int>
            }
            pageItems.clear()
            pageItems.addAll(items)
            if (pageItems.size > 1) {
                repeat(pageItems.size - 1) {
                    val view = View(container.context)
                    view.setBackgroundResource(R.drawable.pager_item_selector)
                    container.addView(view, size)
                }
                container.getChildAt(0).isSelected = true
            }
            pager.run {
                // Swiping is disabled, so page changes come only from the click listeners.
                isUserInputEnabled = false
                offscreenPageLimit = 1
                // A new adapter starts at page 0, which matches updateIndicators(0) below.
                adapter = SwitchAdapter(0, this@TutorialDialogFragment)
            }

            updateIndicators(0)
            AppUtils.logEventWithParams(
                "vp_4_4_dl_tutorial_show",
                FragmentActionHandler(this@TutorialDialogFragment, 1)
            )
        }
    }

    /**
     * Any exception from dismiss is printed and not rethrown.
     */
    fun refresh() {
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateIndicators(index: Int) {
        binding.run {
            val childCount = container.childCount
            // An index outside the dots leaves their selection unchanged.
            if (index in 0 until childCount) {
                for (i in 0 until childCount) {
                    val item = container.getChildAt(i)
                    item.isSelected = false
                }
                container.getChildAt(index).isSelected = true
            }
            // With 3 pages, index 2 is the last page: the dots hide and the button reads finish.
            // An empty page list also counts as last.
            val lastPage = index >= pageItems.size - 1
            container.isInvisible = lastPage
            // getString needs the fragment to be attached.
            if (isAdded) {
                val style = getString(if (lastPage) R.string.finish else R.string.next)
                titleView.text = style
            }
            // tutorialReachedEnd is set in every mode; only mode 0 saves completion and logs the
            // finish event.
            if (lastPage) {
                GlobalConfig.tutorialReachedEnd = true
                if (mode == 0) {
                    GlobalConfig.downloadTutorialDone = true
                    activity?.putBoolean(PreferenceKeys.tutorialFinished, true)
                    AppUtils.logEvent("vp_4_4_dl_tutorial_finish")
                }
            }
        }
    }
}
