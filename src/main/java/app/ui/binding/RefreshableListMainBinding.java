package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


/**
 * Concrete refreshable list binding. l() handles no field id, so only dirtyFlags shows pending
 * work.
 */
public final class RefreshableListMainBinding extends RefreshableListBinding {

    // Layout view ids mapped to their index in the bindings array.
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Mapped indices start at 2, and no id maps to 0 or 1. A repeated id would overwrite its
        // earlier entry.
        viewIds.put(2131427753, 2);
        viewIds.put(2131428411, 3);
        viewIds.put(2131428456, 4);
        viewIds.put(2131428563, 5);
        viewIds.put(2131428854, 6);
    }

    public long dirtyFlags;

    public RefreshableListMainBinding(final DataBindingComponent mBindingComponent, final View view,
            final ListHeaderBarBinding includedBinding, final LinearLayoutCompat rootLayout,
            final RecyclerView recyclerView, final SwipeRefreshLayout refreshLayout,
            final RecyclerView secondRecyclerView) {
        // The views go by position: recyclerView becomes rvRecently, secondRecyclerView
        // becomes videoRV, and includedBinding becomes header.
        super(mBindingComponent, view, includedBinding, rootLayout, recyclerView, refreshLayout,
                secondRecyclerView);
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

    public RefreshableListMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private RefreshableListMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, bindings[2] != null ? ListHeaderBarBinding.bind((View) bindings[2]) : null, (LinearLayoutCompat) bindings[3], (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[5], (RecyclerView) bindings[6]);
        // Slot 2 is wrapped by ListHeaderBarBinding.bind only when present; the binding gets
        // null otherwise. Slot 0 is a CoordinatorLayout and slot 1 an AppBarLayout.
        // Neither is passed to the constructor, and both have their tags cleared.
        this.dirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((AppBarLayout) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
