package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.media4.e_2;

/**
 * Keys at slots 2 and 3 match TwoTextDataBinding. Slot 1 uses a different key.
 */
public final class TwoTextThirdDataBinding extends AbstractTwoTextAltBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131428812, 1);
        viewsWithIds.put(2131428667, 2);
        viewsWithIds.put(2131428654, 3);
    }

    public TwoTextThirdDataBinding(e_2 bindingComponent, View root, TextView firstText, TextView secondText) {
        super(bindingComponent, root, firstText, secondText);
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
            // The read happens under the lock, and any nonzero value counts as pending.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void h() {
        synchronized (this) {
            // Sets the flag, then calls n() after the lock is released.
            dirtyFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
