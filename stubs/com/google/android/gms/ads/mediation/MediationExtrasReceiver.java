// Stand-in for the Google Mobile Ads MediationExtrasReceiver, which no registry serves: a type only.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
