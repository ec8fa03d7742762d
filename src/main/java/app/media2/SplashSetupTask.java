package app.media2;

import android.widget.ImageView;

import com.synerix.android.vidma.player.FirstActivity;
import com.synerix.android.vidma.player.R;

import app.prefs.PrefsKtKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Splash setup once FirstActivity is created: shows the loading image, starts the daily reset
 * and launch tracking jobs, then moves the launch on. FirstActivity runs run() when created.
 */
public final class SplashSetupTask {

    public static void run(FirstActivity firstActivity) {
        // Any throwable is caught and dropped, so a failed setup never reaches the caller.
        try {
            ImageView safeFindViewById = firstActivity.findViewById(R.id.iv_load_ad);
            if (safeFindViewById != null) {
                safeFindViewById.setImageResource(2131231855);
            }
            CoroutineScope scope = PrefsKtKt.getScope();
            // Both jobs start whether or not the ad image view exists.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (s, continuation) -> new DailyResetJob(firstActivity).run(continuation));
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (s, continuation) -> new AppLaunchTracker(firstActivity).run(continuation));
            // With the view present, the next step runs 150 ms later on that view's queue. Without
            // it, the activity goes straight to checkBackAdAndFinish.
            if (safeFindViewById != null) {
                safeFindViewById.postDelayed(() -> FirstActivity.checkBackAdAndFinish(firstActivity), 150L);
            } else {
                FirstActivity.checkBackAdAndFinish(firstActivity);
            }
        } catch (Throwable ignored) {
        }
    }
}
