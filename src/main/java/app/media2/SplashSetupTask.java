package app.media2;

import android.widget.ImageView;

import com.synerix.android.vidma.player.FirstActivity;
import com.synerix.android.vidma.player.R;

import app.prefs.PrefsKt;
import app.tasks.DispatchRunnable;

public final class SplashSetupTask extends jb.h_2 implements qb.p_2 {
    public final FirstActivity activity;

    public SplashSetupTask(FirstActivity firstActivity, hb.d_2 continuation) {
        super(2, continuation);
        this.activity = firstActivity;
    }

    @Override
    public final hb.d_2 h(hb.d_2 continuation, Object value) {
        return new SplashSetupTask(this.activity, continuation);
    }

    @Override
    public final Object f(Object p1, Object p2) {
        return ((SplashSetupTask) h((hb.d_2) p2, (zb.v_2) p1)).k(db.k.a);
    }

    @Override
    public final Object k(Object obj) {
        ib.a_2 co = ib.a_2.COROUTINE_SUSPENDED;
        Sb.d_2.E(obj);
        FirstActivity firstActivity = this.activity;
        // Any throwable is caught and handed to Sb.d_2.k, so this body always returns the unit
        // value.
        try {
            ImageView safeFindViewById = firstActivity.findViewById(R.id.iv_load_ad);
            if (safeFindViewById != null) {
                safeFindViewById.setImageResource(2131231855);
            }
            Eb.e_2 scope = PrefsKt.scope;
            // Both jobs start whether or not the ad image view exists.
            zb.w_2.n(scope, null, new DailyResetJob(firstActivity, null), 3);
            zb.w_2.n(scope, null, new AppLaunchTracker(firstActivity, null), 3);
            // With the view present, the next step runs 150 ms later on that view's queue. Without
            // it, the activity goes straight to checkBackAdAndFinish.
            if (safeFindViewById != null) {
                safeFindViewById.postDelayed(new DispatchRunnable(19, firstActivity), 150L);
            } else {
                FirstActivity.checkBackAdAndFinish(firstActivity);
            }
        } catch (Throwable throwable) {
            Sb.d_2.k(throwable);
        }
        return db.k.a;
    }
}
