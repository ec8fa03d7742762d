package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.kproduce.roundcorners.RoundImageView;

import app.media4.BindingComponent;

/**
 * Concrete round-image text item binding. It receives its views through the constructor.
 */
public final class RoundTextItemBinding extends BaseRoundTextBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to binding slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427861, 1);
        sViewsWithIds.put(2131428739, 2);
        sViewsWithIds.put(2131427829, 3);
    }

    public long mDirtyFlags;

    public RoundTextItemBinding(final BindingComponent bindingComponent, final View root, final AppCompatImageView iconView, final RoundImageView roundedImage, final TextView textView) {
        super(bindingComponent, root, iconView, roundedImage, textView);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    /**
     * Pending only while mDirtyFlags is nonzero.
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
     * Marks bit 0x1 inside the lock and binds after leaving it.
     */
    @Override
    public void requestRebind() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        executePendingBindings();
    }

    /**
     * No observed fields, so changes never rebind.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
