/*
 * Concrete binding that finds its views through mapBindings and the viewIds table, then hands one
 * image view and two text views to IconTextPairBinding. dirtyFlags is its only state:
 * invalidateAll sets it to 1 at the end of construction and requests a rebind, and executeBindings
 * clears it. Within this class, only the constructor and invalidateAll set it again. Only the
 * public two-argument constructor does the lookup; the view-taking constructor skips mapping, root
 * tagging and invalidation.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


public final class IconTextPairMainBinding extends IconTextPairBinding {

    // Layout view ids mapped to their index in the bindings array.
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131428748, 1);
        sparseIntArray.put(2131428739, 2);
        sparseIntArray.put(2131428818, 3);
        sparseIntArray.put(2131427873, 4);
    }

    public long dirtyFlags;

    public IconTextPairMainBinding(final DataBindingComponent mBindingComponent, final View view,
            final AppCompatImageView tagIcon, final AppCompatTextView desc,
            final AppCompatTextView tvTag) {
        super(mBindingComponent, view, tagIcon, desc, tvTag);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object component, final int count) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public IconTextPairMainBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 5 is the highest slot in viewIds, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private IconTextPairMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes ivMoreMenu, slot 2 labelText and slot 3 valueText; the view in slot 1 is
        // found but not kept. A slot holding another view type throws ClassCastException here.
        this(bindingComponent, root, (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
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
