package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Maps four keys to slots 1–4. The first three keys also appear in FiveViewDataBinding, but at
 * slots 3–5, because slot numbers are per class.
 */
public final class FourViewDataBinding extends BaseDataBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131428812, 1);
        viewsWithIds.put(2131427862, 2);
        viewsWithIds.put(2131428670, 3);
        viewsWithIds.put(2131428672, 4);
    }

    public FourViewDataBinding(View view, int localFieldCount, Object bindingComponent) {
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
            // Sets the pending flag under the lock. n() follows after the lock is released.
            dirtyFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
