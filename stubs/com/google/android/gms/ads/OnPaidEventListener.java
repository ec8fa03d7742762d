// Stand-in for the Google Mobile Ads OnPaidEventListener, which no registry serves (the stand-in's
// placeholder ads never earn, so it is never called).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
