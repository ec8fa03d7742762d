/*
 * Binds a progress row layout with no variables or observed data. The public constructor has
 * mapBindings fill a 6-slot array from viewIdLookup. The private constructor passes four of the
 * slots to ProgressRowBinding, then clears slot 0's tag, tags the root and calls invalidateAll.
 * executeBindings has no values to set and only clears dirtyFlags, so hasPendingBindings just
 * reports whether an invalidation has yet to run.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


public final class ProgressTextBinding2 extends ProgressRowBinding {
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags;

    static {
        viewIdLookup = new SparseIntArray();
        // Maps layout view ids to slots 1–5, with slot 0 the root; the array size of 6 passed to
        // mapBindings depends on the highest slot being 5.
        ProgressTextBinding2.viewIdLookup.put(2131428739, 1);
        ProgressTextBinding2.viewIdLookup.put(2131428427, 2);
        ProgressTextBinding2.viewIdLookup.put(2131427833, 3);
        ProgressTextBinding2.viewIdLookup.put(2131428819, 4);
        ProgressTextBinding2.viewIdLookup.put(2131428041, 5);
    }

    public ProgressTextBinding2(final DataBindingComponent bindingComponent, final View view, final AppCompatImageView iconImage, final ProgressBar progressBar, final AppCompatTextView labelText, final TextView valueText) {
        super(bindingComponent, view, iconImage, progressBar, labelText, valueText);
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
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public ProgressTextBinding2(DataBindingComponent bindingComponent, View root) {
        // The array must hold slots 0–5; the private constructor reads 0, 1, 3, 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdLookup));
    }

    private ProgressTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the icon, 5 the progress bar, 1 the label and 4 the value text, in the base
        // constructor's parameter order.
        this(bindingComponent, root, (AppCompatImageView) bindings[3], (ProgressBar) bindings[5], (AppCompatTextView) bindings[1], (TextView) bindings[4]);
        // Slot 2 is a ConstraintLayout the base does not keep.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Marks the root view as owned by this binding after slot 0's tag has been cleared.
        setRootTag(root);
        // Replaces the -1 flags with 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
