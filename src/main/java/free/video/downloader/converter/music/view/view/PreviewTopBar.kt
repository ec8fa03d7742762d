package free.video.downloader.converter.music.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.media4.f_2
import app.ui.binding.AbstractRtlImageBinding
import free.video.downloader.converter.music.R

class PreviewTopBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Inflates preview_top_bar into this layout and exposes the binding so callers can reach its
     * views.
     */
    val dataBinding = f_2.c<AbstractRtlImageBinding>(
            LayoutInflater.from(context), R.layout.preview_top_bar, this, true)
}
