/*
 * Feeds a RecyclerView with video-status entries and puts native ads into the slots marked as ads.
 * getItemViewType classifies each entry, onCreateViewHolder inflates a video row or an ad row, and
 * onBindViewHolder writes title, language and a Glide thumbnail into video rows only. Ad rows
 * request their own native ad as soon as the holder is built. They become visible and are filled
 * inside onAdLoaded, using the video-status ad layout.
 */
package full.screen.videostatus.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import full.screen.videostatus.AppConstant;
import full.screen.videostatus.R;
import full.screen.videostatus.model.Videolistmodel;

import java.util.ArrayList;
import java.util.List;

public class VideolistAdapter_videostatus extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final Context mContext;
    /**
     * Stored by reference, so edits the caller makes appear once the adapter is notified.
     */
    private List<Videolistmodel> videoList;

    /**
     * Ad entries hold list slots as well, so they are counted along with videos.
     */
    public int getItemCount() {
        return videoList.size();
    }

    // 0 = video item, 1 = ad item (viewtype 1), 2 = missing entry
    public int getItemViewType(int position) {
        Videolistmodel videolistmodel;
        // Worked cases: an index beyond the list or a null entry ends as 2, getViewtype() 1 stays
        // 1, and any other value, for example 0, becomes 0.
        int viewType = 1;

        // An exception from the lookup is caught, and the slot is classed as missing instead of
        // crashing.
        try {
            videolistmodel = videoList.get(position);
        }
        catch (Exception e)
        {
            videolistmodel = null;
            e.printStackTrace();
        }

        if(videolistmodel == null) {
            viewType = 2;
        }
        else if (videolistmodel.getViewtype() != 1) {
            viewType = 0;
        }
        return viewType;
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view;
        // Every type other than 0, including a missing entry (2), is given the ad layout, so such
        // slots show an ad.
        if (viewType == 0)
        {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.videolistadapter_videostatus, viewGroup, false);
            return new MenuItemViewHolder(view);
        }
        else
        {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_plain, viewGroup, false);
            return new AdViewHolder(view);
        }
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // Only video rows are filled here. Ad holders are filled by their own listener and are
        // left alone.
        int type = getItemViewType(position);
        if (type == 0) {
            // An error at any step, such as a null language, is printed and stops the rest of this
            // row's binding.
            try {
                MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) viewHolder;
                final Videolistmodel menuItem = videoList.get(position);
                // Set video title
                menuItemHolder.title.setText(menuItem.getVid_name());

                // The label is the text before the first underscore. "Tamil_hd" shows "Tamil", and
                // "_hd" or an empty string hides it.
                String[] arrsplit = menuItem.getVid_language().split("_");

                if (TextUtils.isEmpty(arrsplit[0])) {
                    menuItemHolder.language.setVisibility(View.GONE);
                } else {
                    menuItemHolder.language.setVisibility(View.VISIBLE);
                    menuItemHolder.language.setText(arrsplit[0]);
                }

                // This section's own placeholder covers both the loading state and a failed load.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.placeholder_videostatus)
                        .error(R.drawable.placeholder_videostatus);
                // Set video thumbnail
                Glide.with(mContext).load(menuItem.getVid_thumb()).apply(options).into(menuItemHolder.thumb_image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Caches the thumbnail, title and language views found in the video row layout.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {

        ImageView thumb_image;
        TextView title, views, language;
        MenuItemViewHolder(View view) {
            super(view);
            this.thumb_image = view.findViewById(R.id.image_thumb);
            this.title = view.findViewById(R.id.txtname);
            this.language = view.findViewById(R.id.txtlanguage);

        }
    }

    public VideolistAdapter_videostatus(Context context, List<Videolistmodel> list) {

        this.mContext = context;
        this.videoList = list;
    }

    /**
     * Loads one native ad per holder, started in the constructor. Because binding skips ad
     * holders, a reused holder shows the ad it loaded before.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        private NativeAd nativeAd;
        private LinearLayout adView;
        private LinearLayout nativeAdContainer;

        AdViewHolder(View view) {

            super(view);

            this.nativeAdContainer = (LinearLayout) view.findViewById(R.id.native_plain);
            // Kept GONE until an ad arrives, so an empty or failed slot collapses.
            nativeAdContainer.setVisibility(View.GONE);
            this.nativeAd = new NativeAd(mContext, AppConstant.Native_facebook);
            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("array", "onError: "+ adError.getErrorMessage());
                    nativeAdContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    nativeAdContainer.setVisibility(View.VISIBLE);
                    // Clears the previous registration before the new views are registered for
                    // clicks.
                    if (nativeAd != null) {
                        nativeAd.unregisterView();
                    }

                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    adView = (LinearLayout) inflater.inflate(R.layout.native_ad_container_videostatus, nativeAdContainer, false);
                    // The ad layout must be added before the lookups below, which search from the
                    // holder's root view.
                    nativeAdContainer.addView(adView);

                    // Create native UI using the ad metadata.
                    ImageView nativeAdIcon = (ImageView) view.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) view.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) view.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) view.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = (TextView) view.findViewById(R.id.native_ad_body);
                    Button nativeAdCallToAction = (Button) view.findViewById(R.id.native_ad_call_to_action);
                    nativeAdCallToAction.setBackgroundResource(R.color.colorPrimary);
                    // Set the Text.
                    nativeAdTitle.setText(nativeAd.getAdTitle());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdBody.setText(nativeAd.getAdBody());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    // Download and display the ad icon.

                    NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

                    nativeAdMedia.setNativeAd(nativeAd);

                    // Add adChoices icon
                    LinearLayout adChoicesContainers = (LinearLayout) view.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesViews = new AdChoicesView(mContext, nativeAd, true);
                    adChoicesContainers.addView(adChoicesViews);

                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });

            // Request an ad
            nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);

        }

    }
}
