package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.media4.e_2;

/**
 * Maps three keys to slots 1–3. Only one child view is passed to the superclass.
 */
public final class ThreeViewDataBinding extends BaseSingleViewBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131428448, 1);
        viewsWithIds.put(2131427570, 2);
        viewsWithIds.put(2131427551, 3);
    }

    public ThreeViewDataBinding(e_2 bindingComponent, View root, View childView) {
        super(bindingComponent, root, childView);
    }

    @Override
    public final void d() {
        synchronized (this) {
            // Clears all pending bits under the lock.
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
            // Marks the binding dirty, then calls n() outside the monitor.
            dirtyFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
