/*
 * Shows a panel's error, empty, content and loading states from four nullable Booleans. Each
 * setter records a dirty bit (error 1, empty 2, content 4, loading 8) and a property-change id.
 * executeBindings() then takes and clears the bits under the lock and updates only the views whose
 * bit is set. Each mask pairs one setter's bit with bit 16 from invalidateAll(), so the first pass
 * after construction writes every view.
 */
package app.ui.binding

import androidx.databinding.DataBindingComponent
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.AppUtils

class SettingsToggleBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    layout: FrameLayout,
    layout1: ConstraintLayout,
    layout2: ConstraintLayout,
    layout3: LinearLayout,
    textView1: AppCompatTextView,
    textView2: AppCompatTextView,
    textView3: AppCompatTextView,
    textView4: AppCompatTextView
) : BaseMainPanelBinding(bindingComponent, root, layout, layout1, layout2, layout3, textView1, textView2, textView3, textView4) {
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap))

    private constructor(bindingComponent: DataBindingComponent?, root: View, b: Array<Any?>) :
        this(bindingComponent, root, b[6] as FrameLayout, b[1] as ConstraintLayout, b[5] as ConstraintLayout, b[0] as LinearLayout, b[4] as AppCompatTextView, b[8] as AppCompatTextView, b[2] as AppCompatTextView, b[3] as AppCompatTextView) {
        dirtyFlags = -1L
        // The views bound by tag (no id in the map) drop their binding tags.
        for (i in 0 until 9) {
            if (viewIdMap.indexOfValue(i) < 0) (b[i] as View?)?.tag = null
        }
        setRootTag(root)
        invalidateAll()
    }

    @JvmField
    var dirtyFlags: Long = 0L

    /**
     * Each setter stores the value, marks its own bit, then requests a rebind through requestRebind().
     */
    override fun setShowError(showError: Boolean?) {
        this.mShowError = showError
        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
        // The notifyPropertyChanged ids 1 to 4 are separate from the dirty bits. For example,
        // showEmpty notifies id 3 but marks bit 2.
        notifyPropertyChanged(1)
        requestRebind()
    }

    override fun setShowContent(showContent: Boolean?) {
        this.mShowContent = showContent
        synchronized(this) { dirtyFlags = dirtyFlags or 4L }
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun setShowEmpty(showEmpty: Boolean?) {
        this.mShowEmpty = showEmpty
        synchronized(this) { dirtyFlags = dirtyFlags or 2L }
        notifyPropertyChanged(3)
        requestRebind()
    }

    override fun setShowLoading(showLoading: Boolean?) {
        this.mShowLoading = showLoading
        synchronized(this) { dirtyFlags = dirtyFlags or 8L }
        notifyPropertyChanged(4)
        requestRebind()
    }

    override fun executeBindings() {
        val dirty = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val showError = mShowError
        val showEmpty = mShowEmpty
        val showContent = mShowContent
        val showLoading = mShowLoading
        val errorChanged = 0x11L and dirty
        var isShowLoading = false
        // safeUnbox maps null to false, so an unset showError disables subtitleText.
        val isShowError = if (errorChanged != 0L) safeUnbox(showError) else false
        val emptyChanged = 0x12L and dirty
        val isShowEmpty = if (emptyChanged != 0L) safeUnbox(showEmpty) else false
        val contentChanged = 0x14L and dirty
        val isShowContent = if (contentChanged != 0L) safeUnbox(showContent) else false
        // Example: setShowLoading(true) leaves dirty = 8, and only mask 0x18 matches. loadingView
        // shows, contentView fills its parent and titleText is disabled, while the other views
        // keep their state.
        val loadingChanged = dirty and 0x18L
        val notLoading: Boolean
        if (loadingChanged != 0L) {
            isShowLoading = safeUnbox(showLoading)
            notLoading = !isShowLoading
        } else {
            // When loading is unchanged notLoading is false, but titleText is only touched inside
            // the loadingChanged branch, so this value is not used.
            notLoading = false
        }
        if (emptyChanged != 0L) {
            AppUtils.setViewVisibility(emptyView, isShowEmpty)
        }
        if (loadingChanged != 0L) {
            AppUtils.setViewVisibility(loadingView, isShowLoading)
            val layout: View = contentView
            val layoutParams = layout.layoutParams
            // A null or false showLoading gives WRAP_CONTENT and an enabled titleText.
            layoutParams.height = if (isShowLoading) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            // The params are assigned back because setting layoutParams is what makes the view
            // request a new layout.
            layout.layoutParams = layoutParams
            titleText.isEnabled = notLoading
        }
        if (errorChanged != 0L) {
            // The error and content flags enable or disable subtitleText and messageText; they do
            // not show or hide them.
            subtitleText.isEnabled = isShowError
        }
        if (contentChanged != 0L) {
            messageText.isEnabled = isShowContent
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
            // This assigns rather than ORs, replacing any pending setter bits. Bit 16 is in every
            // mask, so all views are rewritten.
            dirtyFlags = 16L
        }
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
            viewIdMap.put(2131427401, 6)
            viewIdMap.put(2131428747, 7)
            viewIdMap.put(2131428696, 8)
        }
    }
}
