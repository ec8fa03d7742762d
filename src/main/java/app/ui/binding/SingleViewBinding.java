/*
 * Builds a binding that keeps one view from an inflated root. mapBindings fills an eight-slot
 * array from the id table, and the private constructor stores slot 1 as the base class's single
 * view. It then clears the tag on slot 0's view, records the binding on the root and invalidates.
 * With no variables or observed fields, the methods only keep a dirty flag.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;


public final class SingleViewBinding extends BaseSingleViewBinding {

    /**
     * Seven ids for slots 1 to 7; slot 0 is filled from a binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427722, 1);
        sViewsWithIds.put(2131428394, 2);
        sViewsWithIds.put(2131428613, 3);
        sViewsWithIds.put(2131428282, 4);
        sViewsWithIds.put(2131428408, 5);
        sViewsWithIds.put(2131428526, 6);
        sViewsWithIds.put(2131427824, 7);
    }

    public long mDirtyFlags;

    public SingleViewBinding(final DataBindingComponent bindingComponent, final View root, final View singleView) {
        super(bindingComponent, root, singleView);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero until executeBindings runs; the library skips executeBindings when this
            // returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public SingleViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SingleViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be a FrameLayout: any other view type throws ClassCastException here, though
        // the field itself is typed as plain View.
        this(bindingComponent, root, (FrameLayout) bindings[1]);
        this.mDirtyFlags = -1L;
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
