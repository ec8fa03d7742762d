/*
 * Tells the carousel layout manager to run a dispatched task after its view's bounds change.
 */
package carousel;

import android.view.View;

import app.tasks.DispatchRunnable;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutListener(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        CarouselLayoutManager layoutManager = this.layoutManager;
        layoutManager.getClass();
        // Equal old and new bounds are ignored. A real change posts DispatchRunnable 7, so the
        // task runs later from the view's message queue rather than inside this layout callback.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            view.post(new DispatchRunnable(7, layoutManager));
        }
    }
}
