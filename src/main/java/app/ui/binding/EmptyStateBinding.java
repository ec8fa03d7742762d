package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class EmptyStateBinding extends LottieTextBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Assigned after the superclass constructor returns, then replaced by 1 when the constructor
     * calls h(), so a new instance starts dirty.
     */
    public long dirtyFlags = -1L;
    static {
        viewIdMap.put(2131428325, 1);
        viewIdMap.put(2131428375, 2);
    }
    public EmptyStateBinding(View view) {
        // Indexes 0 to 2 are read below, so the array needs at least 3 entries: slot 0 for the
        // root plus slots 1 and 2.
        this(view, c0.q_2.k(view, 3, null, viewIdMap));
    }
    private EmptyStateBinding(View view, Object[] bindings) {
        super(null, view, (LottieAnimationView)bindings[1], (AppCompatTextView)bindings[2]);
        ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
        constraintLayout.setTag(null);
        r(view);
        h();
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
