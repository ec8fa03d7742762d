// Stand-in for the Google Mobile Ads AdLoader, which no registry serves: loadAd reports a
// placeholder native ad (headline "Ad", no icon) as loaded on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Unlike the real AdLoader, which fetches an ad over the network, loadAd here always gives the
 * forNativeAd listener a fixed placeholder ad, and isLoading is always false.
 */
public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;

    private AdLoader(Builder builder) {
        nativeAdListener = builder.nativeAdListener;
    }

    public boolean isLoading() {
        return false;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(new NativeAd() {
                    @Override
                    public String getHeadline() {
                        return "Ad";
                    }

                    @Override
                    public String getBody() {
                        return "";
                    }

                    @Override
                    public String getCallToAction() {
                        return "";
                    }

                    @Override
                    public String getAdvertiser() {
                        return null;
                    }

                    @Override
                    public NativeAd.Image getIcon() {
                        return null;
                    }

                    @Override
                    public ResponseInfo getResponseInfo() {
                        return null;
                    }

                    @Override
                    public void setOnPaidEventListener(OnPaidEventListener listener) {
                    }

                    @Override
                    public void destroy() {
                    }
                });
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        /**
         * The listener is dropped, so no AdListener event ever fires.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
