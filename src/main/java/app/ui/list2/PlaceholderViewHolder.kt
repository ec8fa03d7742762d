package app.ui.list2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The single static row of PlaceholderAdapter. */
class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
