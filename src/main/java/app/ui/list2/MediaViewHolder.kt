package app.ui.list2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.db.dao.WebHistoryBean
import app.util4.LocaleListWrapper

/** A web history row; a tap passes the row's current entry to [callback]. */
class MediaViewHolder(view: View, val callback: LocaleListWrapper) : RecyclerView.ViewHolder(view) {
    /** The entry this row shows; set on every bind, null until the first one. */
    var historyItem: WebHistoryBean? = null

    init {
        itemView.setOnClickListener { historyItem?.let { callback.onHistoryClick(it) } }
    }
}
