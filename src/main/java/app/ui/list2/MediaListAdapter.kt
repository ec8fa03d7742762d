/*
 * Shows web history entries in a RecyclerView. Callers fill the public items list directly, and
 * onCreateViewHolder inflates one history row per holder, each sharing the adapter's callback.
 * onBindViewHolder then copies an entry's icon, title and url into that row.
 */
package app.ui.list2

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.dao.WebHistoryBean
import app.decoder.CornerRadiusTransform
import app.util4.LocaleListWrapper
import com.bumptech.glide.Glide
import free.video.downloader.converter.music.R

class MediaListAdapter(val context: Context, val callback: LocaleListWrapper) :  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list can hold null entries, and those bind as nothing.
     */
    val items = ArrayList<WebHistoryBean?>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A null entry returns before any view is touched, so a recycled row keeps whatever the
        // previous entry set in it.
        item ?: return
        (holder as MediaViewHolder).apply {
            historyItem = item
            // TextUtils.isEmpty treats a null path and an empty path alike, and both show the
            // default icon resource.
            if (!TextUtils.isEmpty(item.iconLocalPath))
                // The corner radius is 4dp converted with the system display metrics, then
                // truncated. At density 2.625 that gives 10.5, so 10 pixels.
                Glide.with(holder.itemView.context).load(item.iconLocalPath)
                    .placeholder(R.drawable.filled_default_icon).transform(
                        CornerRadiusTransform(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                4f, Resources.getSystem().displayMetrics
                            ).toInt()
                        )
                    ).into(holder.itemView.findViewById<ImageView>(R.id.imageView))
            else holder.itemView.findViewById<ImageView>(R.id.imageView)
                .setImageResource(R.drawable.filled_default_icon)
            holder.itemView.findViewById<TextView>(R.id.title).text = item.title
            holder.itemView.findViewById<TextView>(R.id.url).text = item.url
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_web_history, parent, false)
        return MediaViewHolder(view, callback)
    }
}
