/*
 * Binds a card layout of two text views and four Lottie animation views to the fields of
 * RatingAnimationBinding. The public two-argument constructor runs mapBindings over the root with
 * viewIdMap, then casts the returned slots into the superclass constructor. The only state is
 * dirtyFlags, which invalidateAll sets, executeBindings clears and hasPendingBindings reads, each
 * under the object's lock. No variables or observed fields exist.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedCardBinding extends RatingAnimationBinding {
    public AnimatedCardBinding(DataBindingComponent component, View view, TextView textView, TextView textView2, LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2, LottieAnimationView lottieAnimationView3, LottieAnimationView lottieAnimationView4) {
        super(component, view, textView, textView2, lottieAnimationView, lottieAnimationView2, lottieAnimationView3, lottieAnimationView4);
    }

    /**
     * Maps each view id found under the root to a slot from 1 to 8 of the nine-slot array that
     * mapBindings returns.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(2131427512, 1);
        viewIdMap.put(2131427940, 2);
        viewIdMap.put(2131427946, 3);
        viewIdMap.put(2131427937, 4);
        viewIdMap.put(2131427950, 5);
        viewIdMap.put(2131427510, 6);
        viewIdMap.put(2131427491, 7);
        viewIdMap.put(2131427492, 8);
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

    public AnimatedCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private AnimatedCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to title 7, subtitle 8, startAnimation 4, stopAnimation 2, loadingAnimation 3
        // and emptyAnimation 5; a view of another type in any of them throws ClassCastException.
        this(bindingComponent, root, (TextView) bindings[7], (TextView) bindings[8], (LottieAnimationView) bindings[4], (LottieAnimationView) bindings[2], (LottieAnimationView) bindings[3], (LottieAnimationView) bindings[5]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
