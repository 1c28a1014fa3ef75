/*
 * Sets the title to the category name from the intent and puts the video list fragment built by
 * videoList into the container. The fragment is added only on a fresh start; after recreation the
 * fragment manager restores the one already there, so no second list is stacked. Subclasses
 * override videoList to show another section's list.
 */
package full.screen.videostatus.videostatus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import full.screen.videostatus.R;

/**
 * The videos of one category ("Itemid"), titled with its name ("Itemname").
 */
public class CategoryActivity_videostatus extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categoryactivity);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("Itemname"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, videoList(String.valueOf(getIntent().getIntExtra("Itemid", 0))))
                    .commit();
        }
    }

    protected Fragment videoList(String Itemid) {
        FragmentHome_videostatus fragment = new FragmentHome_videostatus();
        fragment.type = "category";
        fragment.search_word = Itemid;
        return fragment;
    }
}
