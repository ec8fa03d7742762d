package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;
import app.support.ServiceHolder;

/**
 * List screen binding. Clearing its flags also flushes the binding of the empty-state stub.
 */
public final class TabBinding extends RecyclerBindingBase {
    /**
     * Ids use slots 1 to 4, and slot 0 is the root.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131427409, 1);
        viewIdToIndex.put(2131427813, 2);
        viewIdToIndex.put(2131428459, 3);
        viewIdToIndex.put(2131427634, 4);
    }

    public TabBinding(BindingComponent component, View root, ConstraintLayout containerLayout,
            ServiceHolder emptyState, RecyclerView listView) {
        super(component, root, containerLayout, emptyState, listView);
    }

    @Override
    public final void clearDirtyFlags() {
        // The flag is reset under the lock, and the child pass runs after the lock is released.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // run pending bindings of the inflated stub
        final ViewBinding binding0 = (ViewBinding) emptyState.binding;
        // Null while the stub has no binding, in which case nothing runs.
        if (binding0 != null) {
            binding0.executePendingBindings();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        executeBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int mask, Object object) {
        return false;
    }
}
