package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;

/**
 * Concrete binding with no variables. onFieldChange always returns false, so only requestRebind
 * marks it dirty.
 */
public final class TitleItemBinding extends ItemLabelBinding {
    public long dirtyFlags;

    public static final SparseIntArray sViewIds;

    static {
        // view id -> index in the mapped views array
        sViewIds = new SparseIntArray();
        sViewIds.put(2131428739, 1);
        sViewIds.put(2131427601, 2);
    }

    /**
     * Forwards views only. dirtyFlags stays 0, and nothing executes until requestRebind sets it to
     * 1.
     */
    public TitleItemBinding(BindingComponent bindingComponent, View root, View contentView, TextView listLayout) {
        super(bindingComponent, root, contentView, listLayout);
    }

    @Override
    public final void invalidateAll() {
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
        this.executePendingBindings();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object obj) {
        return false;
    }
}
