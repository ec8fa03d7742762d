package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.media4.e_2;
import com.synerix.android.vidma.player.view.InfoItemLayout;

/**
 * Ten view ids are mapped. l() handles no field id, so only dirtyFlags, read under the instance
 * lock, says whether work is pending.
 */
public final class InfoItemsBinding extends InfoItemsBindingBase {

    // Layout view ids mapped to their index in the bindings array.
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Indices run 1 to 10, with none at 0. A duplicate id would overwrite its earlier entry.
        sparseIntArray.put(2131428812, 1);
        sparseIntArray.put(2131428309, 2);
        sparseIntArray.put(2131428840, 3);
        sparseIntArray.put(2131428419, 4);
        sparseIntArray.put(2131427618, 5);
        sparseIntArray.put(2131428514, 6);
        sparseIntArray.put(2131427573, 7);
        sparseIntArray.put(2131428378, 8);
        sparseIntArray.put(2131427601, 9);
        sparseIntArray.put(2131428654, 10);
    }

    public long dirtyFlags;

    public InfoItemsBinding(final e_2 mBindingComponent, final View view,
            final InfoItemLayout audio, final InfoItemLayout bitrate, final InfoItemLayout duration,
            final InfoItemLayout format, final InfoItemLayout frameRate, final InfoItemLayout size,
            final AppCompatTextView path, final InfoItemLayout width) {
        // All views are passed through unchanged and in the same order.
        super(mBindingComponent, view, audio, bitrate, duration, format, frameRate, size, path, width);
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
