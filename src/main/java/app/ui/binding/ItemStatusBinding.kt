/*
 * Binds a MediaInfo2 and a selection flag onto a row's views with dirty bits. binding() and
 * bindingSelected() store their value, set bit 1 or 2 and call requestRebind(). Later,
 * executeBindings() takes and clears the bits under the lock and updates only the views those bits
 * touch. invalidateAll() sets bit 4, which masks 5 and 6 both include, so the first pass writes
 * every view.
 */
package app.ui.binding

import app.media3.MediaInfo2
import androidx.databinding.DataBindingComponent
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.AppUtils

class ItemStatusBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    imageView4: AppCompatImageView,
    imageView5: AppCompatImageView,
    stateView: AppCompatImageView,
    textView9: TextView,
    nameView: TextView
) : ImageBindingBase(bindingComponent, root, imageView4, imageView5, stateView, textView9, nameView) {
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap))

    private constructor(bindingComponent: DataBindingComponent?, root: View, b: Array<Any?>) :
        this(bindingComponent, root, b[4] as AppCompatImageView, b[5] as AppCompatImageView, b[1] as AppCompatImageView, b[3] as TextView, b[2] as TextView) {
        dirtyFlags = -1L
        // The views bound by tag (no id in the map) drop their binding tags.
        for (i in 0 until 7) {
            // indexOfValue searches the map's values, so a negative result means position i has no
            // view id. For example, position 1 (stateView) is not among 4, 5 and 6, so it loses
            // its tag.
            if (viewIdMap.indexOfValue(i) < 0) (b[i] as View?)?.tag = null
        }
        setRootTag(root)
        invalidateAll()
    }

    @JvmField
    var dirtyFlags: Long = 0L

    override fun executeBindings() {
        val dirty = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val mediaInfo = imageLoadRequest
        val selected = selectedState
        // Flag 1: media info, flag 2: selected state, flag 4: rebind all.
        val infoChanged = 5L and dirty
        // With dirty = 2 (only the selection changed), infoChanged is 0 and both text views are
        // left untouched, even when mediaInfo is set.
        val name: String?
        val text: String?
        if (infoChanged != 0L && mediaInfo != null) {
            name = mediaInfo.title
            text = mediaInfo.artistName()
        } else {
            name = null
            text = null
        }
        val selectedChanged = dirty and 6L
        // safeUnbox turns a null Boolean into false, so a null selection hides stateView.
        val isSelected = if (selectedChanged != 0L) safeUnbox(selected) else false
        if (selectedChanged != 0L) {
            AppUtils.setViewVisibility(stateView, isSelected)
        }
        if (infoChanged != 0L) {
            val textView = textView9
            textView.text = text ?: ""
            // TextUtils.isEmpty covers both null and "", so a missing artist name empties the text
            // and makes the view GONE.
            textView.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
            nameView.text = name
        }
    }

    override fun binding(item: MediaInfo2?) {
        imageLoadRequest = item
        // OR keeps bits set by the other setter until the next pass clears them all.
        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
        requestRebind()
    }

    override fun bindingSelected(selected: Boolean?) {
        selectedState = selected
        synchronized(this) { dirtyFlags = dirtyFlags or 2L }
        requestRebind()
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
        // This assigns rather than ORs, so pending bits 1 and 2 are replaced. Nothing is skipped,
        // because masks 5 and 6 both include 4.
        synchronized(this) { dirtyFlags = 4L }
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
            viewIdMap.put(2131427803, 4)
            viewIdMap.put(2131427807, 5)
            viewIdMap.put(2131428717, 6)
        }
    }
}
