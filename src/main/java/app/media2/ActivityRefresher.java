package app.media2;

import com.synerix.android.vidma.player.FirstActivity;

public final class ActivityRefresher {
    public final FirstActivity activity;

    public ActivityRefresher(FirstActivity activity) {
        this.activity = activity;
    }

    /**
     * Called by the ad callbacks when a full-screen ad closes: resumes the launch flow on the held
     * activity.
     */
    public final void refreshActivity() {
        int value = FirstActivity.DEFAULT_VALUE;
        activity.continueLaunch();
    }
}
