/*
 * Handles clicks on the video rows and grid cells that VideoListAdapter binds. It reads the
 * holder's current adapter position at click time and fetches that item. Depending on the type, it
 * then passes the item to the adapter's itemClickListener or opens the adapter's more menu,
 * anchored on the holder's more-menu button.
 */
package app.video2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media3.MediaInfo2

/**
 * 列表项一级点击监听器
 * @param holder 视图持有者引用
 * @param adapter 所属列表适配器引用
 * @param type 监听器类型标识：0-单行类型主点击 1-单行类型更多按钮 2-网格类型主点击 其他-网格类型更多按钮
 */
class VideoItemClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: VideoListAdapter,
    private val type: Int,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (type) {
            0 -> {
                // Types 0 and 1 require a MediaOperationJob holder and types 2 and above a
                // RoundImageHolder. Any other holder makes the cast throw, so the adapter must
                // pair them as it does in onBindViewHolder.
                val singleLineHolder = holder as MediaOperationJob
                val position = singleLineHolder.bindingAdapterPosition
                // A negative value is RecyclerView's NO_POSITION, meaning the holder no longer
                // maps to an item, so the click is dropped.
                if (position < 0) return
                val video = adapter.getItem(position) as MediaInfo2
                // Items without a uri are never passed to the click listener.
                if (video.uri != null) {
                    adapter.itemClickListener?.invoke(video)
                }
            }
            1 -> {
                val singleLineHolder = holder as MediaOperationJob
                val position = singleLineHolder.bindingAdapterPosition
                if (position < 0) return
                val video = adapter.getItem(position) as MediaInfo2
                // With no more-menu listener set, this click does nothing.
                val moreMenu = adapter.moreMenuListener
                moreMenu?.let { menu ->
                    menu.showMoreMenu(singleLineHolder.binding.ivMoreMenu, video)
                }
            }
            2 -> {
                val gridHolder = holder as RoundImageHolder
                val position = gridHolder.bindingAdapterPosition
                if (position < 0) return
                val video = adapter.getItem(position) as MediaInfo2
                if (video.uri != null) {
                    adapter.itemClickListener?.invoke(video)
                }
            }
            else -> {
                val gridHolder = holder as RoundImageHolder
                val position = gridHolder.bindingAdapterPosition
                // Reading the position at click time rather than at bind time keeps the click on
                // the right item after inserts, removals or moves.
                if (position < 0) return
                val video = adapter.getItem(position) as MediaInfo2
                val moreMenu = adapter.moreMenuListener
                moreMenu?.let { menu ->
                    menu.showMoreMenu(gridHolder.binding.ivMoreMenu, video)
                }
            }
        }
    }
}
