/*
 * Supplies a list with exactly one row, inflated from the download-list placeholder layout.
 * Binding puts no data into it.
 */
package app.ui.list2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import free.video.downloader.converter.music.R

class PlaceholderAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws if a holder of any other type is ever passed in.
        holder as PlaceholderViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.main_download_list_placeholder_item, parent, false)
        return PlaceholderViewHolder(view)
    }
}
