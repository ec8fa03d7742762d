package app.ui.binding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.e_2
import ui.ViewUtils

class ItemStatusBinding(
    bindingComponent: c0.e_2?,
    root: View,
    imageView4: AppCompatImageView,
    imageView5: AppCompatImageView,
    imageView6: AppCompatImageView,
    textView9: TextView,
    textView10: TextView
) : ItemStatusBindingBase(bindingComponent, root, imageView4, imageView5, imageView6, textView9, textView10) {
    @JvmField
    var dirtyFlags: Long = 0L

    /**
     * Flags are read and cleared under the lock, so a change marked while binding stays set for
     * the next pass.
     */
    override fun d() {
        val dirty = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val mediaInfo = imageLoadRequest
        val selected = selectedState
        // Flag 1: media info, flag 2: selected state, flag 4: rebind all.
        val infoChanged = 5L and dirty
        val name: String?
        val text: String?
        if (infoChanged != 0L && mediaInfo != null) {
            name = mediaInfo.name
            text = mediaInfo.displayText()
        } else {
            name = null
            text = null
        }
        // Mask 6 is selected state (2) plus rebind-all (4).
        val selectedChanged = dirty and 6L
        val isSelected = if (selectedChanged != 0L) c0.q_2.p(selected) else false
        if (selectedChanged != 0L) {
            e_2.E(imageView6, isSelected)
        }
        if (infoChanged != 0L) {
            val textView = textView9
            textView.text = text ?: ""
            textView.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
            ViewUtils.bindText(textView10, name)
        }
    }

    override fun g(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun h() {
        // Bit 4 falls inside both mask 5 and mask 6, so the next d() rebinds every view.
        synchronized(this) { dirtyFlags = 4L }
        n()
    }

    override fun l(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        return false
    }

    companion object {
        @JvmField
        val viewIdMap: SparseIntArray = SparseIntArray()

        init {
            viewIdMap.put(2131427803, 4)
            viewIdMap.put(2131427807, 5)
            viewIdMap.put(2131428717, 6)
        }
    }
}
