package app.player.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.binding.ProgressRowBinding
import app.ui.list.BaseItemAdapter
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.preview.video.bean.Subtitle

/**
 * The online subtitle search's results (item_subtitle rows): file name, language, a progress bar
 * while the file is fetched, and the icon selected once it is stored. A tap fetches the file
 * (SubtitleSearchDialog.downloadSubtitle).
 */
class SubtitleAdapter(private val dialog: SubtitleSearchDialog) : BaseItemAdapter<Any>() {

    override fun createItemBinding(parent: ViewGroup): ViewDataBinding =
        DataBindingUtil.inflate<ProgressRowBinding>(LayoutInflater.from(parent.context), R.layout.item_subtitle, parent, false)

    override fun bindItem(binding: ViewDataBinding, item: Any, position: Int) {
        val row = binding as ProgressRowBinding
        val subtitle = item as Subtitle
        val attributes = subtitle.attributes
        row.labelText.text = attributes?.files?.firstOrNull()?.file_name ?: subtitle.id
        row.valueText.text = attributes?.language ?: ""
        row.progressBar.visibility = if (subtitle.loadStatus == Subtitle.STATUS_LOADING) View.VISIBLE else View.GONE
        row.iconImage.visibility = if (subtitle.loadStatus == Subtitle.STATUS_LOADING) View.INVISIBLE else View.VISIBLE
        row.iconImage.isSelected = subtitle.loadStatus == Subtitle.STATUS_FINISH
        row.root.setOnClickListener { dialog.downloadSubtitle(subtitle) }
    }
}
