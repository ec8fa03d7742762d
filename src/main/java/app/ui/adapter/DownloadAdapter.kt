/*
 * Renders a grid of bookmarks: position 0 gets a plain cell and every other position gets a card
 * with a name, a site icon and a delete badge that shows only in edit mode. Taps, deletes and long
 * presses go to handler objects that are given this adapter. The add/edit dialog returns its
 * result through handleAdd or handleEdit, which write to the bookmark table on a background
 * coroutine and then close the dialog.
 */
package app.ui.adapter

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.ui.AddBookmarkDialog
import app.bookmark.ui.BookmarkDeleteDialog
import app.bookmark.ui.BookmarkUiState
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
import androidx.databinding.DataBindingUtil
import app.ui.list.BindingViewHolder as BindingHolder
import callbacks.ItemActionCallback
import com.bumptech.glide.Glide
import database.DatabaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadAdapter(
  val viewModel: DownloadViewModel,
  val fragmentManager: FragmentManager,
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
   * onCreateViewHolder inflates view type 0 (position 0) as the plain binding; positions 1 and
   * above become cards.
   */
  override fun getItemViewType(position: Int) = when (position) {
    0 -> 0
    else -> 1
  }

  fun dismissPopups() {
    firstPopup?.dismiss()
    secondPopup?.dismiss()
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as BindingHolder<*>

    // Only the card binding is filled in below; the plain cell at position 0 gets just the click
    // handler at the end.
    val item = getItem(position)
    when (val binding = holder.binding) {
      is BaseRoundTextBinding -> { // 卡片2
        binding.textView.text = item.name

        // 编辑删除按钮
        binding.ivDel.apply {
          val editState: BookmarkUiState? = viewModel.pageState.value
          // For example, with edit mode on, a bookmark with uuid "bm1" shows the badge. The
          // "add_default_id" entry or a null page state hides it.
          val showDel = editState?.isEditMode == true && item.uuid != "add_default_id"
          visibility = if (showDel) View.VISIBLE else View.GONE
        }

        // 设置图标
        var iconUrl: Any? = if (TextUtils.isEmpty(item.iconUrl)) {
          WebSearchUtils.siteIconRes(item.url ?: "")
            ?: (IconCache.siteIconRes(item.url ?: "") ?: IconCache.iconFor(item.url))
        } else {
          item.iconUrl
        }
        binding.roundedImage.apply {
          // 兜底图
          if (iconUrl == null || iconUrl is String && TextUtils.isEmpty(iconUrl)) {
            Glide.with(holder.itemView.context).load(2131231689).into(this)
          }
          else {
            Glide.with(holder.itemView.context)
              .`as`(Drawable::class.java)
              .load(iconUrl)
              .placeholder(2131231689)
              .into(this)
          }
        }

        // 删除
        binding.ivDel.setOnClickListener(ClickDispatcher(this, 11, item))

        // 长按开启拖动
        binding.root.apply {
          // A long press can turn on dragging through ItemLongClickListener, which gets the
          // position bound here.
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
        DataBindingUtil.inflate<BaseSimpleBinding>(
          layoutInflater,
          2131624122,
          parent,
          false
        ).let { BindingHolder(it) } // 卡片1
      }
      else -> {
        DataBindingUtil.inflate<BaseRoundTextBinding>(
          layoutInflater,
          2131624123,
          parent,
          false
        ).let { BindingHolder(it) } // 卡片2
      }
    }
    return binding
  }

  /** The bookmark add/edit dialog open over the grid, if any. */
  var editDialog: AddBookmarkDialog? = null

  /** Opens web pages for the grid: the listener's host (the Online tab). */
  val searchHelper: ItemActionCallback
    get() = listener

  /** A bookmark added in the add dialog: stored (the observed list refreshes the grid). */
  fun handleAdd(dialog: AddBookmarkDialog, bookmark: Bookmark) {
    // The insert runs on an IO coroutine that is not tied to any lifecycle. The dialog closes
    // without waiting for the insert, and the grid updates when the observed list changes.
    CoroutineScope(Dispatchers.IO).launch {
      DatabaseProvider.getDatabase().bookmarkDao().insert(bookmark)
    }
    dialog.dismiss()
    // Drops the adapter's reference to the dialog that was just closed.
    editDialog = null
  }

  /** The bookmark at [position] edited in the dialog: stored and its cell redrawn. */
  fun handleEdit(position: Int, dialog: AddBookmarkDialog, bookmark: Bookmark) {
    CoroutineScope(Dispatchers.IO).launch {
      DatabaseProvider.getDatabase().bookmarkDao().update(bookmark)
    }
    // The cell is redrawn at once, possibly before the background update has finished.
    notifyItemChanged(position)
    dialog.dismiss()
    editDialog = null
  }

  companion object {
    val diffCallback: ItemDiffCallback = ItemDiffCallback(3)
  }
}
