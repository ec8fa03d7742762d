package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class SingleViewDataBinding extends BaseDataBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // The only key maps to slot 1.
        viewsWithIds.put(2131428450, 1);
    }

    public SingleViewDataBinding(View view, int localFieldCount, Object bindingComponent) {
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
            // The zero test runs under the lock. Any nonzero value, not only 1, counts as pending.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void h() {
        synchronized (this) {
            // The flag is set under the lock, and n() is called after the lock is released.
            dirtyFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
