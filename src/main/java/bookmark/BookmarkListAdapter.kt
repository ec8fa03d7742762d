/*
 * Binds bookmark rows. Each row shows the name and url, and shows the delete button and drag
 * handle only while editable. It loads an icon and wires click, touch, long-click and delete
 * listeners that carry the row position. editable and activityHolder are set from outside and are
 * read both here and by BookmarkClickHandler.
 */
package bookmark

import adapter.ListAdapterBase
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import com.synerix.android.vidma.player.R
import com.bumptech.glide.Glide
import androidx.databinding.DataBindingUtil
import common.ActivityHolder
import app.data.Bookmark
import app.ui.binding.ImageTextBindingBase
import app.home.ui.ItemDiffCallback
import drag.TouchListener
import app.search2.IconCache
import app.search2.WebSearchUtils
import ui.DeleteClickListener
import util.setOnSingleClickListener

class BookmarkListAdapter(diffCallback: DiffUtil.ItemCallback<*>) : ListAdapterBase<Bookmark, ImageTextBindingBase>(diffCallback) {
    companion object {
        /**
         * The shared ItemDiffCallback instance, built with mode 2, for constructing this adapter.
         */
        val DIFF_CALLBACK = ItemDiffCallback(2)
    }

    /**
     * Must be set before a row is tapped, because BookmarkClickHandler dereferences it with !!.
     */
    var activityHolder: ActivityHolder? = null
    /**
     * A change shows on screen only after rows are bound again.
     */
    var editable: Boolean = false
    // 绑定viewHolder,填充数据
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BookmarkViewHolder
        val item = with(getItem(position)) {
            (this as Bookmark)
        }
        with(holder.binding) {
            textView5.text = item.name
            textView6.text = item.url
            ivDelete.isVisible = editable
            arrow.isVisible = editable
        }
        // 请求icon
        val remoteIconUrl: Any? = if (TextUtils.isEmpty(item.iconUrl)) {
            // With no stored icon url, the lookup tries WebSearchUtils, then
            // IconCache.siteIconRes, then IconCache.iconFor, and the first non-null result wins. A
            // null url is looked up as an empty string in the first two.
            WebSearchUtils.siteIconRes(item.url ?: "")
                ?: IconCache.siteIconRes(item.url ?: "")
                ?: IconCache.iconFor(item.url)
        } else {
            item.iconUrl
        }
        // load icon
        if (remoteIconUrl == null || (remoteIconUrl is String && TextUtils.isEmpty(remoteIconUrl))) {
            // A null or empty-string result loads the default logo directly. Any other value goes
            // to Glide, with the logo as the placeholder.
            Glide.with(holder.itemView.context).load(R.drawable.ic_default_bookmarks_logo)
                .into(holder.binding.roundImageView)
        } else {
            Glide.with(holder.itemView.context)
                .load(remoteIconUrl)
                .placeholder(R.drawable.ic_default_bookmarks_logo)
                .into(holder.binding.roundImageView)
        }
        // Listeners are created anew on each bind and capture the position at bind time.
        holder.itemView.setOnSingleClickListener(
            BookmarkClickHandler(this, position, item)
        )
        holder.binding.imageView1.setOnTouchListener(TouchListener(this, position))
        holder.binding.dividerView.setOnLongClickListener(LongClickListener(this, position))
        holder.binding.ivDelete.setOnClickListener(
            DeleteClickListener(this, position, item)
        )
    }
    // create viewHolder
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding : ImageTextBindingBase =
            DataBindingUtil.inflate(android.view.LayoutInflater.from(parent.context), R.layout.list_item_bookmark, parent, false)
        return BookmarkViewHolder(binding)
    }
}

/** The row's delete button (shown in edit mode). */
private val ImageTextBindingBase.ivDelete
    get() = imageView2

/** The row's drag handle (shown in edit mode). */
private val ImageTextBindingBase.arrow
    get() = imageView1
