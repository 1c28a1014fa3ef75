// Stand-in for Facebook Audience Network (see AdSettings): show() reports the ad displayed, then
// dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends TestAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        ((InterstitialAdListener) listener).onInterstitialDisplayed(this);
        ((InterstitialAdListener) listener).onInterstitialDismissed(this);
    }
}
