package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;

/**
 * Concrete binding exposing one TextView. Four ids are mapped but there are no variables, so
 * onFieldChange always returns false.
 */
public final class ListItemBinding extends TextLabelBinding {
    public long dirtyFlags;

    public static final SparseIntArray sViewIds;

    static {
        // view id -> index in the mapped views array
        sViewIds = new SparseIntArray();
        sViewIds.put(2131428812, 1);
        sViewIds.put(2131428670, 2);
        sViewIds.put(2131428331, 3);
        sViewIds.put(2131428656, 4);
    }

    /**
     * Forwards views only. dirtyFlags stays 0 until requestRebind sets it to 1.
     */
    public ListItemBinding(BindingComponent bindingComponent, View root, TextView listItemView) {
        super(bindingComponent, root, listItemView);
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
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }
}
