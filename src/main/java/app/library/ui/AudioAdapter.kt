/*
 * Renders a mixed list of MediaInfo2 entries as three kinds of row: a numbered audio row with
 * title, artist and a more-menu button, a text row with an underlined label, and a hidden vertical
 * container handed to CompositeFactory and AdSlotLoader. getItemViewType maps each item's
 * mediaType to a view type, and onCreateViewHolder builds the matching holder. onBindViewHolder
 * fills the audio rows and wires their clicks through ItemClickListener, which reads the listener
 * fields back from this adapter. Building a container row also binds primaryLiveData to the
 * hosting activity, so any new value redraws the whole list.
 */
package app.library.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdSlotLoader
import app.home.ui.ItemDiffCallback
import app.media2.GlobalConfig
import app.media3.MediaInfo2
import app.media4.CompositeFactory
import app.tls.setOnClick
import app.ui.action.ClickActionHandler
import app.ui.binding.PlaceholderBinding
import app.ui.binding.ThreeTextBindingBase
import app.ui.list.BaseItemAdapter
import java.lang.ref.WeakReference
import com.synerix.android.vidma.player.R
import androidx.databinding.DataBindingUtil

class AudioAdapter : BaseItemAdapter<Any>(DIFF_CALLBACK) {

    /**
     * The owner sets these listeners; all calls go through ?., so a null listener makes its click
     * do nothing.
     */
    var moreMenuListener: AudioMenuAction? = null
    var longClickListener: FragmentActions? = null
    var itemClickListener: ClickActionHandler? = null

    var observer: AdSlotLoader? = null
    /**
     * Lazy, so the LiveData and its observer are created once per adapter, on the first container
     * row, and the same observer instance is registered again each time.
     */
    val primaryLiveData: Lazy<MutableLiveData<Any?>> = lazy { MutableLiveData<Any?>() }
    val lifecycleObserver: Lazy<Observer<Any?>> = lazy {
        Observer<Any?> {
            notifyDataSetChanged()
        }
    }
    var sortType = "unknown"

    /**
     * mediaType 0 gives view type 1 and 2 gives view type 2; any other value, such as 3 for audio,
     * gives 0. Every item must be a MediaInfo2, or the cast throws.
     */
    override fun getItemViewType(position: Int): Int {
        when ((getItem(position) as MediaInfo2).mediaType) {
            0 -> {
                return 1
            }

            2 -> {
                return 2
            }
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MenuItemHolder) {
            val info = getItem(position) as MediaInfo2
            holder.binding.run {
                secondText.text = info.displayName
                firstText.text = info.artistName()
                // The shown index is one-based, so position 0 displays "1".
                val index = position + 1
                thirdText.text = index.toString()
            }
            // Type 0 is the row click and type 1 the more-menu click. The listener looks the item
            // up from the holder's position at click time, so a row moved by a later diff still
            // reports the right item.
            holder.itemView.setOnClick(ItemClickListener(holder, this, 0))
            holder.binding.ivMoreMenu.setOnClick(ItemClickListener(holder, this, 1))
        } else if (holder is PanelItemHolder) {
            // The text row's click calls longClickListener without passing any item.
            holder.binding.root.setOnClick {
                longClickListener?.invoke()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            2 -> {
                val context = parent.context
                // The container starts GONE; it stays hidden unless other code changes its
                // visibility.
                val container = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    visibility = View.GONE
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                val actions = CompositeFactory(container, this, 12)
                // Only an activity context gets an AdSlotLoader and the observer; otherwise the
                // row stays an empty hidden container. Each new container row replaces the
                // observer field.
                val activity = container.context as? FragmentActivity
                if (activity != null) {
                    observer = AdSlotLoader(WeakReference(activity), actions)
                    val intLiveData = GlobalConfig.isNewUserActivation

                    // Old observers for this activity are removed first, so building several
                    // container rows does not stack observers that would each call
                    // notifyDataSetChanged.
                    primaryLiveData.value.removeObservers(activity)
                    primaryLiveData.value.observe(activity, lifecycleObserver.value)
                }
                return BannerWrapper(container)
            }

            1 -> {
                val binding = DataBindingUtil.inflate<PlaceholderBinding>(LayoutInflater.from(parent.context), R.layout.other_home_video, parent, false)
                val underlineSpan = UnderlineSpan()
                val adText = parent.context.resources.getString(R.string.ad_list_left)
                val closeSpan = SpannableStringBuilder()
                closeSpan.append(adText)
                // The underline spans the whole label, from 0 to its length.
                closeSpan.setSpan(underlineSpan, 0, adText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                (binding.root as? AppCompatTextView)?.text = closeSpan
                return PanelItemHolder(binding)
            }

            else -> {
                val binding = DataBindingUtil.inflate<ThreeTextBindingBase>(LayoutInflater.from(parent.context), R.layout.item_home_audio, parent, false)
                return MenuItemHolder(binding)
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(1)
    }
}
