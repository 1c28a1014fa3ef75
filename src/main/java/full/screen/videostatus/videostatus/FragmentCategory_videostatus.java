/*
 * Shows a horizontal row of languages and a two-column grid of categories, both filled from one
 * POST request, and opens a category screen with the tapped item's id and name. onCreateView
 * builds the views and checks connectivity, then either rebinds lists kept in static fields or
 * calls Calljson, whose Volley callbacks parse the response, refill the shared lists and attach
 * fresh adapters. The internet layout, the nodata layout and the progress bar are switched by
 * these callbacks and by two retry buttons that repeat the connectivity check.
 * RecyclerTouchListener turns taps and long presses on either list into ClickListener calls with
 * the touched child and its position.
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
import android.support.v4.app.Fragment;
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import full.screen.videostatus.AppConstant;
import full.screen.videostatus.R;
import full.screen.videostatus.Tls12SocketFactory;
import full.screen.videostatus.Utils;
import full.screen.videostatus.adapter.CategoryAdapter;
import full.screen.videostatus.adapter.LanguageAdapter;
import full.screen.videostatus.model.Categorymodel;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance binds its own views and adapters, but the data lives in the static lists below, so
 * every instance and subclass sees the last load's results.
 */
public class FragmentCategory_videostatus extends Fragment {
    /**
     * Filled only by Calljson, which clears it first; the horizontal list's click handler indexes
     * into it with the tapped position.
     */
    public static ArrayList<Categorymodel> language_array = new ArrayList<>();
    /**
     * Filled only by Calljson, which clears it first; the grid's click handler indexes into it
     * with the tapped position.
     */
    public static ArrayList<Categorymodel> category_array = new ArrayList<>();
    RecyclerView recyclerview_langauge;
    RecyclerView recyclerview_category;
    GridLayoutManager Gridmanager;
    LanguageAdapter adapter_language;
    CategoryAdapter adapter_category;
    /**
     * The screen a tapped language or category opens; FragmentCategory_full sets its own.
     */
    protected Class<?> categoryActivity = CategoryActivity_videostatus.class;
    /**
     * Holds the last tapped position; each click handler sets it just before reading its list, so
     * it carries no meaning between taps.
     */
    int positions;
    /**
     * internet is shown when no connected network is found, nodata when a load fails or the
     * response is not successful; every path that calls Calljson hides internet first.
     */
    LinearLayout nodata, internet;
    Button btn_retry_nodata, btn_retry_internet;
    /**
     * Shown at the start of Calljson and hidden by each failure path and by the category block's
     * success path.
     */
    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);
        internet = rootView.findViewById(R.id.internet);
        nodata = rootView.findViewById(R.id.nodata);
        btn_retry_nodata = rootView.findViewById(R.id.retry_internet);
        btn_retry_internet = rootView.findViewById(R.id.retry_nodata);

        progressBar = rootView.findViewById(R.id.progress_bar);
        // Hidden until Calljson starts a request.
        progressBar.setVisibility(View.GONE);

        recyclerview_category = rootView.findViewById(R.id.recyclecategory);
        Gridmanager = new GridLayoutManager(getContext(), 2);
        recyclerview_category.setLayoutManager(Gridmanager);

        // Taps reach this callback through RecyclerTouchListener, which passes the adapter
        // position of the child under the finger.
        recyclerview_category.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerview_category, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    // If the position is outside category_array, for example -1 for a child with
                    // no adapter position, get throws and the catch only prints the trace, so the
                    // tap does nothing.
                    positions = position;
                    // The position comes from the grid, which shows category_array. The extras
                    // "Itemid" and "Itemname" are read by key in the category screen.
                    Categorymodel categorymodel = category_array.get(positions);
                    Intent in1 = new Intent(getActivity(), categoryActivity);
                    in1.putExtra("Itemid", categorymodel.getId());
                    in1.putExtra("Itemname", categorymodel.getcat_name());
                    startActivity(in1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        recyclerview_langauge = rootView.findViewById(R.id.recyclelanguage);
        // Horizontal and not reversed, so languages scroll sideways in adapter order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerview_langauge.setLayoutManager(layoutManager);

        recyclerview_langauge.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerview_langauge, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    positions = position;
                    // Same steps as the grid handler, but the index is into language_array, which
                    // this horizontal list shows.
                    Categorymodel categorymodel = language_array.get(positions);
                    Intent in1 = new Intent(getActivity(), categoryActivity);
                    in1.putExtra("Itemid", categorymodel.getId());
                    in1.putExtra("Itemname", categorymodel.getcat_name());
                    startActivity(in1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        btn_retry_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActiveNetworkInfo returns null when there is no default network; null and a
                // network that is not connected are both treated as offline.
                ConnectivityManager check = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = check.getActiveNetworkInfo();
                if (info == null || !info.isConnected()) {
                    internet.setVisibility(View.VISIBLE);
                    nodata.setVisibility(View.GONE);
                } else {
                    internet.setVisibility(View.GONE);
                    // A click already runs on the UI thread, so runOnUiThread runs Calljson at
                    // once rather than posting it.
                    getActivity().runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            Calljson();
                        }
                    });
                }
            }
        });

        btn_retry_nodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same check and reload as the other retry button.
                ConnectivityManager check = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = check.getActiveNetworkInfo();
                if (info == null || !info.isConnected()) {
                    internet.setVisibility(View.VISIBLE);
                    nodata.setVisibility(View.GONE);
                } else {
                    internet.setVisibility(View.GONE);
                    getActivity().runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            Calljson();
                        }
                    });
                }
            }
        });
        // With nested scrolling off, the grid stops dispatching nested scroll events to its
        // parent.
        recyclerview_category.setNestedScrollingEnabled(false);

        // The first load follows the same rule as the retry buttons: offline shows internet and
        // sends nothing.
        ConnectivityManager check = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = check.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            internet.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
        } else {
            internet.setVisibility(View.GONE);
            // The lists are static, so data loaded by an earlier instance of this fragment is
            // reused and no request is sent. Both lists must hold data to skip the request, so a
            // load that filled only one asks again.
            if (!category_array.isEmpty() && !language_array.isEmpty())
            {
                // New adapters are built each time the view is created, since the RecyclerViews
                // are new even when the data is not.
                adapter_category = new CategoryAdapter(getContext(), category_array);
                recyclerview_category.setAdapter(adapter_category);
                adapter_category.notifyDataSetChanged();


                adapter_language = new LanguageAdapter(getContext(), language_array);
                recyclerview_langauge.setAdapter(adapter_language);
                adapter_language.notifyDataSetChanged();

            }else
            {
                // onCreateView runs on the UI thread, so this executes Calljson immediately and
                // the request is queued before the view is returned.
                getActivity().runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        Calljson();
                    }
                });

            }
        }
        return rootView;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void Calljson() {
        // Stays visible until a response or error arrives; on success it is hidden only after the
        // category block finishes.
        progressBar.setVisibility(View.VISIBLE);
        // The response is expected to be JSON with a "success" flag plus "language" and "category"
        // arrays.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConstant.category_fire,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject mainJson = new JSONObject(response);
                            // getString coerces non-string values, so both true and "true" pass;
                            // any other value shows nodata, and a missing key throws and lands in
                            // the outer catch, which also shows nodata.
                            if(mainJson.getString("success").equals("true"))
                            {
                                try
                                {
                                    // The two arrays are parsed in separate try blocks, so a
                                    // failure in the language section shows nodata but the
                                    // category block still runs and, if it succeeds, hides nodata
                                    // again.
                                    JSONArray languages = mainJson.getJSONArray("language");
                                    // Both sections' tabs share these lists and may both have asked,
                                    // so each answer replaces what an earlier one put there.
                                    language_array.clear();

                                    // Every key read below must exist: a missing field throws
                                    // JSONException, which stops the loop and leaves the entries
                                    // added so far in the cleared list. getInt also accepts
                                    // numbers sent as strings, so "7" gives 7.
                                    for (int i = 0; i < languages.length(); i++) {
                                        JSONObject temp = languages.getJSONObject(i);
                                        int language_id = temp.getInt("id");
                                        String language_name = temp.getString("cat_name");
                                        String language_type = temp.getString("cat_type");
                                        String language_image = temp.getString("cat_image");
                                        String cat_tags = temp.getString("cat_tags");


                                        Categorymodel categorymodel = new Categorymodel();
                                        categorymodel.setid(language_id);
                                        categorymodel.setcat_name(language_name);
                                        categorymodel.setcat_type(language_type);
                                        categorymodel.setcat_image(language_image);
                                        categorymodel.setcat_tags(cat_tags);

                                        language_array.add(categorymodel);
                                    }
                                    // The progress bar stays on here; only the category block
                                    // hides it on success.
                                    adapter_language = new LanguageAdapter(getContext(), language_array);
                                    recyclerview_langauge.setAdapter(adapter_language);
                                    adapter_language.notifyDataSetChanged();
                                    nodata.setVisibility(View.GONE);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    progressBar.setVisibility(View.GONE);
                                    nodata.setVisibility(View.VISIBLE);

                                }
                                try {
                                // A missing "category" key throws before the clear, so
                                // category_array keeps its earlier contents; a failure inside the
                                // loop leaves it partly filled.
                                JSONArray categories = mainJson.getJSONArray("category");
                                category_array.clear();

                                for (int j = 0; j < categories.length(); j++) {
                                    JSONObject temp = categories.getJSONObject(j);
                                    int category_id = temp.getInt("id");
                                    String category_name = temp.getString("cat_name");
                                    String category_type = temp.getString("cat_type");
                                    String category_image = temp.getString("cat_image");
                                    String cat_tags = temp.getString("cat_tags");

                                    Categorymodel categorymodel = new Categorymodel();
                                    categorymodel.setid(category_id);
                                    categorymodel.setcat_name(category_name);
                                    categorymodel.setcat_type(category_type);
                                    categorymodel.setcat_image(category_image);
                                    categorymodel.setcat_tags(cat_tags);
                                    category_array.add(categorymodel);
                                }

                                // Hiding the progress bar here ends the load on the success path,
                                // since the language block never hides it when it succeeds.
                                adapter_category = new CategoryAdapter(getContext(), category_array);
                                recyclerview_category.setAdapter(adapter_category);
                                adapter_category.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);
                                nodata.setVisibility(View.GONE);

                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                    progressBar.setVisibility(View.GONE);
                                    nodata.setVisibility(View.VISIBLE);

                                }
                            }else
                            {
                                // A success flag other than true, such as false, ends the load
                                // with nodata and leaves both lists as they were.
                                progressBar.setVisibility(View.GONE);
                                nodata.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            nodata.setVisibility(View.VISIBLE);

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Volley reports network failures and error statuses here; the lists keep
                        // their previous contents.
                        progressBar.setVisibility(View.GONE);
                        volleyError.printStackTrace();
                        nodata.setVisibility(View.VISIBLE);
                    }
                }) {
        };

        // A new queue is built on each call, so every load, including each retry, gets its own
        // queue.
        RequestQueue requestQueue;

        // Devices on API 16 - API 19 use a custom SSL socket factory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            HurlStack hurlStack = null;
            try {
                // If createSslSocketFactory returns null rather than throwing, that null is passed
                // to HurlStack without reaching the catch.
                hurlStack = new HurlStack(null, createSslSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("Your Wrapper Class", "Could not create new stack for TLS v1.2");
                hurlStack = new HurlStack();
            }
            // The cast picks the HttpStack overload of newRequestQueue.
            requestQueue = Volley.newRequestQueue(getContext(), (HttpStack) hurlStack);

        } else {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        // Caching is turned off for this request and the new queue's cache is cleared, so each
        // load goes to the server instead of reusing a stored response.
        stringRequest.setShouldCache(false);
        requestQueue.getCache().clear();
        // The queue is handed to Utils.stopWhenFinished before the request is added.
        Utils.stopWhenFinished(requestQueue);
        requestQueue.add(stringRequest);
    }

    // This is for Devices API 16 - API 19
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
     * Callbacks the touch listener uses: onClick for a completed tap and onLongClick for a long
     * press, each with the child view and its position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Watches touches without consuming them: events go to a GestureDetector, and
     * onInterceptTouchEvent always returns false, so the RecyclerView keeps scrolling and its
     * children still get their own touches.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        RecyclerTouchListener(Context context, final RecyclerView recycleView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // onSingleTapUp returning true makes gestureDetector.onTouchEvent return true at the
            // end of a tap; the other inherited callbacks return false, so scrolls, flings and
            // long presses do not count as clicks.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses come from the detector's own callback, not from
                    // onInterceptTouchEvent, so the child is looked up again from the press
                    // location.
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recycleView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector is only fed when a child lies under the point, because the checks
            // short-circuit, so touches on empty space never reach it.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                // getChildAdapterPosition can be -1 (RecyclerView.NO_POSITION) when the child has
                // no adapter position; the click handlers catch the exception that index causes.
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            return false;
        }

        /**
         * Left empty because onInterceptTouchEvent never returns true, so RecyclerView never
         * routes events here.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowintercept) {
        }
    }
}
