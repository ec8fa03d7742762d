package core

import com.synerix.android.vidma.player.R

/**
 * Attribute arrays of the app's custom views, in the index order the views read them.
 */
object Styleables {
    /** RulerView's attributes (declare-styleable RulerView). */
    @JvmField
    val RULER_VIEW_ATTRS: IntArray = R.styleable.RulerView
}
