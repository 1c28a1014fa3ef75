// Stand-in for Facebook Audience Network, which is not rebuilt here: as the real SDK serves test
// ads to test devices, ads load a placeholder test ad only once a test device was added, and
// report no fill before that.
package com.facebook.ads;

public class AdSettings {
    static boolean testDevice;

    public static void addTestDevice(String deviceHash) {
        testDevice = true;
    }
}
