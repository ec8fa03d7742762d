// Stand-in for the Google Mobile Ads InitializationStatus, which no registry serves: a type only.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
