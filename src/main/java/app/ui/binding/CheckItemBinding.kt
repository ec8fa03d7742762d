package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.AppUtils
import app.util.FormatUtils

class CheckItemBinding private constructor(
    root: View,
    os: Array<Any?>
) : VideoItemBinding(
    null,
    root,
    os[6] as CheckBox,
    os[1] as ImageView,
    os[5] as TextView,
    os[3] as TextView,
    os[2] as TextView,
    os[4] as TextView,
    os[7] as AppCompatImageView
) {
    /**
     * It starts at -1, with every bit set, so the binding counts as dirty before its first pass.
     * invalidateAll() in init then sets it to 2.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    init {
        val iconView: ImageView = os[8] as ImageView
        checkBox.setTag(null)
        thumbnailView.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        titleText.setTag(null)
        durationText.setTag(null)
        sizeText.setTag(null)
        dateText.setTag(null)
        moreButton.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * The array needs at least 9 entries: index 0 is the root ConstraintLayout and index 8 is the
     * icon.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 9, null, viewIdMap))

    override fun executeBindings() {
        val dirty = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        // Mask 3 is 1|2, and invalidateAll() sets 2. Every pass resets the row to defaults: unchecked, zero
        // duration hidden, no size and the date text formatted as 0 with "%.2f".
        val changed = dirty and 3L
        val visible = changed != 0L
        if (changed != 0L) {
            val box: CompoundButton = checkBox
            if (box.isChecked) {
                box.isChecked = false
            }
            AppUtils.setDateText(titleText, 0L)
            durationText.text = FormatUtils.formatDuration(0.0f)
            AppUtils.setViewVisibility(durationText, false)
            sizeText.text = null
            dateText.text = FormatUtils.formatSize(0L, "%.2f")
            // visible is always true inside this branch, so moreButton is shown on every bind.
            AppUtils.setViewVisibility(moreButton, visible)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 2L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No BR ids in this build: variables are set through their setters.
        return false
    }

    companion object {
        @JvmField
        val viewIdMap: SparseIntArray = SparseIntArray()

        init {
            viewIdMap.put(2131427872, 8)
        }
    }
}
