/*
 * Opens whatever URI launched this activity in a WebView, passing the intent's data to loadUrl as
 * a plain string.
 */
package full.screen.videostatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

public class BrowsableActivity extends Activity {
    @SuppressLint("SetTextI18n")
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_browsable);
        WebView webView = (WebView)findViewById(R.id.app_link);
        Intent intent = getIntent();
        // With no data URI, String.valueOf turns the null into the text "null", and that is what
        // loadUrl receives.
        Uri data = intent.getData();
        webView.loadUrl(String.valueOf(data));


    }


}
