package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;

/**
 * Concrete title bar binding with no variables. Field changes are never reported.
 */
public final class TitleBarBinding extends TitleLabelBinding {
    public long dirtyFlags;

    public static final SparseIntArray sViewIds;

    static {
        // view id -> index in the mapped views array
        sViewIds = new SparseIntArray();
        sViewIds.put(2131427931, 1);
        sViewIds.put(2131428826, 2);
    }

    /**
     * Forwards views only. It neither sets dirtyFlags to -1 nor calls requestRebind, so flags stay
     * 0.
     */
    public TitleBarBinding(BindingComponent bindingComponent, View root, TextView sub_header) {
        super(bindingComponent, root, sub_header);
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
