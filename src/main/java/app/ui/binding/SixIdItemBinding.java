/*
 * Concrete binding on BindingBase that stores no views of its own: mapBindings fills a seven-slot
 * array from the root, and only slot 0 is touched, cast to ConstraintLayout with its tag cleared.
 * BindingBase gets the root, 0 and the component. Construction ends with invalidateAll setting
 * dirtyFlags to 1 and requesting a rebind. executeBindings clears the flag, and only invalidateAll
 * sets it again.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

public final class SixIdItemBinding extends BindingBase {

    // Layout view ids mapped to their index in the bindings array.
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131427460, 1);
        sparseIntArray.put(2131427942, 2);
        sparseIntArray.put(2131428560, 3);
        sparseIntArray.put(2131427417, 4);
        sparseIntArray.put(2131428834, 5);
        sparseIntArray.put(2131427446, 6);
    }

    public long dirtyFlags;

    public SixIdItemBinding(final View root, final int count, final Object component) {
        super(root, count, component);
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
                // Every field id returns false, so no observable change triggers a rebind.
                return false;
        }
    }

    public SixIdItemBinding(DataBindingComponent bindingComponent, View root) {
        // Size 7 is the top viewIds slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private SixIdItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the root, a count of 0 and the component go on; the array is used just for slot 0
        // below.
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
