package styleable

import com.synerix.android.vidma.player.R

/**
 * The attributes of the setting rows, in the index order the rows read them (see
 * declare-styleable setting_item).
 */
object ItemStyleable {
    @JvmField
    val item: IntArray = R.styleable.setting_item
}
