/*
 * Runnable posted to a GestureControlVideoView to change its visibility later on the view's
 * thread: mode 0 hides it with GONE, which also frees its layout space, and any other mode makes
 * it visible.
 */
package app.player3;

import android.view.View;
import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView;

public final class VisibilityRunnable implements Runnable {
    public final GestureControlVideoView view;
    public final int mode;

    public VisibilityRunnable(GestureControlVideoView gestureControlVideoView, int mode) {
        this.mode = mode;
        this.view = gestureControlVideoView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                GestureControlVideoView gestureControlVideoView = this.view;
                gestureControlVideoView.setVisibility(View.GONE);
                return;
            default:
                this.view.setVisibility(View.VISIBLE);
                return;
        }
    }
}
