package app.media2;

import android.util.Log;

import com.google.android.ump.ConsentInformation;

import java.lang.ref.WeakReference;

import ads.ConsentState;
import consent.ConsentHelper;
import app.util3.AppHelpers;

/**
 * Coroutine body that reads the consent state for the activity in activityRef. It copies whether
 * ads may be requested into ConsentState.initialized.
 */
public final class ConsentCheckTask extends jb.h_2 implements qb.p_2 {
    public final WeakReference activityRef;

    public ConsentCheckTask(WeakReference weakReference, hb.d_2 continuation) {
        super(2, continuation);
        this.activityRef = weakReference;
    }

    @Override
    public final hb.d_2 h(hb.d_2 continuation, Object value) {
        // Each invocation gets a fresh copy bound to the given continuation and sharing the same
        // weak reference.
        return new ConsentCheckTask(this.activityRef, continuation);
    }

    @Override
    public final Object f(Object p1, Object p2) {
        return ((ConsentCheckTask) h((hb.d_2) p2, (zb.v_2) p1)).k(db.k.a);
    }

    @Override
    public final Object k(Object obj) {
        ib.a_2 co = ib.a_2.COROUTINE_SUSPENDED;
        Sb.d_2.E(obj);
        int action = ConsentHelper.kind;
        ConsentInformation information = ConsentHelper.getInstance(this.activityRef);
        boolean canRequestAds = false;
        // A null ConsentInformation counts as no permission, so initialized is set to false, not
        // left unchanged.
        if (information != null) {
            canRequestAds = information.canRequestAds();
        }
        ConsentState.initialized = canRequestAds;
        if (AppHelpers.isAtLeastTwo(4)) {
            StringBuilder builder = new StringBuilder("method->checkRequestAd canRequestAds: ");
            builder.append(canRequestAds);
            builder.append(" status: ");
            Integer status = null;
            // Without ConsentInformation the status is logged as "null".
            if (information != null) {
                int consentStatus = information.getConsentStatus();
                status = new Integer(consentStatus);
            }
            builder.append(status);
            Log.i("FirstActivity", builder.toString());
        }
        return db.k.a;
    }
}
