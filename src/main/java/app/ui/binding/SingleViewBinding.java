package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.media4.BindingComponent;

/**
 * Concrete single-view binding. The view arrives through the constructor.
 */
public final class SingleViewBinding extends BaseSingleViewBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to binding slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427722, 1);
        sViewsWithIds.put(2131428394, 2);
        sViewsWithIds.put(2131428613, 3);
        sViewsWithIds.put(2131428282, 4);
        sViewsWithIds.put(2131428408, 5);
        sViewsWithIds.put(2131428526, 6);
        sViewsWithIds.put(2131427824, 7);
    }

    public long mDirtyFlags;

    public SingleViewBinding(final BindingComponent bindingComponent, final View root, final View singleView) {
        super(bindingComponent, root, singleView);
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
     * Flags bit 0x1 under the lock and binds after it is released.
     */
    @Override
    public void requestRebind() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        executePendingBindings();
    }

    /**
     * Field changes are ignored because nothing is observed.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
