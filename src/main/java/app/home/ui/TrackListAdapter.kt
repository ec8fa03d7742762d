package app.home.ui

import android.view.ViewGroup
import androidx.lifecycle.p_2
import androidx.recyclerview.widget.y0_2
import app.media3.FolderInfo
import app.tls.clicks
import app.ui.action.ClickActionHandler
import app.ui.binding.TwoTextBindingBase
import app.ui.list.BaseItemAdapter
import com.google.android.gms.internal.measurement.y1_2

class TrackListAdapter(val owner: GridFragment, lifecycle: p_2) : BaseItemAdapter(GridFragment.Companion) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): y0_2 {
        // The inflated binding must be a TwoTextBindingBase, or the cast throws.
        val binding = y1_2.g(parent, "parent", R.layout.sidebar_group_item_layout, parent, false) as TwoTextBindingBase
        return LocaleListWrapper(binding)
    }

    override fun onBindViewHolder(holder: y0_2, position: Int) {
        val wrapper = holder as LocaleListWrapper
        // Every item in this adapter must be a FolderInfo.
        val folder = getItem(position) as FolderInfo
        val binding = wrapper.binding

        binding.firstText.setText(folder.name)
        // The id from owner.getLayoutResId() is used as a plurals resource. The first count picks
        // the plural form and the second fills the number.
        binding.secondText.setText(
            wrapper.itemView.context.resources.getQuantityString(
                owner.getLayoutResId(),
                folder.count,
                folder.count
            )
        )
        // The listener is rebound on every bind, so a recycled holder acts on its current folder.
        wrapper.itemView.clicks(ClickActionHandler(owner, 6, folder))
    }
}
