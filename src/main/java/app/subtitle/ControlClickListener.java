/*
 * Click handler for a SubtitleActions target: action 0 calls onShow and any other value calls
 * onCancel, so onHide is never called from here.
 */
package app.subtitle;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {
    public final SubtitleActions target;
    public final int action;

    public ControlClickListener(SubtitleActions target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                target.onShow();
                break;
            }
            default: {
                target.onCancel();
            }
        }
    }
}
