/*
 * Binds a layout whose root is a ConstraintLayout and exposes one TextView as labelView. The
 * public two-argument constructor fills a two-slot array from the root: slot 0 is the root and
 * slot 1 comes from the id table. The private constructor unpacks that array, clears the root's
 * binding tag, stores this binding on the root and marks everything dirty. Nothing is observed, so
 * executeBindings only clears the dirty flags.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


public final class CaptionBinding extends ValueLabelBinding {
    /**
     * Pending-work bits, read and written under the instance lock; any nonzero value means a
     * rebind is due.
     */
    public long dirtyFlags;

    public static final SparseIntArray sViewIds;

    static {
        // view id -> index in the mapped views array
        sViewIds = new SparseIntArray();
        sViewIds.put(2131428708, 1);
    }

    public CaptionBinding(DataBindingComponent bindingComponent, View root, TextView list) {
        super(bindingComponent, root, list);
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
            // Reads under the same lock that executeBindings and invalidateAll use, so a flag set
            // on another thread is seen here.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind schedules a later binding pass instead of running it at once, so several
        // invalidations before that pass lead to one rebind.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // The local field count passed up is 0, so no observable is registered and every change
        // notice is reported as not affecting this binding.
        return false;
    }

    public CaptionBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root, 1 is the label found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewIds));
    }

    private CaptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1]);
        // All bits are set first; invalidateAll below narrows the value to 1, so a new binding
        // reports pending work until its first executeBindings.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
