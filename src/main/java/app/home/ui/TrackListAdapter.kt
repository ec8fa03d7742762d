/*
 * Lists folders, one row per FolderInfo, diffed by folder id and equals through ItemDiffCallback
 * kind 0. Each row shows the folder name and a count text from the owner's plurals resource. A tap
 * goes to ClickActionHandler with the owner, code 6 and the folder.
 */
package app.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.media3.FolderInfo
import app.tls.setOnClick
import app.ui.action.ClickActionHandler
import app.ui.binding.TwoTextBindingBase
import app.ui.list.BaseItemAdapter
import app.ui.list.BindingViewHolder
import com.synerix.android.vidma.player.R

class TrackListAdapter(val owner: GridFragment, lifecycle: Lifecycle) : BaseItemAdapter<Any>(ItemDiffCallback(0)) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated without attaching it to the parent, so the RecyclerView can add it
        // itself.
        val binding = DataBindingUtil.inflate<TwoTextBindingBase>(LayoutInflater.from(parent.context), R.layout.item_home_folder, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wrapper = holder as BindingViewHolder<TwoTextBindingBase>
        // Every item must be a FolderInfo; any other type throws ClassCastException here.
        val folder = getItem(position) as FolderInfo
        val binding = wrapper.binding

        binding.firstText.setText(folder.name)
        // The id from owner.layoutId is used as a plurals resource. The first count picks
        // the plural form and the second fills the number.
        binding.secondText.setText(
            wrapper.itemView.context.resources.getQuantityString(
                owner.layoutId,
                folder.count,
                folder.count
            )
        )
        wrapper.itemView.setOnClick(ClickActionHandler(owner, 6, folder))
    }
}
