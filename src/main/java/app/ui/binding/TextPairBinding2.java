package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;

public final class TextPairBinding2 extends TwoLabelBinding {
    public static final SparseIntArray viewIds;

    /**
     * Zero means no binding is pending; reads and writes all hold the lock on this.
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
            // Marks only bit 0x1 dirty; executeBindings runs after the lock is released.
            this.dirtyFlags = 0x1L;
        }
        this.executeBindings();
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131428613, 1);
        viewIds.put(2131428728, 2);
        viewIds.put(2131427548, 3);
        viewIds.put(2131427503, 4);
        viewIds.put(2131428526, 5);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * titleText and subtitleText are both TextViews, so passing them in the wrong order compiles
     * silently.
     */
    public TextPairBinding2(BindingComponent bindingComponent, View root, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, titleText, subtitleText);
    }
}
