package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.media4.BindingComponent;
import com.kproduce.roundcorners.RoundImageView;

public final class ThumbnailBinding extends ThumbnailBaseBinding {
    public static final SparseIntArray viewIds;

    /**
     * Zero means nothing is pending; the field is accessed only under the lock on this.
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
            // Sets bit 0x1 only, then runs executeBindings after releasing the lock.
            this.dirtyFlags = 0x1L;
        }
        this.executeBindings();
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131427917, 1);
        viewIds.put(2131427888, 2);
        viewIds.put(2131428681, 3);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * The views are passed in directly, and this constructor never consults viewIds.
     */
    public ThumbnailBinding(BindingComponent bindingComponent, View root, RoundImageView thumbnailImage, AppCompatTextView titleLabel) {
        super(bindingComponent, root, thumbnailImage, titleLabel);
    }
}
