/*
 * Binds rows of a list that shows either equalizer presets (type 0) or reverb presets (any other
 * type), using the same row layout for both. Each row shows the item's name and is marked selected
 * when its preset matches the one the EqualizerLayout currently holds. On click, a row hands the
 * layout and its item to a ClickDispatcher with code 19 for equalizer or 20 for reverb. Items must
 * match the adapter's type or the casts throw.
 */
package app.player.tracks

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.settings.ClickDispatcher
import app.ui.list.BaseItemAdapter
import app.audio.eq.ReverbPreset
import android.view.ViewGroup
import com.synerix.android.media.player.EqualizerPreset
import com.synerix.android.vidma.player.preview.view.EqualizerLayout
import app.ui.binding.TextBindingBase as ItemEqualizerBinding

class EqualizerListAdapter(
    val layout: EqualizerLayout,
    val type: Int
) : BaseItemAdapter<Any>() {

    override fun bindItem(binding: ViewDataBinding, item: Any, position: Int) {
        when (type) {
            0 -> {
                val b = binding as ItemEqualizerBinding
                val p = item as EqualizerPreset
                b.apply {
                    nameText.text = p.name
                    // With no current preset the left side is null, so no row whose preset is
                    // non-null is marked selected.
                    nameText.isSelected = layout.currentPreset?.preset == p.preset
                    itemRoot.setOnClickListener(
                        ClickDispatcher(
                            layout,
                            19,
                            p
                        )
                    )
                }
            }
            else -> {
                val b = binding as ItemEqualizerBinding
                val reverb = item as ReverbPreset
                b.apply {
                    nameText.text = reverb.name
                    nameText.isSelected = layout.currentReverb?.preset == reverb.preset
                    itemRoot.setOnClickListener(
                        ClickDispatcher(
                            layout,
                            20,
                            reverb
                        )
                    )
                }
            }
        }
    }

    override fun createItemBinding(parent: ViewGroup): ViewDataBinding {
        return when (type) {
            // attachToRoot is false, so the binding's root comes back unattached and the parent is
            // used only for layout params.
            0 -> DataBindingUtil.inflate<ItemEqualizerBinding>(LayoutInflater.from(parent.context), 2131624130, parent, false)
            else -> DataBindingUtil.inflate<ItemEqualizerBinding>(LayoutInflater.from(parent.context), 2131624130, parent, false)
        }
    }
}

// item_eaualizer_style's preset name and row, as the rows above name them.
private val ItemEqualizerBinding.nameText: android.widget.TextView
    get() = titleText
private val ItemEqualizerBinding.itemRoot: android.view.View
    get() = root
