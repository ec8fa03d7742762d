/*
 * Entry screen that tells a normal launch from a return after an ad. onCreate records whether the
 * intent's channel_key is channel_ad_back_home and picks a theme or the splash screen to match. It
 * then starts three jobs: a consent check on the main thread when needed, navigation config
 * loading on the IO dispatcher, and a splash setup task once the activity is created.
 * checkBackAdAndFinish and finishOrGoHome end the screen. Only normal launches open HomeActivity,
 * and back-home launches may first show an ad.
 */
package com.synerix.android.vidma.player;

import app.ads.admob.AdWrapper;

import ads.ConsentState;

import app.media2.ConsentCheckTask;
import app.media2.ActivityRefresher;
import app.media2.NavigationConfigLoader;
import app.media2.GlobalConfig;
import app.media2.SplashSetupTask;

import app.ads2.AdShowHelper;
import app.ads2.AdFactory;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.synerix.android.vidma.player.home.HomeActivity;

import app.player.bridge.ActivityContext;

import java.lang.ref.WeakReference;
import java.util.List;

import androidx.core.splashscreen.SplashScreen;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class FirstActivity extends ActivityContext {
    public static final int DEFAULT_VALUE = 0;
    /**
     * True when launched with channel_key channel_ad_back_home; onCreate sets it before anything
     * reads it.
     */
    public boolean fromAdBackHome;

    /**
     * Normal launches continue to HomeActivity, while back-home launches only close this activity;
     * finish runs in both cases.
     */
    public final void finishOrGoHome() {
        if (!this.fromAdBackHome) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    /**
     * Shows the return-home ad only for a back-home launch while discover is not ready. Otherwise,
     * or when no ad is available, it finishes straight away.
     */
    public static final void checkBackAdAndFinish(FirstActivity firstActivity) {
        boolean isDiscoverReady = GlobalConfig.isDiscoverReady();
        if (!isDiscoverReady && firstActivity.fromAdBackHome) {
            AdWrapper adWrapper2 = AdShowHelper.showAd(firstActivity, "return_homepage_back_front");
            if (adWrapper2 == null) {
                firstActivity.finishOrGoHome();
            } else {
                // Finishing is left to this listener instead of happening here, and the show time
                // is stored just before the ad is displayed.
                adWrapper2.listener = new ActivityRefresher(firstActivity)::refreshActivity;
                List list = AdFactory.TEST_DEVICE_IDS;
                AdFactory.lastShowTime = System.currentTimeMillis();
                adWrapper2.show(firstActivity);
            }
        } else {
            firstActivity.finishOrGoHome();
        }
    }

    /**
     * Carries the launch on once the back-home ad has closed (ActivityRefresher).
     */
    public final void continueLaunch() {
        finishOrGoHome();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Intent intent = getIntent();
        // A missing intent or extra counts as an empty channel, so only an exact
        // channel_ad_back_home match takes the back-home path.
        String stringExtra = intent != null ? intent.getStringExtra("channel_key") : null;
        if (stringExtra == null) {
            stringExtra = "";
        }
        boolean equals = stringExtra.equals("channel_ad_back_home");
        SplashScreen splashScreen = null;
        this.fromAdBackHome = equals;
        if (equals) {
            // The theme is set before super.onCreate so the window is created with it; back-home
            // launches get no splash screen.
            setTheme(2132082712);
        } else {
            // Installed before setContentView, as the SplashScreen API requires.
            splashScreen = SplashScreen.installSplashScreen(this);
        }
        super.onCreate(bundle);
        setContentView(2131623975);
        // The consent check runs only while discover is not ready and consent state is not yet
        // initialised. The task gets the activity through a WeakReference, so that reference by
        // itself does not keep the activity alive.
        if (!GlobalConfig.isDiscoverReady() && !ConsentState.initialized) {
            WeakReference weakRefView = new WeakReference(this);
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
            BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                ConsentCheckTask.check(weakRefView);
                return Unit.INSTANCE;
            });
        }

        // The job belongs to the lifecycle scope, which is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            NavigationConfigLoader.load();
            return Unit.INSTANCE;
        });
        // launchWhenCreated holds this block until the lifecycle has reached CREATED.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated((scope, continuation) -> {
            SplashSetupTask.run(this);
            return Unit.INSTANCE;
        });
        if (splashScreen != null) {
            // The app's keep-on-screen condition reads no state: the splash leaves with the first frame.
            splashScreen.setKeepOnScreenCondition(() -> false);
        }
    }
}
