package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;

public final class SimpleTextBinding extends ViewTextPairBinding {
    /**
     * Maps layout view ids to binding slots 1 and 2.
     */
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags;

    static {
        viewIdLookup = new SparseIntArray();
        SimpleTextBinding.viewIdLookup.put(2131428739, 1);
        SimpleTextBinding.viewIdLookup.put(2131427601, 2);
    }

    /**
     * This constructor does not call requestRebind, so dirtyFlags keeps its default 0 and nothing
     * is pending until a rebind is requested.
     */
    public SimpleTextBinding(final BindingComponent bindingComponent, final View view, final View contentView, final TextView textView) {
        super(bindingComponent, view, contentView, textView);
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
            // The flag is set before scheduling so the scheduled pass finds a pending binding.
            this.dirtyFlags = 1L;
        }
        this.scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
