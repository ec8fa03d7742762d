package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Nothing is bound, and onFieldChange always returns false.
 */
public final class FlatRowBinding extends BaseDataBinding {
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags;

    static {
        viewIdLookup = new SparseIntArray();
        FlatRowBinding.viewIdLookup.put(2131428282, 1);
        FlatRowBinding.viewIdLookup.put(2131427548, 2);
        FlatRowBinding.viewIdLookup.put(2131427503, 3);
        FlatRowBinding.viewIdLookup.put(2131428526, 4);
    }

    /**
     * The field count and component pass through unchanged. No rebind is requested, so dirtyFlags
     * starts at 0.
     */
    public FlatRowBinding(final View view, final int localFieldCount, final Object bindingComponent) {
        super(view, localFieldCount, bindingComponent);
    }

    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
