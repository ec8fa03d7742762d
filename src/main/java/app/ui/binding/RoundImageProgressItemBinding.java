package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;

/**
 * Every read and write of dirtyFlags in this class holds this object's monitor.
 */
public final class RoundImageProgressItemBinding extends RoundImageBinding {
    public RoundImageProgressItemBinding(c0.e_2 component, View view, RoundImageView roundImageView, ProgressBar progressBar, AppCompatTextView appCompatTextView) {
        super(component, view, roundImageView, progressBar, appCompatTextView);
    }

    /**
     * Keys pair with slot indexes 1 to 4; SparseIntArray keeps one value per key, so a repeated
     * key replaces the earlier slot.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at 0, and the constructor does not call h(), so g() is false until h() runs.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131427917, 1);
        viewIdMap.put(2131427888, 2);
        viewIdMap.put(2131428681, 3);
        viewIdMap.put(2131428403, 4);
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
