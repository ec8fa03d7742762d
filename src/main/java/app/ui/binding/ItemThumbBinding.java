package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.data.ContentLoader;
import app.media4.BindingComponent;

/**
 * Concrete thumbnail item binding. It receives its views through the constructor.
 */
public final class ItemThumbBinding extends BaseItemThumbBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Each view id maps to its binding slot, with slots counted from 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428308, 1);
        sViewsWithIds.put(2131428845, 2);
        sViewsWithIds.put(2131428759, 3);
        sViewsWithIds.put(2131427824, 4);
        sViewsWithIds.put(2131428609, 5);
        sViewsWithIds.put(2131428614, 6);
        sViewsWithIds.put(2131428779, 7);
    }

    public long mDirtyFlags;

    public ItemThumbBinding(final BindingComponent bindingComponent, final View root, final AppCompatImageView thumbnail, final ContentLoader titleBox, final TextView titleText, final TextView durationText, final ContentLoader subtitleBox) {
        super(bindingComponent, root, thumbnail, titleBox, titleText, durationText, subtitleBox);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    /**
     * Reports pending work only while some dirty bit is set.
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
     * Sets bit 0x1 under the lock, then binds at once after leaving it.
     */
    @Override
    public void requestRebind() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        executePendingBindings();
    }

    /**
     * No field is observed, so a change never triggers a rebind.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
