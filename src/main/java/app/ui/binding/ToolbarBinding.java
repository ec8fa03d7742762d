/*
 * Binds a ConstraintLayout-rooted toolbar on top of BaseItemBinding. The public two-argument
 * constructor maps three slots, two of them from the id table. The private one reads only slot 0
 * from that array, to clear the root's binding tag, before storing this binding on the root and
 * calling invalidateAll. Each rebind only resets dirtyFlags.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

public final class ToolbarBinding extends BaseItemBinding {
    public long dirtyFlags;

    public static final SparseIntArray sViewIds;

    static {
        // view id -> index in the mapped views array
        sViewIds = new SparseIntArray();
        sViewIds.put(2131427861, 1);
        sViewIds.put(2131428739, 2);
    }

    public ToolbarBinding(View root, int bindingns, Object binding) {
        super(root, bindingns, binding);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a pass is still due.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing is observed, so change notices are ignored.
        return false;
    }

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 and 2 are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 and the DataBindingComponent on to BaseItemBinding's three-argument
        // constructor.
        this(root, 0, bindingComponent);
        // All bits are set, then narrowed to 1 by invalidateAll below.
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
