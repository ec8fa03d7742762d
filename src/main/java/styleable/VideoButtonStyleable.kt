package styleable

import free.video.downloader.converter.music.R

/**
 * The download button's layout attributes: index 0 the space kept above the parent's bottom while
 * dragged, index 1 the horizontal padding.
 */
object VideoButtonStyleable {
    @JvmField
    val ATTRS: IntArray = R.styleable.DownloadVideoButton
}
