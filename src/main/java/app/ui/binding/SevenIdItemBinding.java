/*
 * Concrete binding built on EmptyItemBinding that keeps no views: mapBindings fills an eight-slot
 * array from the root, but only slot 0 is used, cast to ConstraintLayout so its tag can be
 * cleared. The base receives the root, a field count of 0 and the component. After construction,
 * invalidateAll has set dirtyFlags to 1 and requested a rebind; executeBindings only resets it to
 * 0.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

public final class SevenIdItemBinding extends EmptyItemBinding {

    // Layout view ids mapped to their index in the bindings array.
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131427460, 1);
        sparseIntArray.put(2131427920, 2);
        sparseIntArray.put(2131427939, 3);
        sparseIntArray.put(2131428832, 4);
        sparseIntArray.put(2131427490, 5);
        sparseIntArray.put(2131428834, 6);
        sparseIntArray.put(2131427446, 7);
    }

    public long dirtyFlags;

    /**
     * Takes root, field count and component in that order, unlike the other constructor here,
     * which starts with the component.
     */
    public SevenIdItemBinding(final View container, final int count, final Object component) {
        super(container, count, component);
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

    public SevenIdItemBinding(DataBindingComponent bindingComponent, View root) {
        // Size 8 is the top viewIds slot, 7, plus one; the seven mapped views are not stored
        // anywhere.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private SevenIdItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(root, 0, bindingComponent);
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
