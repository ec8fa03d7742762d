package app.ui.adapter

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.b0_2
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.ui.AddBookmarkDialog
import app.bookmark.ui.BookmarkDeleteDialog
import app.bookmark.ui.BookmarkEditState
import app.data.Bookmark
import app.download4.DownloadViewModel
import app.home.ui.ItemDiffCallback
import app.search2.IconCache
import app.search2.WebSearchUtils
import app.settings.ClickDispatcher
import app.tls.setOnClickBless
import app.ui.binding.BaseRoundTextBinding
import app.ui.binding.BaseSimpleBinding
import app.ui.list.BaseItemAdapter
import bookmark.BookmarkClickHandler
import app.media4.f_2
import com.bumptech.glide.c_2
import callbacks.ItemActionCallback

class DownloadAdapter(
  val viewModel: DownloadViewModel,
  val fragmentManager: b0_2,
  val listener: ItemActionCallback
) : BaseItemAdapter<Bookmark>(diffCallback) {

  val items2 = ArrayList<Bookmark>()

  /**
   * 一级弹框
   */
  var firstPopup: AddBookmarkDialog? = null

  /**
   * 二级弹框
   */
  var secondPopup: BookmarkDeleteDialog? = null

  /**
   * Only position 0 gets view type 0 (card 1); every later position gets type 1 (card 2).
   */
  override fun getItemViewType(position: Int) = when (position) {
    0 -> 0
    else -> 1
  }

  /**
   * Either dialog may be null; only those present are dismissed.
   */
  fun dismissPopups() {
    firstPopup?.e()
    secondPopup?.e()
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Throws if the holder is not a BindingHolder; onCreateViewHolder always returns one.
    holder as BindingHolder

    val item = getItem(position)
    // A view type 0 holder matches no branch, so it gets only the click handler below.
    when (val binding = holder.binding) {
      is BaseRoundTextBinding -> { // 卡片2
        binding.textView.text = item.name

        // 编辑删除按钮
        binding.ivDel.apply {
          val editState: BookmarkEditState? = viewModel.editMode.d()
          // A null edit state counts as not editing. The "add_default_id" item never shows delete.
          val showDel = editState?.isEditing == true && item.uuid != "add_default_id"
          visibility = if (showDel) View.VISIBLE else View.GONE
        }

        // 设置图标
        var iconUrl: Any? = if (TextUtils.isEmpty(item.iconUrl)) {
          WebSearchUtils.siteIconRes(item.url ?: "")
            ?: (IconCache.lookupIcon(item.url ?: "") ?: IconCache.fallbackIcon(item.url))
        } else {
          item.iconUrl
        }
        binding.roundedImage.apply {
          // 兜底图
          if (iconUrl == null || iconUrl is String && TextUtils.isEmpty(iconUrl)) {
            c_2.d(holder.itemView.context).n(2131231689).E(this)
          }
          else {
            c_2.d(holder.itemView.context)
              .k(Drawable::class.java)
              .G(iconUrl)
              .l(2131231689)
              .E(this)
          }
        }

        // 删除
        binding.ivDel.setOnClickListener(ClickDispatcher(this, 11, item))

        // 长按开启拖动
        binding.e.apply {
          setOnLongClickListener(ItemLongClickListener(position, item, this@DownloadAdapter))
        }
      }
    }

    // 点击
    holder.itemView.setOnClickBless(BookmarkClickHandler(position, item, this@DownloadAdapter))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val binding = when (viewType) {
      0 -> {
        f_2.c<BaseSimpleBinding>(
          layoutInflater,
          2131624122,
          parent,
          false
        ).let { BindingHolder(it) } // 卡片1
      }
      else -> {
        f_2.c<BaseRoundTextBinding>(
          layoutInflater,
          2131624123,
          parent,
          false
        ).let { BindingHolder(it) } // 卡片2
      }
    }
    return binding
  }

  companion object {
    val diffCallback: ItemDiffCallback<Bookmark> = ItemDiffCallback(3)
  }
}
