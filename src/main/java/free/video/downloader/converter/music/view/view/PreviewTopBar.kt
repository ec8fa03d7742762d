/*
 * Constraint layout that inflates its top-bar layout through data binding, attached to itself, and
 * exposes the resulting binding as dataBinding so callers reach its child views.
 */
package free.video.downloader.converter.music.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding.AbstractRtlImageBinding
import free.video.downloader.converter.music.R

class PreviewTopBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val dataBinding = DataBindingUtil.inflate<AbstractRtlImageBinding>(
            LayoutInflater.from(context), R.layout.layout_preivew_topbar, this, true)
}
