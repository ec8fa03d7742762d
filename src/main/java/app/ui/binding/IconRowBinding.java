package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.media4.BindingComponent;

/**
 * Concrete icon row binding. Its views arrive through the constructor.
 */
public final class IconRowBinding extends BaseIconRowBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to binding slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427884, 1);
        sViewsWithIds.put(2131427908, 2);
        sViewsWithIds.put(2131427870, 3);
        sViewsWithIds.put(2131428643, 4);
        sViewsWithIds.put(2131428768, 5);
    }

    public long mDirtyFlags;

    public IconRowBinding(final BindingComponent bindingComponent, final View root, final AppCompatImageView iconOne, final AppCompatImageView iconTwo, final AppCompatImageView iconThree, final AppCompatTextView labelText) {
        super(bindingComponent, root, iconOne, iconTwo, iconThree, labelText);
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
     * Flags bit 0x1 under the lock and binds once the lock is released.
     */
    @Override
    public void requestRebind() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        executePendingBindings();
    }

    /**
     * Always false, since no field is observed.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
