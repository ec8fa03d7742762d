package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedCardBinding extends RatingAnimationBinding {
    public AnimatedCardBinding(c0.e_2 component, View view, TextView textView, TextView textView2, LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2, LottieAnimationView lottieAnimationView3, LottieAnimationView lottieAnimationView4) {
        super(component, view, textView, textView2, lottieAnimationView, lottieAnimationView2, lottieAnimationView3, lottieAnimationView4);
    }

    /**
     * Keys pair with slot indexes 1 to 8; a repeated key would overwrite its earlier slot.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at 0; the constructor does not call h(), so g() stays false until h() runs.
     */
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

    /**
     * Returns false for every argument, so no reported change sets a dirty flag here.
     */
    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
