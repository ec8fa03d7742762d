/*
 * Binds a ConstraintLayout-rooted row into three slots. Slot 2, a plain View, becomes contentView,
 * and slot 1, a TextView, becomes labelView. The public constructor maps the views by id. The
 * private one casts them, clears the root's binding tag, stores this binding on the root and calls
 * invalidateAll. Nothing is observed, so each rebind only resets dirtyFlags.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


public final class TitleItemBinding extends ItemLabelBinding {
    public long dirtyFlags;

    public static final SparseIntArray sViewIds;

    static {
        // view id -> index in the mapped views array
        sViewIds = new SparseIntArray();
        sViewIds.put(2131428739, 1);
        sViewIds.put(2131427601, 2);
    }

    public TitleItemBinding(DataBindingComponent bindingComponent, View root, View contentView, TextView listLayout) {
        super(bindingComponent, root, contentView, listLayout);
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
    public final boolean onFieldChange(final int localFieldId, final Object obj, final int fieldId) {
        // Nothing is observed, so change notices are ignored.
        return false;
    }

    public TitleItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 and 2 are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    private TitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is reversed from the field order: slot 2 goes to contentView and slot 1
        // goes to labelView through the listLayout argument.
        this(bindingComponent, root, (View) bindings[2], (TextView) bindings[1]);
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
