package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.e_2

class SettingsToggleBinding(
    bindingComponent: c0.e_2?,
    root: View,
    layout: FrameLayout,
    layout1: ConstraintLayout,
    layout2: ConstraintLayout,
    layout3: LinearLayout,
    textView1: AppCompatTextView,
    textView2: AppCompatTextView,
    textView3: AppCompatTextView,
    textView4: AppCompatTextView
) : SettingsToggleBindingBase(bindingComponent, root, layout, layout1, layout2, layout3, textView1, textView2, textView3, textView4) {
    @JvmField
    var dirtyFlags: Long = 0L

    /**
     * Each setter stores the value, marks its own bit, then requests a rebind through n().
     */
    override fun setShowError(showError: Boolean?) {
        this.mShowError = showError
        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
        c(1)
        n()
    }

    /**
     * The flag bit and the field id differ here: content marks flag 4 but passes id 2, and empty
     * marks flag 2 with id 3.
     */
    override fun setShowContent(showContent: Boolean?) {
        this.mShowContent = showContent
        synchronized(this) { dirtyFlags = dirtyFlags or 4L }
        c(2)
        n()
    }

    override fun setShowEmpty(showEmpty: Boolean?) {
        this.mShowEmpty = showEmpty
        synchronized(this) { dirtyFlags = dirtyFlags or 2L }
        c(3)
        n()
    }

    override fun setShowLoading(showLoading: Boolean?) {
        this.mShowLoading = showLoading
        synchronized(this) { dirtyFlags = dirtyFlags or 8L }
        c(4)
        n()
    }

    override fun d() {
        val dirty = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val showError = mShowError
        val showEmpty = mShowEmpty
        val showContent = mShowContent
        val showLoading = mShowLoading
        // Each mask is the field's bit plus 0x10 for rebind-all. For example, 0x11 is error (1) or
        // rebind-all (16).
        val errorChanged = 0x11L and dirty
        var isShowLoading = false
        val isShowError = if (errorChanged != 0L) c0.q_2.p(showError) else false
        val emptyChanged = 0x12L and dirty
        val isShowEmpty = if (emptyChanged != 0L) c0.q_2.p(showEmpty) else false
        val contentChanged = 0x14L and dirty
        val isShowContent = if (contentChanged != 0L) c0.q_2.p(showContent) else false
        val loadingChanged = dirty and 0x18L
        val notLoading: Boolean
        // notLoading is only computed when loading changed, and idleActionText is only written in
        // that case too.
        if (loadingChanged != 0L) {
            isShowLoading = c0.q_2.p(showLoading)
            notLoading = !isShowLoading
        } else {
            notLoading = false
        }
        if (emptyChanged != 0L) {
            e_2.E(emptyLayout, isShowEmpty)
        }
        if (loadingChanged != 0L) {
            e_2.E(loadingLayout, isShowLoading)
            val layout: View = contentLayout
            val layoutParams = layout.layoutParams
            // The content layout fills its parent while loading and wraps its content otherwise.
            layoutParams.height = if (isShowLoading) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            layout.layoutParams = layoutParams
            idleActionText.isEnabled = notLoading
        }
        if (errorChanged != 0L) {
            errorActionText.isEnabled = isShowError
        }
        if (contentChanged != 0L) {
            contentActionText.isEnabled = isShowContent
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
        synchronized(this) {
            // 16 is 0x10, which is part of every mask in d(), so all four views rebind.
            dirtyFlags = 16L
        }
        n()
    }

    override fun l(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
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
