/*
 * Binds a list-item layout whose root is a ConstraintLayout and keeps no view references or
 * bindable variables of its own. The public two-argument constructor has mapBindings build an
 * 8-slot view array from VIEW_ID_INDEX. The private constructor then clears the root's tag, tags
 * the root with this binding and calls invalidateAll, so one rebind is scheduled. dirtyFlags is
 * the only pending-work state; it is read and written under the instance lock, and executeBindings
 * just clears it.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

public final class FileListItemBinding extends BaseItemBinding {
    /**
     * Maps each view resource id to its slot in the array mapBindings returns. Slot 0 is the root,
     * so the seven entries take slots 1 to 7 and the array size passed is 8.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    public long dirtyFlags;

    static {
        VIEW_ID_INDEX.put(2131427871, 1);
        VIEW_ID_INDEX.put(2131428812, 2);
        VIEW_ID_INDEX.put(2131428383, 3);
        VIEW_ID_INDEX.put(2131427418, 4);
        VIEW_ID_INDEX.put(2131428726, 5);
        VIEW_ID_INDEX.put(2131427584, 6);
        VIEW_ID_INDEX.put(2131428644, 7);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resetting the flags is the whole bind step: after the scheduled rebind runs,
            // hasPendingBindings reports false until invalidateAll is called again.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                    dirtyFlags = 0x1L;
        }
        // Called outside the lock, so other threads are not held while the rebind is scheduled
        // through ViewDataBinding.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, so both the constructor's -1 and invalidateAll's 1
            // make this true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no observed field change needs a rebind,
        // since this binding observes none.
        return false;
    }

    /**
     * Forwards straight to BaseItemBinding; note bindingComponent comes last here, unlike the
     * two-argument constructor.
     */
    public FileListItemBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    public FileListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_ID_INDEX));
    }

    private FileListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(root, 0, bindingComponent);
        // Marks every bit dirty until invalidateAll, two lines down, narrows the flags to 1.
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
