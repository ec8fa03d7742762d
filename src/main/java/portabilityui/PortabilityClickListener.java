/*
 * A click listener that holds one activity and ends it on any click, whichever view fired.
 */
package portabilityui;

import android.app.Activity;
import android.view.View;

/**
 * The data-portability page's close control: the page finishes.
 */
public final class PortabilityClickListener implements View.OnClickListener {
    private final Activity activity;

    public PortabilityClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view v is never read.
        activity.finish();
    }
}
