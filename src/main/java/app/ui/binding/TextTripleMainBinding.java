package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.media4.e_2;
import app.media4.q_2;

public final class TextTripleMainBinding extends TextTripleBinding {

    // Layout view ids mapped to their index in the bindings array.
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131427919, 1);
        viewIds.put(2131428812, 2);
        viewIds.put(2131428657, 3);
        viewIds.put(2131428753, 4);
    }

    public long dirtyFlags;

    public TextTripleMainBinding(View view) {
        // objects is read at indices 0 to 4 below, matching the 5 passed here and the highest
        // viewIds index, 4.
        this(null, view, q_2.k(view, 5, null, viewIds));
    }

    private TextTripleMainBinding(final e_2 mBindingComponent, final View root,
            final Object[] objects) {
        // The base order is text1, text2, text3, so objects[3], objects[4] and objects[2] fill
        // them in that order.
        super(mBindingComponent, root, (AppCompatTextView) objects[3], (AppCompatTextView) objects[4],
                (AppCompatTextView) objects[2]);
        // All bits are set here. h() at the end then replaces the value with 1.
        dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag(null);
        // Only checked for its view type.
        final AppCompatImageView image = (AppCompatImageView) objects[1];
        // r(root) runs before h(), so the root is handed over before the first n() call.
        r(root);
        h();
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
