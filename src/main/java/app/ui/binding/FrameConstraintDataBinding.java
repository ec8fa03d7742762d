package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.media4.e_2;

/**
 * Maps one key to slot 1. The frame and constraint layouts come from the caller, not from this
 * map.
 */
public final class FrameConstraintDataBinding extends FrameContainerBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131427552, 1);
    }

    public FrameConstraintDataBinding(e_2 bindingComponent, View root, FrameLayout frameLayout, ConstraintLayout constraintLayout) {
        super(bindingComponent, root, frameLayout, constraintLayout);
    }

    @Override
    public final void d() {
        synchronized (this) {
            // Clears every pending bit, so g() returns false until h() runs again.
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void h() {
        synchronized (this) {
            // Marks the binding dirty, then calls n() once the monitor is released.
            dirtyFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
