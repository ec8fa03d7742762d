/*
 * Binds a list of MediaInfo2 items to a RecyclerView and picks a view for each by mediaType: a
 * hidden container row, an underlined placeholder row, or a video item. A video item is shown as a
 * grid cell or a list row depending on layoutStyle. Video items get their name, duration text, a
 * Glide thumbnail and click listeners that route back through itemClickListener and
 * moreMenuListener. Both video layouts share bindDurationText, which combines the cached play
 * position with the total duration.
 */
package app.video2

import com.synerix.android.vidma.player.R
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdLifecycleObserver
import app.home.ui.ItemDiffCallback
import app.library.ui.LayoutHolder
import app.library.ui.ProviderFactory
import app.media2.GlobalConfig
import app.media2.ServiceHolder
import app.media3.MediaInfo2
import app.media4.CompositeFactory
import app.player.ui2.MediaInfoCache
import app.data.RecentlyPlayBean
import app.prineren.ViewUtilsBase
import app.prefs.DurationFormatter
import app.tls.setOnClick
import app.ui.action.ClickActionHandler
import app.ui.binding.BaseItemRoundBinding
import app.ui.binding.PlaceholderBinding
import app.ui.binding.RoundImageTextBinding
import app.ui.callback.DispatchCallback
import app.ui.list.BaseItemAdapter
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference

/**
 * layoutStyle is fixed at construction, so one adapter instance always builds the same kind of
 * video holder: grid cells for 2, list rows otherwise.
 */
class VideoListAdapter(val layoutStyle: Int) : BaseItemAdapter<Any>(DIFF_CALLBACK) {
    var itemClickListener: ClickActionHandler? = null
    var moreMenuListener: ListActionHandler? = null
    /**
     * Both lazies are resolved only when the first container row is built, and the LiveData is
     * then observed with observerLazy's observer.
     */
    val viewModel = lazy { ProviderFactory(14).invoke() as androidx.lifecycle.MutableLiveData<Any?> }
    val observerLazy = lazy { ProviderFactory(15).invoke() as androidx.lifecycle.Observer<Any?> }
    var walkIterator: FragmentAction? = null
    var lifecycleObserver: AdLifecycleObserver? = null

    /**
     * mediaType 0 maps to view type 1 (placeholder), 2 maps to 2 (container), and any other value
     * maps to 0 (video item).
     */
    override fun getItemViewType(position: Int): Int {
        return when ((getItem(position) as MediaInfo2).mediaType) {
            0 -> 1
            2 -> 2
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            2 -> {
                val wrapper = LinearLayout(parent.context)
                wrapper.orientation = LinearLayout.VERTICAL
                // The container starts GONE and spans the parent width (-1) with wrapped height
                // (-2).
                wrapper.visibility = View.GONE
                wrapper.layoutParams = RecyclerView.LayoutParams(-1, -2)
                val factoryJob = CompositeFactory(wrapper, this, 21)
                val owner = wrapper.context as? FragmentActivity
                owner?.let {
                    lifecycleObserver = AdLifecycleObserver(it, emptyList(), null)
                    GlobalConfig.isAdsEnabled
                    // removeObservers clears every observer this activity holds on the LiveData
                    // before adding one, so building several containers does not stack duplicate
                    // observers.
                    viewModel.value.removeObservers(it)
                    viewModel.value.observe(it, observerLazy.value)
                }
                return LayoutHolder(wrapper)
            }
            1 -> {
                val placeholderBinding = DataBindingUtil.inflate<PlaceholderBinding>(LayoutInflater.from(parent.context), R.layout.other_home_video, parent, false)
                val textView = placeholderBinding.root as? AppCompatTextView
                val placeholderText = parent.context.resources.getString(R.string.ui2_empty_bucket_video_placeholder)
                val underlineSpan = UnderlineSpan()
                val spannable = SpannableStringBuilder()
                spannable.append(placeholderText)
                // The underline spans the whole placeholder string, from index 0 to its length.
                spannable.setSpan(underlineSpan, 0, placeholderText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                textView?.text = spannable
                return MusicViewModel(placeholderBinding)
            }
            else -> return when (layoutStyle) {
                2 -> {
                    val roundImageBinding = DataBindingUtil.inflate<RoundImageTextBinding>(LayoutInflater.from(parent.context), R.layout.grid_item_home_video, parent, false)
                    RoundImageHolder(roundImageBinding)
                }
                else -> {
                    val videoItemBinding = DataBindingUtil.inflate<BaseItemRoundBinding>(LayoutInflater.from(parent.context), R.layout.list_item_home_video, parent, false)
                    MediaOperationJob(videoItemBinding)
                }
            }
        }
    }

    /**
     * The holder class, not the view type, selects the branch. A LayoutHolder matches no branch
     * and is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MediaOperationJob -> {
                val mediaInfo = getItem(position) as MediaInfo2
                val binding = holder.binding
                binding.subtitleText.text = mediaInfo.displayName
                bindDurationText(binding.tvDuration, mediaInfo)
                // Only list rows show the file size, formatted with the device's locale units.
                // Grid cells omit it.
                binding.durationText.text = android.text.format.Formatter.formatFileSize(holder.itemView.context, mediaInfo.size)
                val imageLoader = Glide.with(holder.itemView.context)
                imageLoader.applyDefaultRequestOptions(ServiceHolder.getService())
                imageLoader.load(mediaInfo.uri).centerCrop().into(binding.roundedThumbnail)
                // Listeners are recreated on each bind, and the int picks the behaviour: 0 and 2
                // are item clicks, while 1 and 3 open the more menu.
                holder.itemView.setOnClick(VideoItemClickListener(holder, this, 0))
                binding.ivMoreMenu.setOnClick(VideoItemClickListener(holder, this, 1))
            }
            is RoundImageHolder -> {
                val mediaInfo = getItem(position) as MediaInfo2
                val binding = holder.binding
                binding.subtitleText.text = mediaInfo.displayName
                bindDurationText(binding.tvDuration, mediaInfo)
                val imageLoader = Glide.with(holder.itemView.context)
                imageLoader.applyDefaultRequestOptions(ServiceHolder.getService())
                imageLoader.load(mediaInfo.uri).centerCrop().into(binding.roundImage)
                holder.itemView.setOnClick(VideoItemClickListener(holder, this, 2))
                binding.ivMoreMenu.setOnClick(VideoItemClickListener(holder, this, 3))
            }
            is MusicViewModel -> {
                holder.binding.root.setOnClick { DispatchCallback(16, this).invoke(it) }
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = ItemDiffCallback(7)

        /**
         * Builds either "played/total" or just "total" from the formatted play time and duration.
         * For example, with showDurationLiveData true and a cached entry, the text is the
         * formatted playTimeMs, a slash, then the formatted durationMs, drawn at 8sp. When the
         * flag is false or unset, only the duration is shown, at 10sp.
         */
        fun bindDurationText(textView: TextView, mediaInfo: MediaInfo2) {
            val cache = MediaInfoCache.infoCache
            // An item with no cache entry counts as 0 ms played.
            val recentInfo = cache[mediaInfo.id] as RecentlyPlayBean?
            val playTime = recentInfo?.playTimeMs ?: 0L

            val timePrefix = if (GlobalConfig.showDurationLiveData.value == true)
                "${DurationFormatter.formatDuration(playTime)}/" else ""
            val formattedTime = "$timePrefix${DurationFormatter.formatDuration(mediaInfo.durationMs)}"

            textView.text = formattedTime
            textView.textSize = if (TextUtils.isEmpty(timePrefix)) 10f else 8f
        }
    }
}

/** The differ that holds an adapter's current list (the adapter's items in differ mode). */
val BaseItemAdapter<*>.differ: Any get() = items
