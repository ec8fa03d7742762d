package coordinator;

import app.rotation.RotationSyncHelper;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Pre-draw listener that, depending on its kind, refreshes a {@link CoordinatorLayout}'s
 * children or keeps a tracked view's rotation in sync.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	public final int kind;
	public final Object target;
	
	public PreDrawListener(int k, Object t) {
		kind = k;
		target = t;
	}
	
	@Override
	public final boolean onPreDraw() {
		// Kind 0 expects a CoordinatorLayout target. Any other kind expects a RotationSyncHelper.
		// A mismatch throws ClassCastException.
		switch (kind) {
			case 0:
				CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
				coordinatorLayout.onChildViewsChanged(0);
				return true;
			default:
				RotationSyncHelper helper = (RotationSyncHelper) target;
				float rotation = helper.targetView.getRotation();
				// The callback fires only when rotation differs from the last pre-draw. Always
				// returns true so the frame still draws.
				if (helper.lastRotation != rotation) {
					helper.lastRotation = rotation;
					helper.onRotationChanged();
				}
				return true;
		}
	}
}
