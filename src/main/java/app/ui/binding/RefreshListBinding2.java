package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media4.BindingComponent;

public final class RefreshListBinding2 extends RefreshListBinding {
    public static final SparseIntArray viewIds;

    /**
     * Zero means nothing is left to bind; every read and write holds the lock on this binding.
     */
    public long dirtyFlags;

    @Override
    public final void clearDirtyFlags() {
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
    public final void requestRebind() {
        synchronized(this) {
            // Only bit 0x1 is set, and executeBindings then runs after the lock is released.
            this.dirtyFlags = 0x1L;
        }
        this.executeBindings();
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131428563, 1);
        viewIds.put(2131427731, 2);
    }

    /**
     * No observable fields are tracked, so a field change never schedules a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public RefreshListBinding2(BindingComponent bindingComponent, View root, RecyclerView listView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root,listView, refreshLayout);
    }
}
