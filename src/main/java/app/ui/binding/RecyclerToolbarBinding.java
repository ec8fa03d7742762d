package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.media4.BindingComponent;

/**
 * Concrete list-with-toolbar binding. The recycler view and toolbar arrive through the
 * constructor.
 */
public final class RecyclerToolbarBinding extends BaseRecyclerToolbarBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to binding slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428620, 1);
        sViewsWithIds.put(2131428450, 2);
    }

    public long mDirtyFlags;

    public RecyclerToolbarBinding(final BindingComponent bindingComponent, final View root, final RecyclerView recyclerView, final Toolbar toolbar) {
        super(bindingComponent, root, recyclerView, toolbar);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks bit 0x1 dirty, then executes the bindings after the lock is released.
     */
    @Override
    public void requestRebind() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        executePendingBindings();
    }

    /**
     * No observed fields, so field changes are ignored.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
