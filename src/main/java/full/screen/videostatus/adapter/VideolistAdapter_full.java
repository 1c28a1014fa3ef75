/*
 * Shows a list of video entries in a RecyclerView with native ads mixed in. Each list slot is
 * either a video or an ad. getItemViewType reads the entry to choose a row kind, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills only video rows with
 * title, language and a Glide thumbnail. Ad rows load their own native ad when the holder is built
 * and fill themselves in the ad listener's onAdLoaded callback.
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

public class VideolistAdapter_full extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final Context mContext;
    /**
     * Kept by reference, so changes the caller makes to this list show after a notify call.
     */
    private List<Videolistmodel> videoList;


    /**
     * Counts every slot, ad entries included, because ads take list positions the same way videos
     * do.
     */
    public int getItemCount() {
        return videoList.size();
    }

    // 0 = video item, 1 = ad item (viewtype 1), 2 = missing entry
    public int getItemViewType(int position) {
        Videolistmodel videolistmodel;
        // Trace: an out-of-range position or a null entry gives 2, an entry with getViewtype() 1
        // keeps this 1, and any other viewtype, such as 0 or 3, gives 0.
        int viewType = 1;

        // A failed lookup, such as an index past the end, is caught here and treated as a missing
        // entry.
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
        // Only type 0 gets the video row. Both ad entries (1) and missing entries (2) fall to the
        // native ad layout, so a missing entry shows as an ad slot.
        if (viewType == 0)
        {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.videolistadapter_full, viewGroup, false);
            return new MenuItemViewHolder(view);
        }
        else
        {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_plain, viewGroup, false);
            return new AdViewHolder(view);
        }
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // The type is worked out again from the list. Only video rows are bound; ad holders fill
        // themselves once their ad loads.
        int type = getItemViewType(position);
        if (type == 0) {
            // Any error while binding, for example a null language string, is printed, and the
            // steps after it are skipped for this row.
            try
            {
                MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) viewHolder;
                final Videolistmodel menuItem = videoList.get(position);
                // Set video title
                menuItemHolder.title.setText(menuItem.getVid_name());

                // Only the part before the first underscore is shown. "Hindi_2" shows "Hindi",
                // while "_2" or "" gives an empty first part and hides the label.
                String[] arrsplit = menuItem.getVid_language().split("_");

                if (TextUtils.isEmpty(arrsplit[0])) {
                    menuItemHolder.language.setVisibility(View.GONE);
                } else {
                    menuItemHolder.language.setVisibility(View.VISIBLE);
                    menuItemHolder.language.setText(arrsplit[0]);
                }
                // The placeholder shows while the image loads and stays if the load fails.
                // centerCrop fills the thumbnail view.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder);
                // Set video thumbnail
                Glide.with(mContext).load(menuItem.getVid_thumb()).apply(options).into(menuItemHolder.thumb_image);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }


        }

    }

    /**
     * Holds the row's thumbnail, title and language views so binding needs no view lookups.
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

    public VideolistAdapter_full(Context context, List<Videolistmodel> list) {

        this.mContext = context;
        this.videoList = list;
    }

    /**
     * Each ad holder requests one native ad, once, when it is created. Binding never touches these
     * holders, so a recycled holder keeps the ad it already loaded.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        private NativeAd nativeAd;
        private LinearLayout adView;
        private LinearLayout nativeAdContainer;

        AdViewHolder(View view) {

            super(view);

            this.nativeAdContainer = (LinearLayout) view.findViewById(R.id.native_plain);
            // Starts GONE so a pending or failed ad takes no space in the list.
            nativeAdContainer.setVisibility(View.GONE);
            this.nativeAd = new NativeAd(mContext, AppConstant.Native_facebook);
            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    nativeAdContainer.setVisibility(View.GONE);
                    Log.d("array", "onError: "+ adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    nativeAdContainer.setVisibility(View.VISIBLE);
                    // Drops any earlier click registration before the views are registered again
                    // below.
                    if (nativeAd != null) {
                        nativeAd.unregisterView();
                    }

                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    adView = (LinearLayout) inflater.inflate(R.layout.native_ad_container, nativeAdContainer, false);
                    // The ad layout is attached first so the lookups below, made from the holder's
                    // root view, find its children.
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
