/*
 * Concrete binding on BaseSingleViewBinding: mapBindings fills a four-slot array from the root,
 * and only slot 2 is passed on as the single view, while slots 1 and 3 are found but dropped. Slot
 * 0 is cast to ConstraintLayout and has its tag cleared. invalidateAll sets dirtyFlags to 1 during
 * construction and requests a rebind, and executeBindings resets it without updating any view.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;


public final class TripleIdBinding extends BaseSingleViewBinding {

    // Layout view ids mapped to their index in the bindings array.
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131428460, 1);
        sparseIntArray.put(2131427986, 2);
        sparseIntArray.put(2131428721, 3);
    }

    public long dirtyFlags;

    public TripleIdBinding(final DataBindingComponent mBindingComponent, final View view,
            final View singleView) {
        // Unlike the two-argument constructor, this one does no mapping, root tagging or
        // invalidation.
        super(mBindingComponent, view, singleView);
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

    public TripleIdBinding(DataBindingComponent bindingComponent, View root) {
        // Size 4 is the top viewIds slot, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private TripleIdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast only to View, so any view type is accepted there.
        this(bindingComponent, root, (View) bindings[2]);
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
