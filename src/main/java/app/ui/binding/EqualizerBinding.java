/*
 * Builds the equalizer binding from an inflated root. mapBindings collects views into a three-slot
 * array, and the private constructor hands them to the base class, clears the tag on slot 0's
 * view, records the binding on the root and invalidates. There are no variables or observed
 * fields, so the binding state is a single dirty flag that construction and invalidateAll set and
 * executeBindings clears.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synerix.android.vidma.player.preview.view.EqualizerLayout;


public final class EqualizerBinding extends BaseEqualizerBinding {

    /**
     * View ids mapped to array slots 1 and 2; slot 0 is filled from a binding tag, not from this
     * table.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427754, 1);
        sViewsWithIds.put(2131427641, 2);
    }

    public long mDirtyFlags;

    public EqualizerBinding(final DataBindingComponent bindingComponent, final View root, final EqualizerLayout equalizerView, final View divider, final ConstraintLayout equalizerContainer) {
        super(bindingComponent, root, equalizerView, divider, equalizerContainer);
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

    public EqualizerBinding(DataBindingComponent bindingComponent, View root) {
        // Array length 3: slot 0 plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private EqualizerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes equalizerContainer, slot 1 the divider and slot 2 the equalizer view.
        this(bindingComponent, root, (EqualizerLayout) bindings[2], (View) bindings[1], (ConstraintLayout) bindings[0]);
        this.mDirtyFlags = -1L;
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
