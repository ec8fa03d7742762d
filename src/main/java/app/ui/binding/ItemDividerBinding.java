/*
 * Builds a BaseSingleViewBinding whose single view is a FrameLayout taken from slot 6 of a
 * seven-slot array that mapBindings fills from the root and viewIdMap. invalidateAll,
 * executeBindings and hasPendingBindings share dirtyFlags under the object's lock, so a flag set
 * on one thread is seen by a check on another.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

public final class ItemDividerBinding extends BaseSingleViewBinding {
    public ItemDividerBinding(DataBindingComponent component, View view, View view2) {
        super(component, view, view2);
    }

    /**
     * Six ids map to slots 1 to 6; the constructor reads only slots 0 and 6 by number.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(2131427766, 1);
        viewIdMap.put(2131427756, 2);
        viewIdMap.put(2131428638, 3);
        viewIdMap.put(2131427470, 4);
        viewIdMap.put(2131427500, 5);
        viewIdMap.put(2131428262, 6);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * True only while dirtyFlags is non-zero, for example 1 right after construction or after
     * invalidateAll.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemDividerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private ItemDividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view at slot 6 that is not a FrameLayout throws ClassCastException here.
        this(bindingComponent, root, (FrameLayout) bindings[6]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
