// Stand-in for the Google Mobile Ads LoadAdError, which no registry serves: a load failure (the
// stand-in's loads never fail).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    LoadAdError(int code, String message) {
        super(code, message);
    }
}
