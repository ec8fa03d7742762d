/*
 * Binds a ConstraintLayout-rooted layout and exposes one TextView, taken from slot 1 of a two-slot
 * map, as labelView. It takes only the root and passes a null DataBindingComponent. It schedules
 * the first rebind directly instead of going through invalidateAll, so dirtyFlags stays at -1
 * until the first executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class HeaderBinding2 extends LabelBinding {
    public long dirtyFlags;

    public static final SparseIntArray sViewIds;

    static {
        // view id -> index in the mapped views array
        sViewIds = new SparseIntArray();
        sViewIds.put(2131428727, 1);
    }

    public HeaderBinding2(View root) {
        // Two slots: 0 is the root, 1 is the label found by id.
        this(root, mapBindings(null, root, 2, null, sViewIds));
    }

    private HeaderBinding2(View root, Object[] views) {
        super(null, root, ((TextView) views[1]));
        // All bits set; nothing narrows them before the first pass, so hasPendingBindings returns
        // true until executeBindings runs.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        this.setRootTag(root);
        // Schedules the first pass while leaving the flags at -1.
        this.requestRebind();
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
        // No fields are observed, so no change notice ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
