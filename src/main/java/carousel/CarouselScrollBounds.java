/*
 * Supplies the parent edges of a CarouselLayoutManager, with mode picking between two edge sets.
 */
package carousel;

import androidx.recyclerview.widget.h0_2;

import bounds.ScrollBounds;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselScrollBounds extends ScrollBounds {
    public final int mode;
    public final CarouselLayoutManager layoutManager;

    public CarouselScrollBounds(CarouselLayoutManager manager, int mode) {
        // Mode 1 passes 0 to the superclass and every other mode passes 1, alongside a fixed 1.
        super(mode == 1 ? 0 : 1, 1);
        this.mode = mode;
        this.layoutManager = manager;
    }
    @Override
    public final int getParentBottom() {
        switch (mode) {
            case 0:
                // Mode 0 uses o as is, while other modes subtract H() from it.
                return this.layoutManager.o;
            default:
                h0_2 manager = this.layoutManager;
                return manager.o - manager.H();
        }
    }
    @Override
    public final int getParentLeft() {
        switch (mode) {
            case 0:
                return layoutManager.I();
            default:
                return 0;
        }
    }
    @Override
    public final int getParentRight() {
        switch (mode) {
            case 0:
                {
                    h0_2 manager = this.layoutManager;
                    // Mode 0 adjusts only the left and right edges, using I() and J(). Other modes
                    // adjust only the top and bottom, using K() and H().
                    return manager.n_3 - manager.J();
                }
            default:
                return this.layoutManager.n_3;
        }
    }
    @Override
    public final int getParentStart() {
        switch (mode) {
            case 0:
                return 0;
            default:
                {
                    CarouselLayoutManager manager = this.layoutManager;
                    // The start is n_3 when I0() is true and 0 otherwise. Mode 0 always starts at
                    // 0.
                    return manager.I0() ? manager.n_3 : 0;
                }
        }
    }
    @Override
    public final int getParentTop() {
        switch (mode) {
            case 0:
                return 0;
            default:
                return layoutManager.K();
        }
    }
}
