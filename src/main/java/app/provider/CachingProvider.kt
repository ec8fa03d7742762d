package app.provider

import com.synerix.android.vidma.player.R

/**
 * A value built on first use of the lazy it is passed to, chosen by [kind]. Kind 29: the pages of
 * the download tutorial's second tab, the link-download guide (paste a link, then download).
 */
class CachingProvider(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        29 -> listOf(
            R.layout.instructions_link_guide_layout_1,
            R.layout.instructions_link_guide_layout_2
        )
        else -> throw IllegalArgumentException("CachingProvider: unknown kind $kind")
    }
}
