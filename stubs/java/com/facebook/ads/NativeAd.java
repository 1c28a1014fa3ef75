// Stand-in for Facebook Audience Network (see AdSettings): a native ad whose texts and images are
// those of a placeholder test ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends TestAd {
    public enum MediaCacheFlag {ALL}

    public static class Image {
    }

    private final List<View> registered = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MediaCacheFlag flag) {
        loadAd();
    }

    /**
     * A fixed text, unlike the real SDK, whose ad texts come from the served ad.
     */
    public String getAdTitle() {
        return "Test ad";
    }

    public String getAdSocialContext() {
        return "Audience Network";
    }

    public String getAdBody() {
        return "A placeholder ad for test devices.";
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public Image getAdIcon() {
        return new Image();
    }

    /**
     * Paints a gray block instead of downloading the image, as the real SDK does.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(Color.GRAY));
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> listener.onAdClicked(this));
            registered.add(clickable);
        }
    }

    public void unregisterView() {
        for (View clickable : registered) {
            clickable.setOnClickListener(null);
        }
        registered.clear();
    }
}
