/*
 * Builds and drives the player's settings panel. inflateView creates the binding, setupOptions
 * fills a four-column grid of option tiles and wires the click listeners, and updateTracks feeds
 * in the player's tracks and stretch mode. The audio-track and stretch pickers open a PopupWindow
 * list through showPopup, centred above the tapped label, and hidePopup or release close it. The
 * fields audioTracks, stretchMode and selectedTrackIndex are shared state that
 * updateSelectionState and updateAudioLabel read to refresh the labels. inflateView must run
 * before any method that touches binding, because binding is lateinit.
 */
package app.player.tracks

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.ads3.AdTimerState
import app.home.ui.GridSpacingDecoration
import app.media2.GlobalConfig
import androidx.databinding.DataBindingUtil
import com.synerix.android.vidma.player.R
import app.player.tracks.PlayerOptionClickListener as DialogListener
import app.player3.PlayerBridge
import app.settings.SettingItemAdapter
import app.subtitle.TrackInfo
import app.ui.binding.AbstractRecyclerTextBinding
import app.util3.AppHelpers
import com.synerix.android.media.player.misc.ITrackInfo
import com.bumptech.glide.AppUtils

class TrackSettingsView {

    /**
     * Set only by inflateView. Reading it earlier throws, which release and hidePopup absorb
     * through runCatching.
     */
    lateinit var binding: AbstractRecyclerTextBinding

    var trackSelector: PlayerBridge? = null
    var onDismiss: (() -> Unit)? = null

    val audioTracks = ArrayList<TrackInfo>()
    var stretchMode = 0
    /**
     * Holds a position in the full track array passed to updateTracks, not a position among audio
     * tracks only. The default -1 matches no track, so the audio label falls back to the first
     * audio track.
     */
    var selectedTrackIndex = -1
    var popup: PopupWindow? = null
    var options = arrayListOf<TitleItem>()

    fun inflateView(context: Context, hideAnchor: Boolean): View {
        binding = DataBindingUtil.inflate<AbstractRecyclerTextBinding>(
            LayoutInflater.from(context), R.layout.dialog_video_setting, null, false
        )
        AppUtils.logEvent("vp_2_9_videoplayer_toolkit_show")
        // INVISIBLE hides the anchor but keeps its space in the layout, and the root gets a
        // different background.
        if (hideAnchor) {
            binding.anchorView.visibility = View.INVISIBLE
            binding.rootLayout.setBackgroundResource(R.drawable.wave_video_settings)
        }
        return binding.root
    }

    /**
     * Closes the popup, then calls onDismiss, then drops trackSelector. Any exception is
     * swallowed, so a throwing callback also skips clearing trackSelector.
     */
    fun release() {
        runCatching {
            hidePopup()
            val releaseCallback = onDismiss
            releaseCallback?.invoke()
            trackSelector = null
        }
    }

    fun hidePopup() {
        runCatching {
            // Both pickers get the down arrow, whichever one opened the popup.
            setCompoundIcon(binding.tvAudio, false)
            setCompoundIcon(binding.tvStretch, false)

            val popupRef = popup
            popupRef?.dismiss()
        }
    }


    fun setupOptions() {
        val optionItems = arrayListOf<TitleItem>()

        if (GlobalConfig.isPipSupported()) {
            optionItems.add(TitleItem(R.string.picture_in_picture, R.drawable.ic_pip, 1))
        }

        optionItems.add(TitleItem(R.string.player_tools_title, R.drawable.ic_tools, 6))
        optionItems.add(TitleItem(R.string.audio_eq_title, R.drawable.ic_audio_eq, 2))
        optionItems.add(TitleItem(R.string.crop_title, R.drawable.crop_vector, 3))
        optionItems.add(TitleItem(R.string.controls_style, R.drawable.ic_controls_plus, 5))
        optionItems.add(TitleItem(R.string.onscreen_timer_title, R.drawable.ic_timer, 4))

        val iconRes = if (AdTimerState.isActive()) R.drawable.ic_prem_enabled else R.drawable.ic_prem_disabled
        optionItems.add(TitleItem(R.string.settings_title, iconRes, 7))

        this.options = optionItems

        // The second argument tells the shared listener which view was tapped: 0 is root, 1 is
        // captionText, 2 is subtitleText, 3 is tvAudio and 4 is tvStretch.
        binding.root.setOnClickListener(DialogListener(this, 0))
        binding.captionText.setOnClickListener(DialogListener(this, 1))
        binding.subtitleText.setOnClickListener(DialogListener(this, 2))
        binding.tvAudio.setOnClickListener(DialogListener(this, 3))
        binding.tvStretch.setOnClickListener(DialogListener(this, 4))

        // Refreshes the labels from state set by any earlier updateTracks call.
        updateSelectionState()
        updateAudioLabel()

        val recyclerView = binding.listView
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 4)
        val spacing = recyclerView.resources.getDimensionPixelSize(R.dimen.grid_spacing)
        recyclerView.addItemDecoration(GridSpacingDecoration(spacing, (spacing * 1.5).toInt()))

        val adapter = SettingItemAdapter(7, this)
        adapter.replaceItems(this.options)
        recyclerView.adapter = adapter
    }

    /**
     * Rebuilds audioTracks from trackArray, and a null array leaves the list empty. When
     * shouldUpdate is true it also closes the popup and refreshes the labels, which needs binding.
     */
    fun updateTracks(context: Context, selectedStretch: Int, trackArray: Array<ITrackInfo>?, selectedIndex: Int, shouldUpdate: Boolean) {
        stretchMode = selectedStretch
        selectedTrackIndex = selectedIndex
        val tracks = audioTracks
        tracks.clear()

        trackArray?.let {
            for ((index, information) in trackArray.withIndex()) {
                // Track type 2 is audio
                if (information.getTrackType() == 2) {
                    val language = information.getLanguage()
                    // For "und" the tag is the track's 1-based order among audio tracks found so
                    // far. For example, the second audio track gets "<audio_track text> 2", while
                    // a track with language "eng" gets "<audio_track text> [eng]".
                    val languageTag = if (language == "und") {
                        (audioTracks.size + 1).toString()
                    } else {
                        "[$language]"
                    }
                    val audioLabel = context.getString(R.string.audio_track)
                    val displayName = "$audioLabel $languageTag"
                    // Stores the index within trackArray, so it lines up with selectedTrackIndex.
                    tracks.add(TrackInfo(index, displayName, information.getTrackType()))
                }
                if (AppHelpers.isAtLeastTwo(2)) {
                    Log.v("VideoSettingView", "index: $index : ${information.getInfoInline()}")
                }
            }
        }

        if (shouldUpdate) {
            hidePopup()
            updateSelectionState()
            updateAudioLabel()
        }
    }

    /**
     * Acts as a toggle: if a popup is already showing, this call only closes it. Otherwise each
     * entry is listed, with the entry at selectedValue given the highlight colour. Tapping an
     * entry passes its text to callback and then closes the popup.
     */
    fun showPopup(anchor: TextView, entries: List<String>, selectedValue: Int, callback: ((String) -> Any?)?) {
        val activePopup = popup
        if (activePopup != null && activePopup.isShowing) {
            hidePopup()
            return
        }
        setCompoundIcon(anchor, true)
        val contentView = LayoutInflater.from(anchor.context).inflate(R.layout.layout_video_setting_popup, null)
        val listLayout = contentView.findViewById<LinearLayoutCompat>(R.id.listLayout)
        // -2 is WRAP_CONTENT, used when the anchor has not been laid out yet and reports zero
        // width.
        val width = if (anchor.width > 0) anchor.width else -2

        entries.forEachIndexed { index, entryTitle ->
            val child = LayoutInflater.from(anchor.context).inflate(R.layout.item_video_setting, null)
            if (child is TextView) {
                child.text = entryTitle
                val colorRes = if (index == selectedValue) R.color.md_theme_light_onPrimaryContainer else R.color.pm_icons
                child.setTextColor(anchor.context.getColor(colorRes))
                child.setOnClickListener {
                    callback?.invoke(entries[index])
                    hidePopup()
                }
            }
            // A gravity of 1 is Gravity.CENTER_HORIZONTAL.
            val layoutParams = LinearLayout.LayoutParams(width, -2).apply { gravity = 1 }
            listLayout.addView(child, layoutParams)

            // Dividers go only between rows, so n entries get n-1 one-pixel dividers.
            if (index < entries.size - 1 && entries.size > 1) {
                val dividerParams = LinearLayout.LayoutParams(-1, 1)
                val divider = View(anchor.context).apply {
                    setBackgroundResource(R.drawable.popup_divider)
                }
                listLayout.addView(divider, dividerParams)
            }
        }

        popup = PopupWindow(contentView, width, -2)
        var popupWidth = width
        var popupHeight = 0
        popup?.contentView?.apply {
            // Measures with unspecified specs to get the content's natural size before it is
            // shown, because placement needs that size.
            measure(0, 0)
            popupWidth = measuredWidth
            popupHeight = measuredHeight
        }

        // Centre the popup horizontally above the anchor
        val anchorLocation = IntArray(2)
        anchor.getLocationOnScreen(anchorLocation)
        // Gravity 0 (NO_GRAVITY) makes x and y absolute screen coordinates. For example, an anchor
        // at x=100 with width 200 and a popup of width 120 give x=100+100-60=140, and the popup's
        // bottom edge lands on the anchor's top edge.
        popup?.showAtLocation(
            anchor,
            0,
            (anchor.width / 2 + anchorLocation[0]) - popupWidth / 2,
            anchorLocation[1] - popupHeight
        )
    }

    companion object {
        @JvmStatic
        fun setCompoundIcon(view: TextView, isActive: Boolean) {
            val iconRes = if (isActive) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, view.context.resources?.getDrawable(iconRes), null)
        }
    }

    /**
     * A stretchMode of 0 selects captionText and 1 selects subtitleText. Any other value marks
     * tvStretch as selected instead.
     */
    fun updateSelectionState() {
        binding.captionText.isSelected = stretchMode == 0
        binding.subtitleText.isSelected = stretchMode == 1
        val customMode = (stretchMode == 0 || stretchMode == 1).not()
        binding.tvStretch.isSelected = customMode
    }

    /**
     * Disables tvAudio when there are no audio tracks. Otherwise it shows the name of the track
     * whose trackIndex equals selectedTrackIndex, or the first track's name if none matches.
     */
    fun updateAudioLabel() {
        val tracks = audioTracks
        binding.tvAudio.isEnabled = tracks.isNotEmpty()
        if (tracks.isNotEmpty()) {
            var matchedTrack: TrackInfo? = null
            for (track in tracks) {
                if (track.trackIndex == selectedTrackIndex) {
                    matchedTrack = track
                    break
                }
            }
            binding.tvAudio.text = matchedTrack?.name ?: tracks[0].name
        } else {
            binding.tvAudio.setText(R.string.no_audio)
        }
    }
}

// The panel's audio-track and stretch-mode pickers (view_video_setting's tv_audio and tv_stretch).
internal val AbstractRecyclerTextBinding.tvAudio: TextView
    get() = titleText
internal val AbstractRecyclerTextBinding.tvStretch: TextView
    get() = footerText
