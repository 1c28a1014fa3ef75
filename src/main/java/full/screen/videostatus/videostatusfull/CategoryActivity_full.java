/*
 * Same screen as the videostatus category activity, except that videoList builds the full
 * section's list fragment, set to category mode with the id as its search word.
 */
package full.screen.videostatus.videostatusfull;

import android.support.v4.app.Fragment;

import full.screen.videostatus.videostatus.CategoryActivity_videostatus;

/**
 * The full-screen videos of one category.
 */
public class CategoryActivity_full extends CategoryActivity_videostatus {

    @Override
    protected Fragment videoList(String Itemid) {
        FragmentHome_full fragment = new FragmentHome_full();
        fragment.type = "category";
        fragment.search_word = Itemid;
        return fragment;
    }
}
