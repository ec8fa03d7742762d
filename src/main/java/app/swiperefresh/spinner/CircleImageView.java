/*
 * An ImageView that forwards its own animation start and end callbacks to an optional listener
 * field, passing the animation currently attached to the view.
 */
package app.swiperefresh.spinner;

public final class CircleImageView extends android.widget.ImageView {
    /**
     * Receives the view's animation start and end events when non-null. RefreshAnimationListener
     * clears it before starting a new animation on this view.
     */
    public android.view.animation.Animation.AnimationListener animationListener;

    public CircleImageView(android.content.Context context) {
        super(context);
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
        android.view.animation.Animation.AnimationListener listener = this.animationListener;
        if (listener != null) {
            listener.onAnimationStart(this.getAnimation());
        }
    }

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        android.view.animation.Animation.AnimationListener listener = this.animationListener;
        if (listener != null) {
            listener.onAnimationEnd(this.getAnimation());
        }
    }

    @Override
    public final void setBackgroundColor(int fillColor) {
        // Only a ShapeDrawable background is recolored, by setting its Paint color. For any other
        // background, or none, the call changes nothing.
        if ((this.getBackground() instanceof android.graphics.drawable.ShapeDrawable)) {
            ((android.graphics.drawable.ShapeDrawable) this.getBackground()).getPaint()
                    .setColor(fillColor);
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }
}
