/*
 * Binds a ConstraintLayout-rooted list row and passes only one view on, the TextView in slot 4, as
 * labelView. mapBindings fills five slots: slot 0 is the root and slots 1 to 4 come from the id
 * table. The private constructor casts slot 4, clears the root's binding tag, stores this binding
 * on the root and calls invalidateAll. After that, each executeBindings just resets the flags.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


public final class ListItemBinding extends TextLabelBinding {
    public long dirtyFlags;

    public static final SparseIntArray sViewIds;

    static {
        // view id -> index in the mapped views array
        sViewIds = new SparseIntArray();
        sViewIds.put(2131428812, 1);
        sViewIds.put(2131428670, 2);
        sViewIds.put(2131428331, 3);
        sViewIds.put(2131428656, 4);
    }

    public ListItemBinding(DataBindingComponent bindingComponent, View root, TextView listItemView) {
        super(bindingComponent, root, listItemView);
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
            // Nonzero means work is still pending.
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
        // The local field count is 0, so no change notice affects this binding.
        return false;
    }

    public ListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, 1 to 4 are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A ClassCastException is thrown here if slot 4 does not hold a TextView.
        this(bindingComponent, root, (TextView) bindings[4]);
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
