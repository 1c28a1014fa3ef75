/*
 * Splash screen that loads the server endpoint URLs into AppConstant and then hands over to
 * startactivity. On the first run it reads the Firebase "url" node once and copies each child into
 * the "full.screen.videostatus" preferences. It then fills AppConstant from those preferences,
 * posts the stored token to the token endpoint and starts the next screen. On later runs it takes
 * the endpoints from preferences, and goes back to Firebase only when all of the checked endpoints
 * are null. Both Firebase callbacks and the cached path end in start().
 */
package full.screen.videostatus;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import full.screen.videostatus.videostatus.database_storeid_videostatus;
import full.screen.videostatus.videostatusfull.database_storeid_full;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class splashscreen extends AppCompatActivity {
    /**
     * Read from the "token_new" preference; getParams uses this field when Volley builds the POST
     * body.
     */
    String token_new;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        // Turns off Volley's verbose debug logging.
        VolleyLog.DEBUG = false;
        // setStatusBarColor exists only from API 21, hence the check; the layout flags let the
        // splash draw under the transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // deleteall runs on both stored-id helpers every time the splash is created, before any
        // branch is chosen.
        new database_storeid_full(getApplicationContext()).deleteall();
        new database_storeid_videostatus(getApplicationContext()).deleteall();

        prefs = getSharedPreferences("full.screen.videostatus", MODE_PRIVATE);

        // A missing key reads as true, so a fresh install takes this Firebase branch. The flag
        // becomes false only inside onDataChange.
        if (prefs.getBoolean("secondapp", true)) {


            FirebaseDatabase.getInstance().getReference().child("url").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {

                    SharedPreferences.Editor editor=getSharedPreferences("full.screen.videostatus",MODE_PRIVATE).edit();
                    for (DataSnapshot ds : snapshot.getChildren()) {

                        // Each child of "url" is stored under its own key. A child whose value is
                        // not a String makes this cast throw, which ends the callback before
                        // start() is reached.
                        editor.putString(ds.getKey(),(String) ds.getValue());


                    }
                    editor.apply();
                    // Reading back through prefs works right after apply. apply updates the
                    // in-memory preferences at once, and getSharedPreferences returns the same
                    // instance for this file name.
                    AppConstant.download_fire=prefs.getString("download_fire",null);
                    AppConstant.video_fire=prefs.getString("video_fire",null);
                    AppConstant.token_fire=prefs.getString("token_fire",null);
                    AppConstant.report_fire=prefs.getString("report_fire",null);
                    AppConstant.category_fire=prefs.getString("category_fire",null);
                    AppConstant.views_fire=prefs.getString("views_fire",null);
                    AppConstant.search_fire=prefs.getString("search_fire",null);
                    AppConstant.video_videostatus_fire=prefs.getString("video_videostatus_fire",null);
                    AppConstant.download_videostatus_fire=prefs.getString("download_videostatus_fire",null);


                    //token

                    token_new=prefs.getString("token_new",null);
                    // Set only after a successful read, so a cancelled read leaves the flag true
                    // and the next launch tries Firebase again.
                    prefs.edit().putBoolean("secondapp",false).apply();
                    // Both listeners are empty: the reply or error of the token post has no effect
                    // on the flow.
                    StringRequest request = new StringRequest(Request.Method.POST, AppConstant.token_fire, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("token", token_new);
                            return params;
                        }
                    };

                    RequestQueue requestQueue;
                    // API 16 to 19 get a HurlStack built on the custom socket factory; if building
                    // it throws, the catch falls back to a default HurlStack.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                        HttpStack stack = null;
                        try {
                            stack = new HurlStack(null, createSslSocketFactory());
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("Your Wrapper Class", "Could not create new stack for TLS v1.2");
                            stack = new HurlStack();
                        }

                        requestQueue = Volley.newRequestQueue(getApplicationContext(), stack);
                    } else {
                        requestQueue = Volley.newRequestQueue(getApplicationContext());
                    }
                    // Caching is off for this request, and the queue's cache is emptied before the
                    // request is added.
                    request.setShouldCache(false);
                    requestQueue.getCache().clear();
                    Utils.stopWhenFinished(requestQueue);
                    requestQueue.add(request);
                    // start() runs right after enqueueing, without waiting for the server's reply.
                    start();

                }
                @Override
                 public void onCancelled(@NonNull DatabaseError error) {
                    start();

                }
            });
            // The listener above opens startactivity; the read below is for later runs only.
            return;

        }



        else {

            AppConstant.download_fire=prefs.getString("download_fire",null);
            AppConstant.video_fire=prefs.getString("video_fire",null);
            AppConstant.token_fire=prefs.getString("token_fire",null);
            AppConstant.report_fire=prefs.getString("report_fire",null);
            AppConstant.category_fire=prefs.getString("category_fire",null);
            AppConstant.views_fire=prefs.getString("views_fire",null);
            AppConstant.search_fire=prefs.getString("search_fire",null);
            AppConstant.video_videostatus_fire=prefs.getString("video_videostatus_fire",null);
            AppConstant.download_videostatus_fire=prefs.getString("download_videostatus_fire",null);

        }

        // token_fire is not part of this test, so the re-read happens only when all eight other
        // endpoints are null, for example when the "url" node held none of those keys.
        if (AppConstant.video_fire == null && AppConstant.download_fire == null
                &&AppConstant.report_fire==null&&AppConstant.category_fire==null&&
                AppConstant.views_fire==null&&AppConstant.search_fire==null&&AppConstant.video_videostatus_fire==null
                &&AppConstant.download_videostatus_fire==null)
        {


            // This re-read saves and loads the endpoints the same way as the first-run branch, but
            // sends no token request.
            FirebaseDatabase.getInstance().getReference().child("url").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {

                    SharedPreferences.Editor editor=getSharedPreferences("full.screen.videostatus",MODE_PRIVATE).edit();
                    for (DataSnapshot ds : snapshot.getChildren()) {

                        editor.putString(ds.getKey(),(String) ds.getValue());


                    }
                    editor.apply();
                    AppConstant.download_fire=prefs.getString("download_fire",null);
                    AppConstant.video_fire=prefs.getString("video_fire",null);
                    AppConstant.token_fire=prefs.getString("token_fire",null);
                    AppConstant.report_fire=prefs.getString("report_fire",null);
                    AppConstant.category_fire=prefs.getString("category_fire",null);
                    AppConstant.views_fire=prefs.getString("views_fire",null);
                    AppConstant.search_fire=prefs.getString("search_fire",null);
                    AppConstant.video_videostatus_fire=prefs.getString("video_videostatus_fire",null);
                    AppConstant.download_videostatus_fire=prefs.getString("download_videostatus_fire",null);


                    //token

                    token_new=prefs.getString("token_new",null);
                    prefs.edit().putBoolean("secondapp",false).apply();
                    start();

                }
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    start();

                }
            });

        }


        else {

            AppConstant.download_fire=prefs.getString("download_fire",null);
            AppConstant.video_fire=prefs.getString("video_fire",null);
            AppConstant.token_fire=prefs.getString("token_fire",null);
            AppConstant.report_fire=prefs.getString("report_fire",null);
            AppConstant.category_fire=prefs.getString("category_fire",null);
            AppConstant.views_fire=prefs.getString("views_fire",null);
            AppConstant.search_fire=prefs.getString("search_fire",null);
            AppConstant.video_videostatus_fire=prefs.getString("video_videostatus_fire",null);
            AppConstant.download_videostatus_fire=prefs.getString("download_videostatus_fire",null);

            token_new=prefs.getString("token_new",null);
            start();



        }








    }

    // TLS socket factory for older devices, using the platform's default certificate checks
    private static SSLSocketFactory createSslSocketFactory() {

        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            return new Tls12SocketFactory(sslContext.getSocketFactory());
        } catch (NoSuchAlgorithmException exc) {
            exc.printStackTrace();
            return null;
        } catch (KeyManagementException exc) {
            exc.printStackTrace();
            return null;
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK plus finish() means the splash is gone from the back stack once
     * startactivity opens.
     */
    public void start() {

        Intent intent = new Intent(this, startactivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
