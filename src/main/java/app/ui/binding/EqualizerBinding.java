package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synerix.android.vidma.player.preview.view.EqualizerLayout;

import app.media4.BindingComponent;

/**
 * Concrete equalizer binding. It receives its views through the constructor.
 */
public final class EqualizerBinding extends BaseEqualizerBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to binding slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427754, 1);
        sViewsWithIds.put(2131427641, 2);
    }

    public long mDirtyFlags;

    public EqualizerBinding(final BindingComponent bindingComponent, final View root, final EqualizerLayout equalizerView, final View divider, final ConstraintLayout equalizerContainer) {
        super(bindingComponent, root, equalizerView, divider, equalizerContainer);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    /**
     * Pending only while a dirty bit remains set.
     */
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
     * Marks bit 0x1 under the lock, then runs the bindings outside it.
     */
    @Override
    public void requestRebind() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        executePendingBindings();
    }

    /**
     * Returns false because no field is observed.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
