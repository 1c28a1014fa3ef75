/*
 * Page that shows the bundled privacy.html asset in a WebView. Its image button leaves the page
 * the same way the system back key does.
 */
package full.screen.videostatus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

public class Privacypolicy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacypolicy);
        WebView webView=(WebView)findViewById(R.id.webview_privacypolicy);
        webView.loadUrl("file:///android_asset/privacy.html");
        ImageView imageView_back=(ImageView)findViewById(R.id.back_btn);
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so the button and the back key share one exit path.
                onBackPressed();

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }
}
