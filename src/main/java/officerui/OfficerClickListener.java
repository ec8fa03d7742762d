/*
 * A click listener that holds one activity and ends it on any click, whichever view fired.
 */
package officerui;

import android.app.Activity;
import android.view.View;

/**
 * The data-protection-officer page's close control: the page finishes.
 */
public final class OfficerClickListener implements View.OnClickListener {
    private final Activity activity;

    public OfficerClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view v is never read.
        activity.finish();
    }
}
