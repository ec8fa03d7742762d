/*
 * Binding with no variables and no view fields of its own, built on BaseItemBinding. The
 * two-argument constructor runs mapBindings over a 6-slot array. The private one calls the
 * three-argument constructor with a localFieldCount of 0 and then reads only slot 0. It clears
 * that slot's tag, stores the binding on root and marks it dirty.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

public final class PlainSettingsBinding extends BaseItemBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // Each key is a view id and each value the slot mapBindings gives the view it finds with
        // that id under root.
        viewIds.put(2131428611, 1);
        viewIds.put(2131427920, 2);
        viewIds.put(2131428812, 3);
        viewIds.put(2131427862, 4);
        viewIds.put(2131428670, 5);
    }

    public PlainSettingsBinding(View root, int localFieldCount, Object component) {
        super(root, localFieldCount, component);
    }

    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Sets rather than ORs, so any earlier bits are replaced by 1, which still reads as pending.
     */
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public PlainSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private PlainSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(root, 0, bindingComponent);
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
