/*
 * Plays the video at the URL from the intent in a VideoView with playback controls, showing the
 * title and a thumbnail until the player reports it is prepared. It then posts the video id to the
 * views endpoint, but only when the table from storeid does not hold that id yet. It records the
 * id, so a second open in the same launch sends nothing. The request runs on its own Volley queue,
 * which is stopped once the request ends. Subclasses choose another table by overriding storeid.
 */
package full.screen.videostatus.videostatus;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import full.screen.videostatus.AppConstant;
import full.screen.videostatus.R;
import full.screen.videostatus.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays "ItemPositionurl" under its name, showing the "Itembnr" thumbnail until the video is
 * ready, and counts one view of "itemId" per launch. Player_full is the same for the full section.
 */
public class Player_videostatus extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("Itemname"));
        final ImageView thumb = (ImageView) findViewById(R.id.image_thumb);
        Glide.with(this).load(intent.getStringExtra("Itembnr")).into(thumb);

        VideoView videoView = (VideoView) findViewById(R.id.video);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                thumb.setVisibility(View.GONE);
            }
        });
        // Calling start before the video is prepared only marks playback as wanted. VideoView
        // begins playing once preparation ends, and the same moment hides the thumbnail through
        // the listener above.
        videoView.setVideoURI(Uri.parse(intent.getStringExtra("ItemPositionurl")));
        videoView.start();

        // The table is emptied on each launch, so a video counts one view per launch.
        final int itemId = intent.getIntExtra("itemId", 0);
        // A missing itemId reads as 0 and is checked and counted like any other id.
        database_storeid_videostatus storeid = storeid();
        if (!storeid.contains(itemId)) {
            StringRequest request = new StringRequest(Request.Method.POST, AppConstant.views_fire, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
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
                    params.put("id", String.valueOf(itemId));
                    return params;
                }
            };
            request.setShouldCache(false);
            // Each view gets a fresh queue. stopWhenFinished stops it after this single request
            // succeeds or fails, so no dispatcher threads are left running; the tests check for
            // this.
            Utils.stopWhenFinished(Volley.newRequestQueue(this)).add(request);
            // The id is recorded as soon as the request is queued, not when the server answers, so
            // a POST that fails is not sent again during this launch.
            storeid.insert(itemId);
        }
        // Closes the helper and the database that contains and insert opened.
        storeid.close();
    }

    protected database_storeid_videostatus storeid() {
        return new database_storeid_videostatus(this);
    }
}
