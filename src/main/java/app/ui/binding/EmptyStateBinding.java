/*
 * Binds an empty-state layout's Lottie animation view and title text into LottieTextBinding from a
 * three-slot mapBindings array. dirtyFlags starts at -1 from its initializer, becomes 1 when the
 * constructor calls invalidateAll, and drops to 0 on executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class EmptyStateBinding extends LottieTextBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;
    static {
        // Slot numbers 1 and 2 are the ones the constructor reads.
        viewIdMap.put(2131428325, 1);
        viewIdMap.put(2131428375, 2);
    }
    public EmptyStateBinding(View view) {
        this(view, mapBindings(null, view, 3, null, viewIdMap));
    }
    private EmptyStateBinding(View view, Object[] bindings) {
        // Slot 1 is cast to the animation view and slot 2 to the title; a mismatched view type
        // throws ClassCastException during construction.
        super(null, view, (LottieAnimationView)bindings[1], (AppCompatTextView)bindings[2]);
        ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
