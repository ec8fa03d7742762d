package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Same five keys and slots as FiveViewDataBinding and FiveViewSecondDataBinding.
 */
public final class FiveViewAltDataBinding extends BaseDataBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131428611, 1);
        viewsWithIds.put(2131427920, 2);
        viewsWithIds.put(2131428812, 3);
        viewsWithIds.put(2131427862, 4);
        viewsWithIds.put(2131428670, 5);
    }

    public FiveViewAltDataBinding(View view, int localFieldCount, Object bindingComponent) {
        super(view, localFieldCount, bindingComponent);
    }

    @Override
    public final void d() {
        synchronized (this) {
            // Clears all pending bits, so g() reports false until h() runs.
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
            // Sets the flag under the lock. n() runs only after the lock is released.
            dirtyFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
