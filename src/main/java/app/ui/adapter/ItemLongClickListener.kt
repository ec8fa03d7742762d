/*
 * A long press on any bookmark except the "add_default_id" entry marks the host OnlineFragment as
 * loaded and turns on its drag config. Returning true consumes the press.
 */
package app.ui.adapter

import android.view.View
import app.data.Bookmark
import app.download4.OnlineFragment

class ItemLongClickListener(
    position: Int,
    val item: Bookmark,
    val adapter: DownloadAdapter
) : View.OnLongClickListener {

  override fun onLongClick(view: View): Boolean {
    // 判断是否可以拖动
    if (item.uuid != "add_default_id") {
      // 这里是手动处理可以拖动的标识符
      val activity = adapter.listener.host as OnlineFragment
      activity.hasLoaded = true
      activity.itemTouchConfig?.dragEnabled = true
    }
    return true
  }
}
