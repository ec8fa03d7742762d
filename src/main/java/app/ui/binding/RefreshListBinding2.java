/*
 * Builds a binding for a layout holding a RecyclerView and a SwipeRefreshLayout. mapBindings fills
 * a three-slot array from viewIds, and the private constructor hands both views to the
 * RefreshListBinding constructor and clears slot 0's tag. The dirty flag is set by invalidateAll,
 * reported by hasPendingBindings and cleared by executeBindings, which writes to no view.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


public final class RefreshListBinding2 extends RefreshListBinding {
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    static {
        // Two entries map view ids to slots 1 and 2.
        viewIds = new SparseIntArray();
        viewIds.put(2131428563, 1);
        viewIds.put(2131427731, 2);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public RefreshListBinding2(DataBindingComponent bindingComponent, View root, RecyclerView listView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root,listView, refreshLayout);
    }

    public RefreshListBinding2(DataBindingComponent bindingComponent, View root) {
        // The array length 3 is one more than the largest slot value in viewIds, which is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private RefreshListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the list view and slot 1 the refresh layout, which is the reverse of the
        // order the entries appear in viewIds.
        this(bindingComponent, root, (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1]);
        // All bits are set first, then invalidateAll overwrites this with 0x1 and schedules the
        // first rebind.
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
