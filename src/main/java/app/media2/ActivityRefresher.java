package app.media2;

import com.synerix.android.vidma.player.FirstActivity;

import com.bumptech.glide.e_2;

public final class ActivityRefresher extends e_2 {
    public final FirstActivity activity;

    public ActivityRefresher(FirstActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback entry point that resumes the launch flow on the held activity.
     */
    public final void G() {
        int value = FirstActivity.DEFAULT_VALUE;
        activity.continueLaunch();
    }
}
