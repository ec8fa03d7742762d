/*
 * Reacts only to the end of the spinner animation of a SwipeRefreshLayout; start and repeat events
 * do nothing in every mode. In mode 0, when c is false the listener calls f on the layout.
 * Otherwise it sets y's alpha to 255 and starts it, calls onRefreshFinished on b when D is true
 * and b is non-null, and stores the top of the CircleImageView s in m. Any other mode replaces A
 * with a new 150 ms AlphaSpy built from the layout and starts it on s.
 */
package app.swiperefresh.spinner;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Animation listener of the refresh spinner; {@code mode} selects what happens when the animation ends.
 */
public final class RefreshAnimationListener implements android.view.animation.Animation.AnimationListener {
    public final int mode;
    public final SwipeRefreshLayout layout;

    public RefreshAnimationListener(SwipeRefreshLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(android.view.animation.Animation animation) {
        switch(this.mode) {
            case 0:
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public void onAnimationRepeat(android.view.animation.Animation animation) {
        switch(this.mode) {
            case 0:
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public void onAnimationEnd(android.view.animation.Animation animation) {
        switch(this.mode) {
            case 0:
                SwipeRefreshLayout layout = this.layout;
                if (!layout.c) {
                    layout.f();
                } else {
                    layout.y.setAlpha(255);
                    layout.y.start();
                    if (layout.D) {
                        RefreshCallback listener = layout.b;
                        if (listener != null) {
                            listener.onRefreshFinished();
                        }
                    }

                    layout.m = layout.s.getTop();
                }

                return;
            default:
                layout = this.layout;
                AlphaSpy alpha = new AlphaSpy(layout, 1);
                layout.A = alpha;
                layout.A.setDuration(150L);
                CircleImageView view = layout.s;
                // Clearing the CircleImageView's listener and current animation first stops it
                // forwarding further start or end events for the old animation.
                view.animationListener = null;
                view.clearAnimation();
                this.layout.s.startAnimation(this.layout.A);
        }
    }
}
