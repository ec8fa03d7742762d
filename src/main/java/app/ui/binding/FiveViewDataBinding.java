package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Maps five layout keys to slots 1–5. FiveViewAltDataBinding and FiveViewSecondDataBinding use the
 * same keys at the same slots.
 */
public final class FiveViewDataBinding extends BaseDataBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Any nonzero value means a rebind is pending. This field starts at 0, unlike the classes that
     * start it at -1L.
     */
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131428611, 1);
        viewsWithIds.put(2131427920, 2);
        viewsWithIds.put(2131428812, 3);
        viewsWithIds.put(2131427862, 4);
        viewsWithIds.put(2131428670, 5);
    }

    public FiveViewDataBinding(View view, int localFieldCount, Object bindingComponent) {
        super(view, localFieldCount, bindingComponent);
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void h() {
        synchronized (this) {
            // Sets the flag before n() runs, and outside the lock, so n() never runs while this
            // monitor is held.
            dirtyFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
