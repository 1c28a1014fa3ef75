// Stand-in for Facebook Audience Network (see AdSettings): loading shared by the ad kinds; the
// answer reaches the listener on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class TestAd implements Ad {
    AdListener listener;
    boolean loaded;

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = AdSettings.testDevice;
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }
}
