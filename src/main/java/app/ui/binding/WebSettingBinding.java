/*
 * Concrete binding for WebViewBinding. Fourteen views are located by id, and the parent receives a
 * plain View, the root as a ConstraintLayout, and a WebView. mapBindings runs with a count of 15:
 * table slots 1 to 14 plus the root at 0. The private constructor clears the root's plain tag
 * through the contentLayout field, attaches the binding and queues a first pass with
 * invalidateAll.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebSettingBinding extends WebViewBinding {
    /**
     * A view whose type does not match its cast, such as a non-WebView under the id stored with 9,
     * makes construction fail with ClassCastException.
     */
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427817, 1);
        sViewsWithIds.put(2131427819, 2);
        sViewsWithIds.put(2131427536, 3);
        sViewsWithIds.put(2131427647, 4);
        sViewsWithIds.put(2131427707, 5);
        sViewsWithIds.put(2131427706, 6);
        sViewsWithIds.put(2131427602, 7);
        sViewsWithIds.put(2131427893, 8);
        sViewsWithIds.put(2131428881, 9);
        sViewsWithIds.put(2131428402, 10);
        sViewsWithIds.put(2131427476, 11);
        sViewsWithIds.put(2131427876, 12);
        sViewsWithIds.put(2131427878, 13);
        sViewsWithIds.put(2131427877, 14);
    }
    
    public WebSettingBinding(DataBindingComponent bindingComponent, View root, 
            View divider, ConstraintLayout contentLayout, WebView webView) {
        super(bindingComponent, root, divider, contentLayout, webView);
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0l;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1l;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public WebSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private WebSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 becomes divider, slot 0 (the root) becomes contentLayout, and slot 9 becomes
        // webView. For instance, the id stored with 9 also appears in HomeTabBinding's table,
        // where it maps to slot 1 and also fills a webView field.
        this(bindingComponent, root, (View) bindings[7], (ConstraintLayout) bindings[0], (WebView) bindings[9]);
        this.mDirtyFlags = -1L;
        // contentLayout holds bindings[0], the root, so this clears the root's plain tag as the
        // other bindings do through the array. The field is already set because this() has
        // returned.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
