package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;


/**
 * Maps one key to slot 1. The frame and constraint layouts come from the caller, not from this
 * map.
 */
public final class FrameConstraintDataBinding extends FrameContainerBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131427552, 1);
    }

    public FrameConstraintDataBinding(DataBindingComponent bindingComponent, View root, FrameLayout frameLayout, ConstraintLayout constraintLayout) {
        super(bindingComponent, root, frameLayout, constraintLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears every pending bit, so g() returns false until h() runs again.
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty, then calls n() once the monitor is released.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public FrameConstraintDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private FrameConstraintDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (FrameLayout) bindings[1], (ConstraintLayout) bindings[0]);
        // Two slots: slot 1 is cast to FrameLayout and slot 0 to ConstraintLayout. In
        // every expanded case each slot read is below the count passed to mapBindings
        // (here 0 and 1, below 2). Each cast must match the view type at that slot, or
        // it throws ClassCastException.
        // -1L sets all 64 bits, so every flag starts set before invalidateAll. The
        // expanded cases all keep the same order: set the flags, clear tags on mapped
        // views, bindRoot, then invalidateAll last.
        this.dirtyFlags = -1L;
        // Clears the tag on the view from slot 0 after mapping. If that view is the
        // root itself, a second getDataBinder call on it fails with "view must have a
        // tag".
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
