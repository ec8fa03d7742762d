/*
 * Binds a footer layout around a RecyclerView and several text views, tracking what needs
 * rebinding in a bitmask. Observers of a LiveData (local field 0) and an Observable (local field
 * 1) set bits 0x1 and 0x2 through onFieldChange, and invalidateAll sets 0x8. executeBindings then
 * takes and clears the mask under the instance lock before it updates the views. The companion map
 * and mapBindings fill the nine-slot bindings array that the private constructor passes to the
 * base class.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.AppUtils

class ListFooterBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : RecyclerBindingBase2(
    null, // ignoredComponent
    view,
    bindings[2] as RecyclerView,
    bindings[8] as View,
    bindings[4] as TextView,
    bindings[3] as TextView,
    bindings[1] as AppCompatTextView
) {
    /**
     * Starts at -1 so every bit counts as dirty until the init block's invalidateAll narrows it to
     * 0x8. All reads and writes go through synchronized(this).
     */
    var mDirtyFlags = -1L

    constructor(view: View) : this(view, mapBindings(null, view, 9, null, sViewsWithIds))

    /**
     * Clears the binding tags on the mapped views and gives the root its tag, then asks for the
     * first pass with bit 0x8 set.
     */
    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        recyclerView.setTag(null)
        footerTextView.setTag(null)
        textView8.setTag(null)
        footerTextView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // True while any bit is still set, including the 0x8 from init before the first
            // executeBindings.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8
        }
        requestRebind()
    }

    /**
     * Only fieldId 0 of either tracked object sets a bit and returns true. Any other local id or
     * field id returns false and leaves the mask unchanged.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeLiveData(`object` as LiveData<*>, fieldId)
            }

            1 -> {
                return onChangeState(`object` as Observable, fieldId)
            }

            else -> {
                return false
            }
        }
    }

    private fun onChangeLiveData(liveData: LiveData<*>, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1
                }
                return true
            }

            else -> return false
        }
    }

    private fun onChangeState(state: Observable, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2
                }
                return true
            }

            else -> return false
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change that arrives while the
            // views update sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var state1: Boolean
        // 0xd includes bits 0x1 and 0x8 but not 0x2, and 0xe includes 0x2 and 0x8 but not 0x1. For
        // the 0x8 from invalidateAll both blocks run. A LiveData change alone (0x1) sets state1
        // true and skips the footer block. A state change alone (0x2) leaves state1 false and runs
        // only the footer block.
        if (dirtyFlags and 0xfL != 0L) {
            if (dirtyFlags and 0xdL != 0L) {
                updateLiveDataRegistration(0, null)
                state1 = true
            } else {
                state1 = false
            }
            if (dirtyFlags and 0xeL != 0L) {
                updateRegistration(1, null as Observable?)
            }
        } else {
            state1 = false
        }
        if (dirtyFlags and 0xdL != 0L) {
            val adapter = this.recyclerView.adapter
            if (adapter != null && adapter is ConcatAdapter) {
                for (childAdapter in adapter.adapters) {
                }
            }
            // state1 is true whenever this block runs, so textView8 gets the shown state on every
            // such pass.
            AppUtils.setViewVisibility(textView8, state1)
        }
        if (dirtyFlags and 0xeL != 0L) {
            // The footer is disabled and given the text "0" whenever bit 0x2 or 0x8 is set.
            this.footerTextView.setEnabled(false)
            this.footerTextView.text = "0"
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No BR ids in this build: variables are set through their setters.
        return false
    }

    companion object {

        /**
         * Shared by all instances and filled once. Each put maps a view id to one of slots 5 to 8
         * of the nine-slot array that mapBindings builds, and the constructor reads slot 8 from
         * it.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131427528, 5)
            sViewsWithIds.put(2131427824, 6)
            sViewsWithIds.put(2131427901, 7)
            sViewsWithIds.put(2131428612, 8)
        }
    }
}
