package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.media4.e_2;

/**
 * Concrete icon-and-text binding. l() handles no field id, so only dirtyFlags marks pending work.
 */
public final class IconTextPairMainBinding extends IconTextPairBinding {

    // Layout view ids mapped to their index in the bindings array.
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Indices run 1 to 4, with none at 0. A repeated id would overwrite the earlier entry.
        sparseIntArray.put(2131428748, 1);
        sparseIntArray.put(2131428739, 2);
        sparseIntArray.put(2131428818, 3);
        sparseIntArray.put(2131427873, 4);
    }

    public long dirtyFlags;

    public IconTextPairMainBinding(final e_2 mBindingComponent, final View view,
            final AppCompatImageView tagIcon, final AppCompatTextView desc,
            final AppCompatTextView tvTag) {
        // By position, tagIcon becomes icon, desc becomes text1 and tvTag becomes text2.
        super(mBindingComponent, view, tagIcon, desc, tvTag);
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
