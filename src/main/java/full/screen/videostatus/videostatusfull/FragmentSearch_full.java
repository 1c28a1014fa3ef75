/*
 * A search screen: a submitted query is logged to one endpoint and used to fetch matching videos,
 * page by page, from another, shown in a grid that mixes video cells with ad cells. On submit, the
 * query goes into search_word, search_text posts it for logging, and Calljson clears the list and
 * loads the first page. Scrolling near the end calls Loadmore for later pages; each request sends
 * responseToken, which the previous response set. Swipe-to-refresh and the two retry buttons rerun
 * Calljson. A tap stores its position in postion and may show an interstitial first; the ad-close
 * callbacks then open that same video in Player_full.
 */
package full.screen.videostatus.videostatusfull;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import full.screen.videostatus.AppConstant;
import full.screen.videostatus.EndlessRecyclerViewScrollListener;
import full.screen.videostatus.R;
import full.screen.videostatus.Tls12SocketFactory;
import full.screen.videostatus.Utils;
import full.screen.videostatus.adapter.VideolistAdapter_full;
import full.screen.videostatus.model.Videolistmodel;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSearch_full extends Fragment{

    /**
     * Holds both video rows and ad rows as merged by Utils.listAdWrapper, and the adapter indexes
     * this same list, so a grid position read by a click handler is used directly as an index
     * here.
     */
    public ArrayList<Videolistmodel> videoList = new ArrayList<Videolistmodel>();
    RecyclerView recyclerview;
    VideolistAdapter_full adapter;
    /**
     * The last submitted query, read as "s" by both page requests and as "text" by search_text; it
     * stays null until the first submit.
     */
    String search_word;
    /**
     * Sent as the "type" parameter: "search" here, "home", "popular" or "category" in the tabs and
     * screens built on this fragment.
     */
    String type = "search";
    /**
     * Index of the last tapped cell; it is written before the ad check so that the ad-close
     * listeners can later open the video the user picked.
     */
    int postion;
    ProgressBar progressBar;
    Button btn_retry_internet,btn_retry_nodata;
    LinearLayout internet,nodata;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The "page" value for the next request: "1" before a first page, then each response's
     * nextPageToken, or "0" once a response has none.
     */
    String responseToken = "null";
    GridLayoutManager Gridmanager;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * The last next-page request. A new first page cancels it, so an older page's rows never land
     * in the new list.
     */
    StringRequest loadmoreRequest;
    SearchView serachview;
    FloatingActionButton top_btn;

    /**
     * The Facebook interstitial; it is created in onCreateView and reloaded by its own dismiss
     * callback.
     */
    private InterstitialAd Interstitial;
    /**
     * The AdMob interstitial; a tap tries it before the Facebook one.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitial_admob;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_search, container, false);

        //FBInterstitial Ads
        Interstitial = new InterstitialAd(getContext(), AppConstant.Interstitial_facebook);

        //Admob Interstitial
        mInterstitial_admob = new com.google.android.gms.ads.InterstitialAd(getContext());
        // set the ad unit ID
        mInterstitial_admob.setAdUnitId(AppConstant.Interstitial_admob);

        // If the Facebook setup throws, the AdMob setup in this block is skipped too, but the view
        // still builds without ads.
        try {
            LoadIntertestial();
            LoadIntertestial_admob();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Replaces the field's initial "null", so a refresh or retry before any submit still asks
        // for the first page.
        responseToken = "1";
        recyclerview = (RecyclerView) v.findViewById(R.id.recyclepopular);

        internet = (LinearLayout) v.findViewById(R.id.internet);
        nodata = (LinearLayout) v.findViewById(R.id.nodata);
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        btn_retry_nodata = (Button) v.findViewById(R.id.retry_internet);
        btn_retry_internet = (Button) v.findViewById(R.id.retry_nodata);

        // This bar is for next-page loads only: Loadmore shows it and each of its outcomes hides
        // it.
        progressBar.setVisibility(View.GONE);

        serachview = (SearchView) v.findViewById(R.id.SearchView);

        serachview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String s) {

                // getParams reads search_word when Volley builds each body, so it must be set
                // before either request below is queued.
                search_word = s;

                ConnectivityManager cm =
                        (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // Without an active connected network, no request is sent, the offline panel shows
                // and the refresh spinner stops. mSwipeRefreshLayout is assigned later in
                // onCreateView, which returns before any query can be submitted.
                if (netInfo != null && netInfo.isConnected()) {
                    internet.setVisibility(View.GONE);
                    // The logging request runs on its own queue, independently of the results
                    // request; its response is only logged and its errors only printed.
                    search_text();
                // This listener already runs on the UI thread, and runOnUiThread runs the action
                // at once in that case, so Calljson starts here before submit returns.
                getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Calljson();
                        }
                    });

                } else {
                    internet.setVisibility(View.VISIBLE);
                    nodata.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing alone does nothing; results load only on submit.
                return true;
            }
        });









        top_btn = (FloatingActionButton) v.findViewById(R.id.flote_top);

            // The floating button jumps the grid back to its first cell.
            top_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerview.smoothScrollToPosition(0);
                }
            });




        // View type 0 is a video cell, view type 1 is an ad spanning two columns
        if (getResources().getBoolean(R.bool.isTablet)) {
            // Tablets get 4 columns and phones 2, so with video cells at 1 span and ad cells at 2,
            // an ad fills half a tablet row or a whole phone row.
            Gridmanager = new GridLayoutManager(getContext(), 4);
            Gridmanager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int item_type = -1;

                    try {
                        item_type = adapter.getItemViewType(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    switch (item_type) {
                        case 0:
                            return 1;
                        case 1:
                            return 2;
                        default:
                            return -1;
                    }
                }
            });
        } else {
            Gridmanager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
            Gridmanager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int item_type = -1;

                    try {
                        item_type = adapter.getItemViewType(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    switch (item_type) {
                        case 0:
                            return 1;
                        case 1:
                            return 2;
                        default:
                            return -1;
                    }
                }
            });
        }

        // The list is told that its own size doesn't change with its content, and up to 20
        // off-screen item views are kept for reuse.
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemViewCacheSize(20);
        recyclerview.setDrawingCacheEnabled(true);
        recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerview.setLayoutManager(Gridmanager);

        // RecyclerTouchListener turns a completed tap on a cell into onClick with that cell's
        // adapter position.
        recyclerview.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, final int postion) {
                try {
                    // Stored even for ad cells and before the range check, since the ad-close
                    // listeners read this field and not the tap's argument.
                    FragmentSearch_full.this.postion = postion;
                    // Ad cells are not clickable
                    if(videoList.get(postion).getViewtype()== 1){

                        return;

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

                // AppConstant.Interstitial_count is static, so taps on other screens that share it
                // count toward the same threshold. It is reset only when an ad is actually shown,
                // so with no ad loaded every later tap tries again.
                AppConstant.Interstitial_count++;

                // The ad appears on the first tap where the count exceeds Interstitial_fire. For
                // example, with Interstitial_fire at 3, the fourth counted tap shows an ad.
                if(AppConstant.Interstitial_count > AppConstant.Interstitial_fire)

                { if(mInterstitial_admob.isLoaded()){
                    // The count is reset before show; the video itself opens only from the ad's
                    // close callback, not from this branch.
                    AppConstant.Interstitial_count = 0;
                    mInterstitial_admob.show();
                }else  if(Interstitial.isAdLoaded()){

                    AppConstant.Interstitial_count = 0;
                    Interstitial.show();
                }else {
                // Past the threshold but with neither ad ready, the video opens at once.
                try {
                    Videolistmodel List_item = videoList.get(postion);


                    // The same four extras (url, thumbnail, name, id) are built in this block, in
                    // the under-threshold branch and in both ad-close listeners.
                    Intent mIntent = new Intent(getActivity(), Player_full.class);
                    mIntent.putExtra("ItemPositionurl", List_item.getVid_url());
                    mIntent.putExtra("Itembnr", List_item.getVid_thumb());
                    mIntent.putExtra("Itemname", List_item.getVid_name());
                    mIntent.putExtra("itemId", List_item.getId());
                    startActivity(mIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else

        {
            // At or below the threshold the video opens directly, with no ad check.
            try {
                Videolistmodel List_item = videoList.get(postion);


                Intent mIntent = new Intent(getActivity(), Player_full.class);
                mIntent.putExtra("ItemPositionurl", List_item.getVid_url());
                mIntent.putExtra("Itembnr", List_item.getVid_thumb());
                mIntent.putExtra("Itemname", List_item.getVid_name());
                mIntent.putExtra("itemId", List_item.getId());
                startActivity(mIntent);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    // Long presses are reported but ignored here.
    @Override
    public void onLongClick (View view,int
            position){

    }
}));

        // The top button shows only while scrolling down (dy above 0) and hides on any upward or
        // zero vertical scroll.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    top_btn.show();
                } else {
                    top_btn.hide();
                }
            }
        });

        scrollListener = new EndlessRecyclerViewScrollListener(Gridmanager) {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
            // A token of "0" means there are no more pages
            if (!responseToken.equalsIgnoreCase("0")) {

                // Same connectivity rule as on submit: offline shows the offline panel instead of
                // requesting a page.
                ConnectivityManager cm =
                        (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnected()) {
                    internet.setVisibility(View.GONE);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Loadmore();
                        }
                    });

                } else {

                    internet.setVisibility(View.VISIBLE);
                    nodata.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                }

            }

        }
    };

            recyclerview.addOnScrollListener(scrollListener);

// Setup refresh listener which triggers new data loading
            mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);
            // A pull empties the grid and resets the page token before reloading the first page.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {


                    mSwipeRefreshLayout.setRefreshing(true);
                    responseToken = "1";

                    videoList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // The endless listener is reset so it starts over with the emptied list.
                    scrollListener.resetState();

                    Calljson();

                }
            });


// Configure the refreshing colors
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                    R.color.colorPrimary,
                    R.color.colorPrimary,
                    R.color.colorPrimary);


            // Re-checks connectivity and, if online, reloads the first page for the current
            // search_word.
            btn_retry_internet.setOnClickListener(new View.OnClickListener()

    {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onClick (View view){

        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            internet.setVisibility(View.GONE);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Calljson();
                }
            });

        } else {
            internet.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
        }

    }
    });

            // Same as the other retry button, but it calls Calljson directly, which has the same
            // effect since a click handler already runs on the UI thread.
            btn_retry_nodata.setOnClickListener(new View.OnClickListener()

    {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onClick (View view){

        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            internet.setVisibility(View.GONE);

            // Runs even if no query was ever submitted, so search_word can still be null here.
            Calljson();


        } else {
            internet.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
        }

    }
    });


        return v;

}

    /**
     * Loads the first page. The list is emptied, any next-page request is cancelled and the token
     * reset to "1" before the request is built. On "success" equal to "true" the items are parsed,
     * merged with ads and bound; on any other value, a JSON error or a network error, the spinner
     * stops and the no-data panel shows.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void Calljson(){

        videoList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (loadmoreRequest != null) {
            loadmoreRequest.cancel();
            // Volley never calls the listeners of a cancelled request, so the cancelled Loadmore
            // can't hide this bar itself.
            progressBar.setVisibility(View.GONE);
        }
        responseToken = "1";
        mSwipeRefreshLayout.setRefreshing(true);
    StringRequest request = new StringRequest(Request.Method.POST, AppConstant.video_fire, new Response.Listener<String>() {
        @Override
        public void onResponse(String s) {

            try {
                JSONObject jobj = new JSONObject(s);

                if (jobj.getString("success").equals("true")) {
                    JSONArray jsonarray = jobj.getJSONArray("items");



                        // The token from this response is what the next Loadmore sends; without
                        // one, "0" stops further page loads.
                        if (jobj.has("nextPageToken")) {
                            responseToken = jobj.getString("nextPageToken");
                        } else {
                            responseToken = "0";
                        }



                    // The TypeToken keeps the generic list type for Gson, and the parsed array is
                    // turned back into text for it.
                    java.lang.reflect.Type type = new TypeToken<ArrayList<Videolistmodel>>() {}.getType();
                    List<Videolistmodel> posts_home = new Gson().fromJson(String.valueOf(jsonarray), type);
                    Utils.listAdWrapper(posts_home, videoList);
                    // Each first-page load builds a new adapter over videoList. Loadmore only
                    // notifies this adapter, so it relies on a Calljson success having set one.
                    adapter = new VideolistAdapter_full(getActivity(), videoList);
                    recyclerview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    mSwipeRefreshLayout.setRefreshing(false);
                    nodata.setVisibility(View.GONE);

                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                    nodata.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                // A body that is not JSON, or that lacks "success" or "items", ends up here and is
                // shown the same way as a server-side failure.
                mSwipeRefreshLayout.setRefreshing(false);
                nodata.setVisibility(View.VISIBLE);
            }
        }
    }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Network or HTTP errors also show the no-data panel; the list was already cleared
            // above, so the grid stays empty.
            mSwipeRefreshLayout.setRefreshing(false);
            nodata.setVisibility(View.VISIBLE);
        }
    }) {
        // Volley calls this when it builds the body, so the fields are read at send time; for this
        // request responseToken is the "1" set above.
        @Override
        protected Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("type", type);
            params.put("s", search_word);
            params.put("page", responseToken);
            return params;
        }

    };


        // A new queue is made for each request instead of a shared one.
        RequestQueue requestQueue;
    // API 16 to 19 get a stack with their own SSL socket factory
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
        HttpStack stack;
        try {
            // createSslSocketFactory returns null instead of throwing on its own failures; a null
            // factory leaves HurlStack on its default one, and the catch covers anything else
            // thrown while building the stack.
            stack = new HurlStack(null, createSslSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
            stack = new HurlStack();
            Log.d("Your Wrapper Class", "Could not create new stack for TLS v1.2");
        }
        requestQueue = Volley.newRequestQueue(getContext(),stack);
    } else {
         requestQueue = Volley.newRequestQueue(getContext());
    }

    // The request is not cached and the queue's cache is emptied, so the result comes from the
    // server each time.
    request.setShouldCache(false);
    requestQueue.getCache().clear();
    Utils.stopWhenFinished(requestQueue);
    requestQueue.add(request);


}


    /**
     * Builds a TLS context and wraps its socket factory in Tls12SocketFactory; it returns null if
     * the context can't be created or initialised.
     */
    private static SSLSocketFactory createSslSocketFactory() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the platform defaults.
            sslContext.init(null, null, new SecureRandom());
            return new Tls12SocketFactory(sslContext.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        return null;
    }






    /**
     * Loads the page named by responseToken and appends it to videoList. The progress bar shows
     * for the whole request and is hidden in each outcome; a failure leaves the list and the token
     * as they were, so the next scroll trigger asks for the same page again.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void Loadmore(){
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, AppConstant.video_fire, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jobj = new JSONObject(s);

                    if (jobj.getString("success").equals("true")) {
                        JSONArray jsonarray = jobj.getJSONArray("items");




                        // Same token rule as Calljson: once a response carries no nextPageToken,
                        // the "0" keeps onLoadMore from sending more requests.
                        if (jobj.has("nextPageToken")) {
                            responseToken = jobj.getString("nextPageToken");
                        } else {
                            responseToken = "0";
                        }

                        java.lang.reflect.Type type = new TypeToken<ArrayList<Videolistmodel>>() {}.getType();
                        List<Videolistmodel> posts_home = new Gson().fromJson(String.valueOf(jsonarray), type);
                        // New results are appended to the same videoList the adapter holds, so
                        // notifying is enough and scroll position is kept.
                        Utils.listAdWrapper(posts_home, videoList);

                        // adapter is set by the last successful Calljson.
                        adapter.notifyDataSetChanged();
                        mSwipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mSwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("type", type);
                params.put("s", search_word);
                params.put("page", responseToken);
                return params;
            }

        };


        RequestQueue requestQueue;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            HttpStack stack;
            try {
                stack = new HurlStack(null, createSslSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
                stack = new HurlStack();
                Log.d("Your Wrapper Class", "Could not create new stack for TLS v1.2");
            }
            requestQueue = Volley.newRequestQueue(getContext(),stack);
        } else {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        request.setShouldCache(false);
        requestQueue.getCache().clear();
        Utils.stopWhenFinished(requestQueue);
        // Stored before queueing, so a first-page load started at any point after this can cancel
        // it.
        loadmoreRequest = request;
        requestQueue.add(request);

    }




    /**
     * Sets the Facebook listener and starts loading. On dismissal it loads the next ad and then
     * opens the video at postion; the other callbacks do nothing, so a failed load just leaves
     * isAdLoaded false.
     */
    public void LoadIntertestial(){

        // set listeners for the Interstitial Ad
        Interstitial.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                try {
                    // The next ad is requested first so one may be ready by the time the threshold
                    // is passed again.
                    LoadIntertestial();
                    Videolistmodel List_item = videoList.get(postion);


                    Intent mIntent = new Intent(getActivity(), Player_full.class);
                    mIntent.putExtra("ItemPositionurl", List_item.getVid_url());
                    mIntent.putExtra("Itembnr",List_item.getVid_thumb());
                    mIntent.putExtra("Itemname", List_item.getVid_name());
                    mIntent.putExtra("itemId", List_item.getId());
                    startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onInterstitialDisplayed(Ad arg0) {

            }
        });

        // Load the interstitial ad
        Interstitial.loadAd();
    }





    /**
     * Same pattern for AdMob: set the listener, load, and on close reload and open the video at
     * postion.
     */
    public void LoadIntertestial_admob(){

        // set listeners for the Interstitial Ad
        mInterstitial_admob.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // Interstitial dismissed callback
                try {

                    // Reloading here keeps isLoaded true for a later tap, once the new ad finishes
                    // loading.
                    LoadIntertestial_admob();
                    Videolistmodel List_item = videoList.get(postion);


                    Intent mIntent = new Intent(getActivity(), Player_full.class);
                    mIntent.putExtra("ItemPositionurl", List_item.getVid_url());
                    mIntent.putExtra("Itembnr",List_item.getVid_thumb());
                    mIntent.putExtra("Itemname", List_item.getVid_name());
                    mIntent.putExtra("itemId", List_item.getId());
                    startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Ad error callback
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
                // Ad opened callback
            }

            @Override
            public void onAdLeftApplication() {
                // Ad left application callback
            }

            @Override
            public void onAdLoaded() {
                // Interstitial ad is loaded and ready to be displayed

            }
        });

        // Load the interstitial ad
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitial_admob.loadAd(adRequest);
    }







    /**
     * Posts the query as "text" to the search endpoint. The response body is ignored, and the
     * whole setup is inside a try so a failure here never stops the results request that follows.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void search_text(){


        try {

            StringRequest request = new StringRequest(Request.Method.POST, AppConstant.search_fire, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {

                    Log.d("viewsinsert", "onResponse: ");

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("text", search_word);
                    return params;
                }

            };
            RequestQueue requestQueue;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                HttpStack stack;
                try {
                    stack = new HurlStack(null, createSslSocketFactory());
                } catch (Exception e) {
                    e.printStackTrace();
                    stack = new HurlStack();
                    Log.d("Your Wrapper Class", "Could not create new stack for TLS v1.2");
                }
                requestQueue = Volley.newRequestQueue(getContext(),stack);
            } else {
                requestQueue = Volley.newRequestQueue(getContext());
            }

            request.setShouldCache(false);
            requestQueue.getCache().clear();
            Utils.stopWhenFinished(requestQueue);
            requestQueue.add(request);

        }catch (Exception e){
            e.printStackTrace();
        }
    }














    /**
     * Receives the cell view and its position: adapter position for clicks, layout position for
     * long presses.
     */
    public static interface ClickListener{

        public void onClick(View view,int postion);

        public void onLongClick(View view,int postion);

        }


        /**
         * Watches touches on the grid through a GestureDetector and reports taps and long presses
         * on the cell under the finger. It never intercepts, so scrolling and the cells' own touch
         * handling keep working.
         */
        public static class RecyclerTouchListener implements  RecyclerView.OnItemTouchListener {

            private GestureDetector gestureDetector;

            private  ClickListener clickListener;

            RecyclerTouchListener( Context context, final RecyclerView recycleView, final ClickListener clickListener) {

                this.clickListener = clickListener;

                // onSingleTapUp returning true is what makes onTouchEvent report a finished tap;
                // the other gesture methods keep their default false.
                gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {

                       return true;
                    }

                    // Long presses are found by their own coordinates, since the detector delivers
                    // them without going through onInterceptTouchEvent's check.
                    @Override
                    public void onLongPress(MotionEvent e){

                        View child = recycleView.findChildViewUnder(e.getX(),e.getY());

                        if(child != null && clickListener != null){

                            clickListener.onLongClick(child,recycleView.getChildPosition(child));

                        }

                    }

        });

    }


            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean arg0) {

            }


            @Override
            public void onTouchEvent(RecyclerView arg0, MotionEvent arg1) {

            }


            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {


                View child = rv.findChildViewUnder(e.getX(),e.getY());

                // The child and listener checks come first, so events outside any cell are never
                // passed to the detector.
                if(child != null && clickListener != null && gestureDetector.onTouchEvent(e)){

                    // getChildAdapterPosition can be RecyclerView.NO_POSITION (-1) for a view
                    // being removed; the caller's list lookups then throw and are caught there.
                    clickListener.onClick(child,rv.getChildAdapterPosition(child));

                }

                // Returning false leaves every event with the RecyclerView, so taps are observed
                // here without being consumed.
                return  false;
            }


}





}
