/*
 * One static step turns the consent information found for a weakly held activity into a single
 * shared boolean, and logs that boolean with the raw consent status when
 * AppHelpers.isAtLeastTwo(4) returns true.
 */
package app.media2;

import android.util.Log;

import com.google.android.ump.ConsentInformation;

import java.lang.ref.WeakReference;

import ads.ConsentState;
import consent.ConsentHelper;
import app.util3.AppHelpers;

/**
 * Reads the consent state for the activity in activityRef and copies whether ads may be
 * requested into ConsentState.initialized. FirstActivity runs check() on a coroutine.
 */
public final class ConsentCheckTask {

    public static void check(WeakReference activityRef) {
        int action = ConsentHelper.kind;
        ConsentInformation information = ConsentHelper.getInstance(activityRef);
        // Starts false, so when getInstance returns null ConsentState.initialized is set to false.
        boolean canRequestAds = false;
        if (information != null) {
            canRequestAds = information.canRequestAds();
        }
        ConsentState.initialized = canRequestAds;
        if (AppHelpers.isAtLeastTwo(4)) {
            StringBuilder builder = new StringBuilder("method->checkRequestAd canRequestAds: ");
            builder.append(canRequestAds);
            builder.append(" status: ");
            // Stays null without consent information, so the log line then ends in "status: null".
            Integer status = null;
            if (information != null) {
                int consentStatus = information.getConsentStatus();
                status = new Integer(consentStatus);
            }
            builder.append(status);
            Log.i("FirstActivity", builder.toString());
        }
    }
}
