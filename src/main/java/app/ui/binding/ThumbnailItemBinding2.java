package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class ThumbnailItemBinding2 extends ImageTextBinding2 {
    /**
     * Keys pair with slot indexes 1 to 3; a repeated key would overwrite its earlier slot.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at 0 because the constructor never calls h(); g() stays false until h() runs.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131427900, 1);
        viewIdMap.put(2131428739, 2);
        viewIdMap.put(2131427601, 3);
    }

    public ThumbnailItemBinding2(c0.e_2 component, View view, AppCompatImageView appCompatImageView, TextView textView) {
        super(component, view, appCompatImageView, textView);
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void h() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
