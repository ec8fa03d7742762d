// Stand-in for the Google Mobile Ads AdLoadCallback, which no registry serves: full-screen ad load result.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
