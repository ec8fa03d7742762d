package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Same five keys and slots as FiveViewDataBinding and FiveViewAltDataBinding.
 */
public final class FiveViewSecondDataBinding extends BaseDataBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131428611, 1);
        viewsWithIds.put(2131427920, 2);
        viewsWithIds.put(2131428812, 3);
        viewsWithIds.put(2131427862, 4);
        viewsWithIds.put(2131428670, 5);
    }

    public FiveViewSecondDataBinding(View view, int localFieldCount, Object bindingComponent) {
        super(view, localFieldCount, bindingComponent);
    }

    @Override
    public final void d() {
        synchronized (this) {
            // Clears every pending bit, so g() returns false until h() runs again.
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
            // Sets the flag under the lock. n() runs after the lock is released.
            dirtyFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
