/*
 * Click handler for the subtitle popup whose behaviour follows the action code fixed at
 * construction. Code 0 logs an online-tap event and asks the listener to load; any other code logs
 * a local-tap event, hides the popup, then tells the listener to dismiss.
 */
package app.subtitle;

import android.view.View;

public final class CcClickListener implements View.OnClickListener {
    public final SubtitleViewHandler owner;
    public final int action;

    public CcClickListener(SubtitleViewHandler owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                com.bumptech.glide.AppUtils.logEvent("vp_2_2_videoplayer_func_cc_online_tap");
                // The listener is read from the owner on each click; when it is null the call is
                // skipped.
                SubtitleListener l = owner.listener;
                if (l != null) {
                    l.onLocalLoad();  // online load action
                }
                break;
            }
            default: {
                com.bumptech.glide.AppUtils.logEvent("vp_2_2_videoplayer_func_cc_local_tap");
                owner.hidePopup();
                SubtitleListener l = owner.listener;
                if (l != null) {
                    l.onDismiss();
                }
            }
        }
    }
}
