package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.media4.e_2;

/**
 * Three view ids, with one extra view passed to the superclass. l() handles no field id.
 */
public final class TripleIdBinding extends BaseSingleViewBinding {

    // Layout view ids mapped to their index in the bindings array.
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Indices run 1 to 3, with none at 0. put replaces the value of a repeated id, so each id
        // must appear once.
        sparseIntArray.put(2131428460, 1);
        sparseIntArray.put(2131427986, 2);
        sparseIntArray.put(2131428721, 3);
    }

    public long dirtyFlags;

    public TripleIdBinding(final e_2 mBindingComponent, final View view,
            final View singleView) {
        super(mBindingComponent, view, singleView);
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
