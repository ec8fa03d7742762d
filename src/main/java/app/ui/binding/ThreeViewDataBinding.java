/*
 * Builds a BaseSingleViewBinding from an inflated layout: mapBindings fills four slots from a
 * three-entry id table, and the private constructor hands the FrameLayout at slot 3 to the
 * superclass, clears the tag on the ConstraintLayout at slot 0, stores the binding on the root and
 * calls invalidateAll. There are no variables, so executeBindings only zeroes dirtyFlags.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;


public final class ThreeViewDataBinding extends BaseSingleViewBinding {

    /**
     * Ids take slots 1 to 3, so the array length passed to mapBindings is 4.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131428448, 1);
        viewsWithIds.put(2131427570, 2);
        viewsWithIds.put(2131427551, 3);
    }

    public ThreeViewDataBinding(DataBindingComponent bindingComponent, View root, View childView) {
        super(bindingComponent, root, childView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ThreeViewDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private ThreeViewDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 must be a FrameLayout and is passed on as childView; slots 1 and 2 are mapped but
        // not read here.
        this(bindingComponent, root, (FrameLayout) bindings[3]);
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
