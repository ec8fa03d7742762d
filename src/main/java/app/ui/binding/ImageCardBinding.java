package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import app.db.dao.WebHistoryDao;
import app.media4.BindingComponent;

/**
 * Concrete binding with no variables. onFieldChange never reports a change, so only requestRebind
 * marks it dirty.
 */
public final class ImageCardBinding extends DualImageItemBinding {
    public long dirtyFlags;

    public static final SparseIntArray sViewIds;

    static {
        // view id -> index in the mapped views array
        sViewIds = new SparseIntArray();
        sViewIds.put(2131428265, 1);
        sViewIds.put(2131427869, 2);
        sViewIds.put(2131427935, 3);
    }

    /**
     * Forwards views only. Unlike constructors that map a root view, this leaves dirtyFlags at 0
     * and does not call requestRebind.
     */
    public ImageCardBinding(BindingComponent bindingComponent, View root, ImageView iconView, ImageView mirrorView, WebHistoryDao viewModel) {
        super(bindingComponent, root, iconView, mirrorView, viewModel);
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
