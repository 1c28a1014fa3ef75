// Stand-in for Google Mobile Ads (AdMob), which is not rebuilt here: ads always report no fill.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }
}
