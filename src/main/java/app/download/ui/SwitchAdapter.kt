package app.download.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.player.callbacks.ItemViewHolder
import app.player.callbacks.MultiListener
import app.player.callbacks.TypeEventData
import app.tls.ClickExtensions
import app.ui.action.ClickActionHandler
import app.ui.binding.RoundCardBinding
import com.synerix.android.vidma.player.house.HouseFamilyActivity

/**
 * One adapter for two lists, chosen by id. Id 0 shows tutorial pages and needs a
 * TutorialDialogFragment; any other id shows payload items and needs a MultiListener. A mismatched
 * fragment makes the casts throw.
 */
class SwitchAdapter(val id: Int, val fragment: Any) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return when (id) {
            0 -> {
                (fragment as TutorialDialogFragment).pageItems.size
            }
            else -> {
                ((fragment as MultiListener).payload as Lazy<List<TypeEventData>>).value.size
            }
        }
    }

    // For the tutorial pages the position doubles as the view type, which selects the page layout
    override fun getItemViewType(index: Int): Int {
        return when (id) {
            0 -> {
                index
            }
            else -> {
                super.getItemViewType(index)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        when (id) {
            0 -> {
                // Tutorial pages are fixed layouts with nothing to bind.
                holder as PageViewHolder
            }
            else -> {
                holder as ItemViewHolder
                val item = ((fragment as MultiListener).payload as Lazy<List<TypeEventData>>).value[index]
                holder.binding.run {
                    titleText.text = item.title
                    detailText.text = item.description
                    badgeView.setImageResource(item.badgeRes)
                    thumbnailView.setImageResource(item.thumbnailRes)
                    // A click on the call-to-action sends this item with action code 17 to the
                    // holder's listener.
                    ClickExtensions.setSafeClickListener(
                        subtitleText,
                        ClickActionHandler(holder.listener, 17, item)
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (id) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view =
                    inflater.inflate(
                        (fragment as TutorialDialogFragment).pageItems[viewType],
                        parent,
                        false
                    )
                PageViewHolder(view)
            }
            else -> {
                fragment as MultiListener
                fragment.owner.run {
                    ItemViewHolder(
                        fragment, DataBindingUtil.inflate<RoundCardBinding>(
                            (this as HouseFamilyActivity).layoutInflater,
                            2131624106,
                            parent,
                            false
                        )
                    )
                }
            }
        }
    }
}
