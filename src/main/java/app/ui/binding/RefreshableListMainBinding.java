package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.handler.ActionHandler;
import app.media4.e_2;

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

    public RefreshableListMainBinding(final e_2 mBindingComponent, final View view,
            final ActionHandler includedBinding, final LinearLayoutCompat rootLayout,
            final RecyclerView recyclerView, final SwipeRefreshLayout refreshLayout,
            final RecyclerView secondRecyclerView) {
        // The views go by position: recyclerView becomes historyListView, secondRecyclerView
        // becomes videoListView, and includedBinding becomes includedLayout.
        super(mBindingComponent, view, includedBinding, rootLayout, recyclerView, refreshLayout,
                secondRecyclerView);
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void h() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean l(final int localFieldId, final int count, final Object component) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
