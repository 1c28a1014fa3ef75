// Stand-in for Facebook Audience Network (see AdSettings): the ad's AdChoices mark, left blank.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
