package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.media4.e_2;

/**
 * Three view ids are mapped, but only two TextViews are passed in. l() handles no field id.
 */
public final class PairTextBinding extends TwoTextBindingBase {

    // Layout view ids mapped to their index in the bindings array.
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Indices run 1 to 3, with none at 0. put replaces the value for a repeated id.
        sparseIntArray.put(2131427840, 1);
        sparseIntArray.put(2131428739, 2);
        sparseIntArray.put(2131428749, 3);
    }

    public long dirtyFlags;

    public PairTextBinding(final e_2 mBindingComponent, final View view,
            final TextView text1, final TextView text2) {
        super(mBindingComponent, view, text1, text2);
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void h() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The lock is released before n() is called, so n() never runs while holding it.
        n();
    }

    @Override
    public final boolean l(final int localFieldId, final int count, final Object component) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
