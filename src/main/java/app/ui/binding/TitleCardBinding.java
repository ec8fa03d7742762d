/*
 * Binds a ConstraintLayout-rooted layout to the layoutRoot field of CompatLayoutBinding; it has no
 * variables. mapBindings fills three slots, and slot 2 becomes layoutRoot. The constructor then
 * clears slot 0's tag, records the binding on the root and marks itself dirty.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;


public final class TitleCardBinding extends CompatLayoutBinding {
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;

        // Keys are view ids and values slots 1 and 2.
        sparseIntArray.put(2131428613, 1);
        sparseIntArray.put(2131428583, 2);
    }

    /**
     * Runs after super(...) returns but before invalidateAll, which leaves the flag at 1.
     */
    public long dirtyFlags = -1L;

    public TitleCardBinding(View view) {
        this(view, mapBindings(null, view, 3, null, viewIds));
    }

    private TitleCardBinding(View view, Object[] objArr) {
        // Slot 2 has to be a LinearLayoutCompat and slot 0 a ConstraintLayout, or a cast throws
        // ClassCastException.
        super(null, view, (LinearLayoutCompat) objArr[2]);
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
