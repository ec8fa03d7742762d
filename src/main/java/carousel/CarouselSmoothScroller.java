/*
 * One smooth-scroller class with two behaviours chosen by type. Type 0 is tied to a
 * CarouselLayoutManager: its b and c overrides return 0 and f returns null, after casting target
 * to that type. Type 1 is tied to a U_2 helper: it changes d, caps e at 100 and computes the final
 * move from the helper's offsets. For other types, every override defers to O.
 */
package carousel;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.O;
import androidx.recyclerview.widget.U_2;
import androidx.recyclerview.widget.s0_2;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends O {
    public final int type;
    /**
     * Its class must match type, meaning CarouselLayoutManager for 0 and U_2 for 1. A wrong type
     * throws ClassCastException from the cast.
     */
    public final Object target;

    public CarouselSmoothScroller(int type, Context context, Object target) {
        super(context);
        this.type = type;
        this.target = target;
    }
    @Override
    public int b(View view, int i) {
        switch (type) {
            case 0:
                {
                    ((CarouselLayoutManager)target).getClass();
                    // The cast and getClass throw if target is null or of the wrong type, before 0
                    // is returned.
                    return 0;
                }
            default:
                return super.b(view, i);
        }
    }
    @Override
    public int c(View view, int i) {
        switch (type) {
            case 0:
                {
                    ((CarouselLayoutManager)target).getClass();
                    return 0;
                }
            default:
                return super.c(view, i);
        }
    }
    @Override
    public float d(DisplayMetrics displayMetrics) {
        switch (type) {
            case 1:
                // Example: at 400 dpi this returns 100 / 400 = 0.25.
                return 100.0f / (float) displayMetrics.densityDpi;
            default:
                return super.d(displayMetrics);
        }
    }
    @Override
    public int e(int i) {
        switch (type) {
            case 1:
                // Results above 100 are cut to 100, and smaller ones pass through unchanged.
                return Math.min(100, super.e(i));
            default:
                return super.e(i);
        }
    }
    @Override
    public PointF f(int i) {
        switch (type) {
            case 0:
                {
                    ((CarouselLayoutManager)target).getClass();
                    return null;
                }
            default:
                return super.f(i);
        }
    }
    @Override
    public void h(View view, s0_2 action) {
        switch (type) {
            case 1:
                {
                    U_2 helper = (U_2) target;
                    int[] offsets = helper.b(helper.a.getLayoutManager(), view);
                    int dx = offsets[0];
                    int dy = offsets[1];
                    // The e value for the larger axis distance is divided by 0.3356 and rounded
                    // up. For example, when e returns its cap of 100, time is ceil(297.97) = 298.
                    int time = (int) Math.ceil(e(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356);
                    // A time of zero or less leaves action untouched, so no move is set.
                    if (time > 0) {
                        DecelerateInterpolator interpolator = this.j;
                        action.a = dx;
                        action.b = dy;
                        action.c = time;
                        action.e = interpolator;
                        action.f = true;
                    }
                    return;
                }
            default:
                super.h(view, action);
                return;
        }
    }
}
