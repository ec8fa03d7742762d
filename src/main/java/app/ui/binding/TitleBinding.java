package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;

/**
 * Binding for a single title view passed in ready-made.
 */
public final class TitleBinding extends TextBindingBase {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Stays zero until invalidateAll sets it to 1. The constructor does not call it.
     */
    public long dirtyFlags;

    static {
        // Only one id, in slot 1. Slot 0 is the root.
        viewIdToIndex.put(2131428739, 1);
    }

    public TitleBinding(BindingComponent component, View root, TextView titleText) {
        super(component, root, titleText);
    }

    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            dirtyFlags = 0;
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
