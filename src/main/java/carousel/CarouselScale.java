/*
 * Holds a scale pair. Type 1 sets both axes to 1.0, while any other type leaves them at the float
 * default of 0.
 */
package carousel;

public final class CarouselScale {
    public float scaleX;
    public float scaleY;

    public CarouselScale(int type) {
        switch (type) {
            case 1:
                this.scaleX = 1.0f;
                this.scaleY = 1.0f;
                return;
            default:
                return;
        }
    }
}
