/*
 * Base activity that may show one interstitial ad while it is created. Subclasses get onBeforeAd
 * before the decision, can veto the ad through shouldShowAd, and get onAdShown once an ad is
 * shown. An ad also needs the show gap to have passed and discover not to be ready.
 */
package app.ads3;

import app.ads.admob.AdWrapper;
import app.ads2.AdFactory;
import app.ads2.AdShowHelper;
import app.media2.BaseActivity;
import app.media2.GlobalConfig;

import android.os.Bundle;

public abstract class InterstitialActivity extends BaseActivity {
    public boolean interstitialShown;

    public void onAdShown() {
    }

    public void onBeforeAd() {
    }

    public boolean shouldShowAd() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBeforeAd();
        if (shouldShowAd() && AdFactory.isShowGapPassed() && !GlobalConfig.isDiscoverReady()) {
            AdWrapper adWrapper = AdShowHelper.showAd(this, "general_interstitial");
            if (adWrapper == null) {
                // The download placement is tried only when the general one returns no ad.
                adWrapper = AdShowHelper.showAd(this, "download_interstitial");
            }
            if (adWrapper != null) {
                AdFactory.lastShowTime = System.currentTimeMillis();
                adWrapper.show(this);
                this.interstitialShown = true;
                onAdShown();
            }
        }
    }
}
