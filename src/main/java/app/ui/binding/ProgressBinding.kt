/*
 * Drives a hint text and a selected-count text from two LiveData values on the view model,
 * selectedCount and itemCount. executeBindings() registers them through updateLiveDataRegistration
 * as local fields 0 and 1, and onFieldChange() maps their changes to dirty bits 1 and 2. A pass
 * reads the values and then marks a local bit: 0x20 when itemCount is above 0, 0x10 otherwise.
 * That bit decides the hint. invalidateAll() sets bit 8, which every mask here includes, so the
 * first pass writes both views.
 */
package app.ui.binding

import androidx.databinding.DataBindingComponent
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import free.video.downloader.converter.music.view.view.RtlCompatImageView

class ProgressBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    layout: ConstraintLayout,
    layout1: ConstraintLayout,
    editText: AppCompatEditText,
    frame: FrameLayout,
    imageView: RtlCompatImageView,
    icon: ImageView,
    view3: View,
    view4: View,
    view5: View,
    textView6: AppCompatTextView,
    textView7: TextView,
    textView8: TextView,
    textView9: TextView,
    textView10: TextView
) : BaseEditorBinding(bindingComponent, root, layout, layout1, editText, frame, imageView, icon, view3, view4, view5, textView6, textView7, textView8, textView9, textView10) {
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, viewIdMap))

    private constructor(bindingComponent: DataBindingComponent?, root: View, b: Array<Any?>) :
        this(bindingComponent, root, b[0] as ConstraintLayout, b[3] as ConstraintLayout, b[10] as AppCompatEditText, b[17] as FrameLayout, b[4] as RtlCompatImageView, b[11] as ImageView, b[6] as View, b[2] as View, b[8] as View, b[1] as AppCompatTextView, b[14] as TextView, b[15] as TextView, b[13] as TextView, b[5] as TextView) {
        dirtyFlags = -1L
        // The views bound by tag (no id in the map) drop their binding tags.
        for (i in 0 until 18) {
            if (viewIdMap.indexOfValue(i) < 0) (b[i] as View?)?.tag = null
        }
        setRootTag(root)
        invalidateAll()
    }

    @JvmField
    var dirtyFlags: Long = 0L

    override fun executeBindings() {
        var dirty = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val viewModel = mViewModel
        // 0xf covers bits 1, 2, 4 and 8. Bit 1 comes from the field registered as id 0, bit 2 from
        // id 1, and bit 8 from invalidateAll().
        val anyChanged = dirty and 0xfL
        var showHint = true
        var selectedCount: LiveData<*>?
        var selectedValue: Int?
        val hasSelected: Boolean
        val hasItems: Boolean
        if (anyChanged != 0L) {
            // Mask 0xd is bits 1, 4 and 8 and leaves out bit 2, so a change to itemCount alone
            // does not read selectedCount here.
            if ((dirty and 0xdL) != 0L) {
                selectedCount = viewModel?.selectedCount
                updateLiveDataRegistration(0, selectedCount)
                // A null view model, LiveData or value counts as 0, so hasSelected is false.
                selectedValue = selectedCount?.value as Int?
                hasSelected = (selectedValue ?: 0) > 0
            } else {
                hasSelected = false
                selectedCount = null
                selectedValue = null
            }
            val itemCount = viewModel?.itemCount
            updateLiveDataRegistration(1, itemCount)
            val itemValue = itemCount?.value as Int?
            hasItems = (itemValue ?: 0) > 0
            if (anyChanged != 0L) {
                // Bits 0x10 and 0x20 live only in this local copy and never reach dirtyFlags.
                dirty = if (hasItems) dirty or 0x20L else dirty or 0x10L
            }
        } else {
            hasItems = false
            hasSelected = false
            selectedCount = null
            selectedValue = null
        }
        // Flag 0x20 is set when items exist; the hint then shows only while nothing is selected.
        if ((0x20L and dirty) != 0L) {
            // selectedCount is read again here because the first block skips it when only bit 2
            // changed. Example: itemCount 3 with selectedCount 0 leaves showHint true, so the hint
            // shows; selectedCount 2 hides it.
            if (viewModel != null) {
                selectedCount = viewModel.selectedCount
            }
            updateLiveDataRegistration(0, selectedCount)
            if (selectedCount != null) {
                selectedValue = selectedCount.value as Int?
            }
            if ((selectedValue ?: 0) >= 1) {
                showHint = false
            }
        } else {
            showHint = false
        }
        val visibilityChanged = 0xfL and dirty
        // With no items the hint is hidden whatever the selection: itemCount 0 sets 0x10, not
        // 0x20, and showHint ends false.
        if (visibilityChanged == 0L || !hasItems) {
            showHint = false
        }
        if (visibilityChanged != 0L) {
            // INVISIBLE rather than GONE keeps the hint's space in the layout.
            hintText.visibility = if (showHint) View.VISIBLE else View.INVISIBLE
        }
        if ((0xdL and dirty) != 0L) {
            countText.visibility = if (hasSelected) View.VISIBLE else View.INVISIBLE
        }
        if ((dirty and 0xdL) != 0L) {
            // A null value shows as "0", while hasSelected, set in the same pass, keeps the view
            // invisible.
            countText.text = (selectedValue ?: 0).toString()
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
        synchronized(this) {
            // This assigns rather than ORs, so bits 1 and 2 pending at that moment are replaced.
            // Nothing is skipped, because 8 is in every mask.
            dirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Only fieldId 0 counts. Local field 0 (selectedCount) sets bit 1 and local field 1
     * (itemCount) sets bit 2; any other id returns false and changes no bit.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        var changed = false
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false
            }
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                    changed = true
                }
            }
            return changed
        }
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
                changed = true
            }
        }
        return changed
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No BR ids in this build: variables are set through their setters.
        return false
    }

    companion object {
        @JvmField
        val viewIdMap: SparseIntArray = SparseIntArray()

        init {
            viewIdMap.put(2131427537, 3)
            viewIdMap.put(2131427817, 4)
            viewIdMap.put(2131428812, 5)
            viewIdMap.put(2131427834, 6)
            viewIdMap.put(2131427605, 7)
            viewIdMap.put(2131428624, 8)
            viewIdMap.put(2131428015, 9)
            viewIdMap.put(2131427645, 10)
            viewIdMap.put(2131427823, 11)
            viewIdMap.put(2131428012, 12)
            viewIdMap.put(2131428761, 13)
            viewIdMap.put(2131428675, 14)
            viewIdMap.put(2131428701, 15)
            viewIdMap.put(2131427570, 16)
            viewIdMap.put(2131427721, 17)
        }
    }
}
