/*
 * List adapter shared by several settings and player screens. One viewType number, fixed at
 * construction, selects both the row layout inflated in createItemBinding and how bindItem casts
 * and fills each row. The host is kept as Any and cast to the screen that type expects, so the
 * type, host and item class must match or a ClassCastException follows. Row clicks go through
 * ClickDispatcher with a numeric tag, attached either once when the binding is created or on every
 * bind with the current item.
 */
package app.settings

import android.view.ViewGroup
import app.audio.ui.AudioPlayerManager
import app.download.ui.BaseBottomSheetDialog
import app.media.handler.CallHandle
import app.media3.MediaInfo2
import androidx.databinding.ViewDataBinding
import app.musicplayer.CurrentPlaylistDialog
import app.musicplayer.SwitchLongClickListener
import parse.ParseInfo
import app.player.tracks.TitleItem
import app.player.tracks.TrackSettingsView
import app.player.ui2.SubtitleSearchDialog
import app.subtitle.SubtitleViewHandler
import app.subtitle.TimerData
import app.subtitle.TrackInfo
import app.ui.binding.ImageBindingBase
import app.ui.binding.ImageTextBinding2 as ImageTextBinding
import app.ui.binding.ItemLabelBinding
import app.ui.binding.SingleTextBinding
import app.ui.binding.TaskItemBinding
import app.ui.binding.ValueLabelBinding
import app.ui.binding.VideoItemBaseBinding
import app.ui.binding.ViewTextPairBinding
import app.ui.list.BaseItemAdapter
import app.musicplayer.PlaylistRowClickListener
import com.synerix.android.vidma.player.preview.video.bean.Language
import com.synerix.android.vidma.player.setting.LanguageSettingActivity
import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater

class SettingItemAdapter(
    private val viewType: Int,
    val host: Any
) : BaseItemAdapter<Any>() {

    /**
     * Secondary form that takes the arguments in the opposite order, for bottom sheet hosts.
     */
    constructor(
        host: BaseBottomSheetDialog,
        viewType: Int
    ) : this(viewType, host)

    /** The playlist sheet's form: row kind and owning sheet by name. */
    constructor(kind: Int, owner: CurrentPlaylistDialog) : this(kind, owner as Any)

    companion object {
        // Type 0 is the language row, which binds LanguageData against a LanguageSettingActivity
        // host.
        const val defaultViewType = 0
    }

    override fun bindItem(holder: ViewDataBinding, item: Any, position: Int) {
        when (viewType) {
            0 -> {
                holder as ImageTextBinding
                item as LanguageData
                holder.label.apply {
                    text = item.name
                    isSelected = item.isSelected
                }
                // The item's isSelected flag drives the selected state of both the label and the
                // icon, and the click passes the host, tag 0 and the item.
                holder.icon.isSelected = item.isSelected
                holder.root.setOnClickListener(ClickDispatcher(host as LanguageSettingActivity, 0, item))
            }
            1 -> {
                holder as TaskItemBinding
                item as ParseInfo
                // invalidateAll marks every binding expression dirty, so the recycled row is
                // redrawn from the new ParseInfo.
                holder.item = item; holder.invalidateAll()
            }
            2 -> {
                holder as VideoItemBaseBinding
                item as ParseInfo
                holder.state = item; holder.invalidateAll()
                holder.root.setBackgroundResource(2131230975)
            }
            3 -> {
                holder as ImageBindingBase
                item as MediaInfo2
                holder.binding(item)
                // Highlight the entry that is currently playing
                val selected = AudioPlayerManager.currentItem.value == item
                // Equality with the player's current item uses equals, so a distinct but equal
                // MediaInfo2 also counts as playing, and a null current value matches no row.
                holder.bindingSelected(selected)
                holder.nameView.isSelected = selected
                holder.stateView.isSelected = selected
            }
            4 -> {
                holder as ViewTextPairBinding
                item as Language
                holder.valueText.text = item.language_name
                holder.root.setOnClickListener(ClickDispatcher(host as SubtitleSearchDialog, 15, item))
            }
            5 -> {
                holder as ItemLabelBinding
                item as TrackInfo
                holder.labelView.text = item.name
                holder.root.setOnClickListener(ClickDispatcher(host as SubtitleViewHandler, 17, item))
            }
            6 -> {
                holder as ValueLabelBinding
                item as TimerData
                holder.labelView.apply {
                    text = item.name
                    isSelected = item.isSelected
                }
                holder.root.setOnClickListener(ClickDispatcher(host as CallHandle, 18, item))
            }
            else -> {
                holder as SingleTextBinding
                item as TitleItem
                holder.titleView.apply {
                    // Track setting rows place the item's icon above the title text.
                    setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        context.getDrawable(item.iconResId),
                        null,
                        null
                    )
                    text = context.getString(item.title)
                    // Marquee scrolling, where the layout enables it, repeats forever at -1 and
                    // runs only while the view is selected.
                    this.marqueeRepeatLimit = -1
                    this.isSelected = true
                }
                holder.root.setOnClickListener(ClickDispatcher(host as TrackSettingsView, 21, item))
            }
        }
    }

    /**
     * Layouts are picked by the same viewType. Types 1 to 3 attach their listeners here once per
     * created binding and pass the binding instead of an item.
     */
    override fun createItemBinding(parent: ViewGroup): ViewDataBinding = when (viewType) {
        0 -> DataBindingUtil.inflate<ImageTextBinding>(LayoutInflater.from(parent.context), 2131624138, parent, false)
        1 -> (DataBindingUtil.inflate<TaskItemBinding>(LayoutInflater.from(parent.context), 2131624127, parent, false)).also {
            it.rootLayout.setOnClickListener(ClickDispatcher(this, 6, it))
        }
        2 -> (DataBindingUtil.inflate<VideoItemBaseBinding>(LayoutInflater.from(parent.context), 2131624128, parent, false)).also { item ->
            item.iconView.setOnClickListener(ClickDispatcher(this, 7, item))
        }
        3 -> (DataBindingUtil.inflate<ImageBindingBase>(LayoutInflater.from(parent.context), 2131624120, parent, false)).also { item ->
            val fragmentHost = host as CurrentPlaylistDialog
            item.root.setOnClickListener(ClickDispatcher(item, 14, fragmentHost))
            item.imageView4.setOnClickListener(PlaylistRowClickListener(this, item, fragmentHost, 1))
            item.imageView5.setOnLongClickListener(SwitchLongClickListener(0))
        }
        4 -> DataBindingUtil.inflate<ViewTextPairBinding>(LayoutInflater.from(parent.context), 2131624142, parent, false)
        5 -> DataBindingUtil.inflate<ItemLabelBinding>(LayoutInflater.from(parent.context), 2131624146, parent, false)
        6 -> DataBindingUtil.inflate<ValueLabelBinding>(LayoutInflater.from(parent.context), 2131624148, parent, false)
        else -> DataBindingUtil.inflate<SingleTextBinding>(LayoutInflater.from(parent.context), 2131624140, parent, false)
    }
}
