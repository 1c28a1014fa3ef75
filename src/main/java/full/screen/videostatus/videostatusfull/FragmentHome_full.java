/*
 * Reuses the full search list with the search box hidden. The constructor sets home mode with an
 * empty word, and onCreateView starts the first load at once. Subclasses change type in their own
 * constructor, which runs after this one.
 */
package full.screen.videostatus.videostatusfull;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Home tab: the newest videos, loaded when the tab opens, with no search box.
 */
public class FragmentHome_full extends FragmentSearch_full {

    public FragmentHome_full() {
        type = "home";
        search_word = "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        serachview.setVisibility(View.GONE);
        Calljson();
        return v;
    }
}
