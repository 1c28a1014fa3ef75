/*
 * Runs a video search screen. Submitting a query logs the term to one endpoint and posts it, with
 * a page token, to a listing endpoint; the JSON reply fills videoList, which backs the
 * RecyclerView. Scrolling near the end fetches the next page, while swipe-to-refresh and the retry
 * buttons start again from page "1". responseToken is the shared paging state: "1" asks for the
 * first page, a server-sent nextPageToken asks for later ones, and "0" stops further loading. Row
 * taps build up a counter that decides when an interstitial ad is shown; the player opens right
 * away or after the ad closes.
 */
package full.screen.videostatus.videostatus;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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
import full.screen.videostatus.adapter.VideolistAdapter_videostatus;
import full.screen.videostatus.model.Videolistmodel;

import java.lang.reflect.Type;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSearch_videostatus extends Fragment {

    /**
     * The single list behind the adapter. Calljson clears and refills it, Loadmore appends to it,
     * and every adapter is built over this same instance, so notifyDataSetChanged shows changes
     * made in place. The tap handlers read from it by adapter position.
     */
    public ArrayList<Videolistmodel> videoList = new ArrayList<>();
    RecyclerView recyclerview;
    LinearLayoutManager layoutManager;

    LinearLayout internet,nodata;
    Button btn_retry_nodata;
    Button btn_retry_internet;
    VideolistAdapter_videostatus adapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * The last next-page request. A new first page cancels it, so an older page's rows never land
     * in the new list.
     */
    StringRequest loadmoreRequest;
    ProgressBar progressBar;

    /**
     * Sent as the "page" parameter. It is set to "1" in onCreateView before any request can run,
     * so the "null" text is never sent. onLoadMore compares it with "0" ignoring case.
     */
    String responseToken="null";

    SwipeRefreshLayout mSwipeRefreshLayout;
    private InterstitialAd Interstitial;
    private com.google.android.gms.ads.InterstitialAd mInterstitial_admob;

    SearchView serachview;
    /**
     * Stays null until the first query is submitted. It is read when a request is sent, as "s" for
     * listings and as "text" for the search log, so refresh and retry reuse the last submitted
     * term.
     */
    String search_word;
    /**
     * Sent as the "type" parameter: "search" here, "home", "popular" or "category" in the tabs and
     * screens built on this fragment.
     */
    String type = "search";
    FloatingActionButton top_btn;

    /**
     * Adapter position of the last counted tap. The ad close handlers read it to open that row
     * once the ad is gone, because show() returns before the ad is dismissed.
     */
    int postion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view;
        view = inflater.inflate(R.layout.fragment_search_videostatus,container,false);

        // Both ad objects must exist before the Load methods run, because those methods set
        // listeners on these fields. The try block keeps the view build going if ad loading
        // throws.
        Interstitial    = new InterstitialAd(getContext(), AppConstant.Interstitial_facebook);
        mInterstitial_admob = new com.google.android.gms.ads.InterstitialAd(getContext());
        mInterstitial_admob.setAdUnitId(AppConstant.Interstitial_admob);

        try {
            LoadIntertestial();
            LoadIntertestial_admob();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The first request from this view asks for page "1".
        responseToken = "1";
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclepopular);
        internet=(LinearLayout)view.findViewById(R.id.internet);
        nodata=(LinearLayout)view.findViewById(R.id.nodata);
        progressBar=(ProgressBar)view.findViewById(R.id.progress_bar);

        // Each field is bound to the id carrying the other name. The listener set on
        // btn_retry_internet below therefore runs for the retry_nodata view, and the reverse.
        btn_retry_nodata=(Button)view.findViewById(R.id.retry_internet);
        btn_retry_internet=(Button)view.findViewById(R.id.retry_nodata);
        progressBar.setVisibility(View.GONE);

        serachview=(SearchView)view.findViewById(R.id.SearchView);

        serachview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                search_word=s;

                // With a connection, the offline panel is hidden, the term is logged through
                // search_text, and the listing is fetched. Without one, the offline panel is
                // shown, the no-data panel is hidden, and the refresh spinner stops.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) FragmentSearch_videostatus.this.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    internet.setVisibility(View.GONE);
                    search_text();
                    // The submit callback already runs on the UI thread, and runOnUiThread runs
                    // the action at once in that case, so Calljson starts right after search_text
                    // queues its request.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Calljson();
                        }
                    });
                } else {
                    internet.setVisibility(View.VISIBLE);
                    nodata.setVisibility(View.GONE);
                    // mSwipeRefreshLayout is assigned further down in onCreateView, but this
                    // callback can only fire after the view has been returned, so the field is set
                    // by then.
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing alone starts no request; only a submit searches.
                return true;
            }
        });

        top_btn=(FloatingActionButton)view.findViewById(R.id.flote_top);
        top_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerview.smoothScrollToPosition(0);
            }
        });


        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemViewCacheSize(20);
        recyclerview.setDrawingCacheEnabled(true);
        recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerview.setLayoutManager(layoutManager);
        // Taps are found by the RecyclerTouchListener below, which passes the child's adapter
        // position.
        recyclerview.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerview,new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                try {
                    // The position is stored before any check, so the ad close handlers later open
                    // this row. Rows whose view type is 1 return here and do not count toward an
                    // ad. If the position is out of range, the exception is only printed and the
                    // tap goes on to the counter, where the later get throws again inside its own
                    // try.
                    postion=position;
                    if(videoList.get(position).getViewtype()==1){
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The counter is a static field in AppConstant, so taps build it up together with
                // any other code that uses it. When Interstitial_fire is 3, the fourth counted tap
                // is the first to try an ad.
                AppConstant.Interstitial_count++;
                // AdMob is tried before the Facebook ad. The counter is reset only when an ad is
                // actually shown. If neither ad has loaded, the player opens and the counter keeps
                // its value, so the next counted tap tries again.
                if (AppConstant.Interstitial_count > AppConstant.Interstitial_fire) {
                    if(mInterstitial_admob.isLoaded()){
                        AppConstant.Interstitial_count = 0;
                        // The player is not started here. The AdMob onAdClosed handler starts it
                        // for postion.
                        mInterstitial_admob.show();
                    } else if(Interstitial.isAdLoaded()){
                        AppConstant.Interstitial_count = 0;
                        Interstitial.show();
                    }else{
                        try {
                            // The row's url, thumbnail, name and id go to the player under these
                            // four keys. The same keys are used in the plain-tap branch and in
                            // both ad close handlers.
                            Videolistmodel videolistmodel = videoList.get(position);
                            Intent intent = new Intent(getActivity(), Player_videostatus.class);
                            intent.putExtra("ItemPositionurl", videolistmodel.getVid_url());
                            intent.putExtra("Itembnr", videolistmodel.getVid_thumb());
                            intent.putExtra("Itemname",videolistmodel.getVid_name());
                            intent.putExtra("itemId",videolistmodel.getId());
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        Videolistmodel videolistmodel = videoList.get(position);
                        Intent intent = new Intent(getActivity(), Player_videostatus.class);
                        intent.putExtra("ItemPositionurl", videolistmodel.getVid_url());
                        intent.putExtra("Itembnr", videolistmodel.getVid_thumb());
                        intent.putExtra("Itemname",videolistmodel.getVid_name());
                        intent.putExtra("itemId",videolistmodel.getId());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));


        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The jump-to-top button shows while content moves down and hides on any upward or
                // zero vertical move.
                if (dy > 0) {
                    top_btn.show();
                } else {
                    top_btn.hide();
                }
            }
        });


        // Fires when the list nears its end. A token of "0" means the last reply had no
        // nextPageToken, so nothing more is fetched.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!responseToken.equalsIgnoreCase("0")) {
                    NetworkInfo netInfo = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    if (netInfo != null && netInfo.isConnected()) {
                        internet.setVisibility(View.GONE);
                        getActivity().runOnUiThread(new Runnable() {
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


        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        // Refresh restarts paging. The token goes back to "1", the list is emptied, the adapter is
        // told so the emptied list shows at once, and the scroll listener is reset before Calljson
        // fetches page one again.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);

                responseToken ="1";
                videoList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                scrollListener.resetState();

                Calljson();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);


        btn_retry_internet.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                NetworkInfo activeNetworkInfoInt = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetworkInfoInt != null && activeNetworkInfoInt.isConnected()) {
                    internet.setVisibility(View.GONE);
                    getActivity().runOnUiThread(new Runnable() {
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


        // Works like the other retry button, but calls Calljson directly. Click callbacks run on
        // the UI thread, so the effect is the same.
        btn_retry_nodata.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                NetworkInfo activeNetworkInfoInt = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetworkInfoInt != null && activeNetworkInfoInt.isConnected()) {
                    internet.setVisibility(View.GONE);
                    Calljson();
                } else {
                    internet.setVisibility(View.VISIBLE);
                    nodata.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        return view;
    }


    /**
     * Loads the first page of results and replaces everything shown. It empties the list, cancels
     * any pending next-page request along with its spinner, resets the token to "1", and posts
     * type, s and page. On success it builds a new adapter over videoList. A reply whose success
     * is not "true", a JSON error, or a network error stops the spinner and shows the no-data
     * panel.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void Calljson() {
        videoList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Cancelling stops the old page's rows from being added to the list just cleared. The
        // bottom spinner is hidden here because a cancelled request's listeners never run.
        if (loadmoreRequest != null) {
            loadmoreRequest.cancel();
            progressBar.setVisibility(View.GONE);
        }
        responseToken ="1";
        mSwipeRefreshLayout.setRefreshing(true);
        // Volley calls getParams when the request is sent, so "page" and "s" carry the field
        // values at that moment. Here page is "1", set just above.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConstant.video_videostatus_fire, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    String value = jsonObj.getString("success");
                    if (value.equals("true")) {
                        JSONArray getArry = jsonObj.getJSONArray("items");

                        // Example: a reply with nextPageToken "2" makes the next Loadmore send
                        // page=2. A reply without the key sets "0", and onLoadMore then stops
                        // asking.
                        if(jsonObj.has("nextPageToken")){
                            responseToken =jsonObj.getString("nextPageToken");
                        } else {
                            responseToken = "0";
                        }
                        Type listType = new TypeToken<ArrayList<Videolistmodel>>() {}.getType();
                        // The JSONArray is turned back into text so Gson can map it onto
                        // Videolistmodel. Utils.listAdWrapper then adds the parsed rows to
                        // videoList.
                        Utils.listAdWrapper(new Gson().fromJson(String.valueOf(getArry), listType),videoList);

                        // A new adapter is set for each first page. Loadmore only notifies
                        // whichever adapter is current, so Loadmore needs a first page to have
                        // loaded successfully.
                        adapter = new VideolistAdapter_videostatus(getActivity(),videoList);
                        recyclerview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        mSwipeRefreshLayout.setRefreshing(false);
                        nodata.setVisibility(View.GONE);

                    } else {
                        // A success value other than "true" is treated as no results. A missing
                        // "success" or "items" key throws JSONException, which is handled the same
                        // way below.
                        mSwipeRefreshLayout.setRefreshing(false);
                        nodata.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    nodata.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mSwipeRefreshLayout.setRefreshing(false);
                nodata.setVisibility(View.VISIBLE);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("type",type);
                params.put("s",search_word);
                params.put("page",responseToken);
                return params;
            }
        };

        RequestQueue requestQueue;
        // API levels 16 to 19 get a HurlStack built with the factory from createSslSocketFactory.
        // If building it throws, a default HurlStack is used and the request still goes out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            HurlStack hurlStack = null;
            try {
                hurlStack = new HurlStack(null, createSslSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("Your Wrapper Class", "Could not create new stack for TLS v1.2");
                hurlStack = new HurlStack();
            }
            requestQueue = Volley.newRequestQueue(getContext(), (HttpStack) hurlStack);
        } else {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        // A new queue is built for each call. Caching is turned off on the request and the queue's
        // cache is emptied, so each page comes from the server.
        stringRequest.setShouldCache(false);
        requestQueue.getCache().clear();
        Utils.stopWhenFinished(requestQueue);
        requestQueue.add(stringRequest);
    }

    /**
     * Builds a "TLS" SSLContext with the default key and trust managers, passing null for both,
     * and a fresh SecureRandom. It then wraps the context's socket factory in Tls12SocketFactory.
     * If either checked exception is thrown, the trace is printed and null is returned.
     */
    private static SSLSocketFactory createSslSocketFactory() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");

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
     * Fetches the page named by responseToken and appends it to videoList, keeping rows already
     * shown. The bottom spinner shows while the request is pending. Success, failure and error all
     * hide the spinner and stop any refresh animation. It does not check for "0" itself;
     * onLoadMore does.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void Loadmore() {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConstant.video_videostatus_fire, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    String value = jsonObj.getString("success");
                    if (value.equals("true")) {
                        JSONArray getArry = jsonObj.getJSONArray("items");
                        // Only a successful reply moves the token. On failure it stays as it was,
                        // so a later Loadmore asks for the same page again.
                        if(jsonObj.has("nextPageToken")){
                            responseToken =jsonObj.getString("nextPageToken");
                        } else {
                            responseToken = "0";
                        }
                        Type listType = new TypeToken<ArrayList<Videolistmodel>>() {}.getType();
                        Utils.listAdWrapper(new Gson().fromJson(String.valueOf(getArry), listType),videoList);

                        // Uses the adapter made by Calljson. The appended rows are in the same
                        // list object, so a notify is enough.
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
            public void onErrorResponse(VolleyError error) {
                mSwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("type",type);
                params.put("s",search_word);
                params.put("page",responseToken);
                return params;
            }
        };

        RequestQueue requestQueue;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            HurlStack hurlStack = null;
            try {
                hurlStack = new HurlStack(null, createSslSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("Your Wrapper Class", "Could not create new stack for TLS v1.2");
                hurlStack = new HurlStack();
            }
            requestQueue = Volley.newRequestQueue(getContext(), (HttpStack) hurlStack);
        } else {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        stringRequest.setShouldCache(false);
        requestQueue.getCache().clear();
        Utils.stopWhenFinished(requestQueue);
        // Stored before it is queued, so a Calljson started afterwards can cancel it even while it
        // is still waiting in the queue.
        loadmoreRequest = stringRequest;
        requestQueue.add(stringRequest);

    }

    /**
     * Turns raw touches on the list into row clicks through a GestureDetector. onSingleTapUp
     * returns true, so the detector reports a completed single tap and onInterceptTouchEvent then
     * calls onClick. onLongPress calls onLongClick directly from the detector.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private FragmentSearch_videostatus.ClickListener clickListener;

        RecyclerTouchListener(Context context, final RecyclerView recyclerView, final FragmentSearch_videostatus.ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The row is found from the press coordinates, because the detector reports
                    // only the motion event.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        //This method will render when we touch in recycleList and we will check when user one tap or long tap
        //If one tap perform onClick and if longclick perform onLongClick in ClickLister
        //onLongClick is not implemented in our application
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Because of short-circuit evaluation, the detector sees only events that land on a
            // row and only while a listener is set.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false leaves the event with the RecyclerView and its children, so
            // scrolling and row widgets still work after a tap is reported.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
    /**
     * Callback for RecyclerTouchListener. onClick gets the tapped row view with its adapter
     * position; onLongClick gets the pressed row with its child position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }


    /**
     * Sets the Facebook interstitial listener and starts loading an ad. Only dismissal has
     * behavior: it loads the next ad, then opens the player for the row at postion.
     */
    public void LoadIntertestial() {

        Interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                try {
                    // The next ad is requested first, so one can be ready by the time the counter
                    // reaches its threshold again. Any exception, for example a stale position
                    // after the list changed, is printed and the player is not opened.
                    LoadIntertestial();
                    Videolistmodel videolistmodel = videoList.get(postion);
                    Intent intent = new Intent(getActivity(), Player_videostatus.class);
                    intent.putExtra("ItemPositionurl", videolistmodel.getVid_url());
                    intent.putExtra("Itembnr", videolistmodel.getVid_thumb());
                    intent.putExtra("Itemname",videolistmodel.getVid_name());
                    intent.putExtra("itemId",videolistmodel.getId());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        Interstitial.loadAd();
    }

    /**
     * AdMob version of the Facebook interstitial setup above. Closing the ad loads a new one and
     * opens the row at postion with the same extras. Other events are ignored, so a failed load
     * just leaves isLoaded false for the tap handler.
     */
    public void LoadIntertestial_admob() {


        mInterstitial_admob.setAdListener(new AdListener() {
                                              @Override
                                              public void onAdClosed() {
                                                  try {
                                                      LoadIntertestial_admob();
                                                      Videolistmodel videolistmodel = videoList.get(postion);
                                                      Intent intent = new Intent(getActivity(), Player_videostatus.class);
                                                      intent.putExtra("ItemPositionurl", videolistmodel.getVid_url());
                                                      intent.putExtra("Itembnr", videolistmodel.getVid_thumb());
                                                      intent.putExtra("Itemname",videolistmodel.getVid_name());
                                                      intent.putExtra("itemId",videolistmodel.getId());
                                                      startActivity(intent);
                                                  } catch (Exception e) {
                                                      e.printStackTrace();
                                                  }
                                              }
                                              @Override
                                              public void onAdOpened() {
                                              }

                                              @Override
                                              public void onAdFailedToLoad(int i) {
                                              }

                                              @Override
                                              public void onAdLeftApplication() {
                                              }

                                              @Override
                                              public void onAdLoaded() {
                                              }
                                          }
        );

        // A plain request with no targeting options.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitial_admob.loadAd(adRequest);
    }

    /**
     * Posts the submitted term as "text" to the search endpoint. The reply is only logged, and
     * errors are only printed. It has no effect on the list. It uses its own queue, separate from
     * the one Calljson builds, so the two requests may finish in either order.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void search_text() {

        try {

            StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConstant.search_fire,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("viewsinsert", "onResponse: ");
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    error.printStackTrace();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<String, String>();

                    // search_word is already set by the submit handler before this runs, and it is
                    // read again when Volley sends the request.
                    parameters.put("text", search_word);

                    return parameters;
                }
            };

            RequestQueue requestQueue;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                HurlStack hurlStack = null;
                try {
                    hurlStack = new HurlStack(null, createSslSocketFactory());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("Your Wrapper Class", "Could not create new stack for TLS v1.2");
                    hurlStack = new HurlStack();
                }
                requestQueue = Volley.newRequestQueue(getContext(), (HttpStack) hurlStack);
            } else {
                requestQueue = Volley.newRequestQueue(getContext());
            }

            stringRequest.setShouldCache(false);
            requestQueue.getCache().clear();
            Utils.stopWhenFinished(requestQueue);
            // Exceptions while building or queueing the request are caught below, so a failed log
            // never stops the listing fetch that follows.
            requestQueue.add(stringRequest);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
