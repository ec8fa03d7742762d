package app.player.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RoundCardBinding

/**
 * A row of the in-house family list (SwitchAdapter for HouseFamilyActivity): its card binding, and
 * the list's MultiListener, which the row's install tap is handed to (ClickActionHandler 17).
 */
class ItemViewHolder(
    @JvmField val listener: MultiListener,
    @JvmField val binding: RoundCardBinding
) : RecyclerView.ViewHolder(binding.root)
