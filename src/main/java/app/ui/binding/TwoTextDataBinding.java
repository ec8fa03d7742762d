package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.media4.e_2;

/**
 * Three keys map to slots 1–3. TwoTextThirdDataBinding uses the same keys at slots 2 and 3, but a
 * different key at slot 1.
 */
public final class TwoTextDataBinding extends AbstractTwoTextBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131428609, 1);
        viewsWithIds.put(2131428667, 2);
        viewsWithIds.put(2131428654, 3);
    }

    public TwoTextDataBinding(e_2 bindingComponent, View root, TextView firstText, TextView secondText) {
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
            // Marks the binding dirty, then calls n() outside the lock.
            dirtyFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
