/*
 * Records each opening of the browser screen in the common_sp preferences. The first run sets
 * first_open_main_view and logs action_go_view_home, and every run adds one to start_up_times.
 */
package app.analytics2;

import android.content.Context;
import android.content.SharedPreferences;

import free.video.downloader.converter.music.main.WebMainActivity;

/**
 * The start-up count of the browser screen; the caller runs it off the main thread
 * (launch(Dispatchers.IO) { StartupCounterJob(activity).run() }).
 */
public final class StartupCounterJob {

	public final WebMainActivity activity;

    public StartupCounterJob(WebMainActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Context context = activity;

        SharedPreferences sharedPreferences = context.getSharedPreferences("common_sp", 0);
        if (!sharedPreferences.getBoolean("first_open_main_view", false)) {
            // The flag is stored before the event is logged, so later runs see it set and skip the
            // event; apply() writes the change asynchronously.
            context.getSharedPreferences("common_sp", 0).edit().putBoolean("first_open_main_view", true).apply();
            // Log: action_go_view_home
            AnalyticsLogger.logEvent(null, "action_go_view_home");
        }

        // A missing key reads as 0, so the first run stores 1 and the tenth stores 10.
        int counter = context.getSharedPreferences("common_sp", 0).getInt("start_up_times", 0) + 1;
        context.getSharedPreferences("common_sp", 0).edit().putInt("start_up_times", counter).apply();
		
    }
}
