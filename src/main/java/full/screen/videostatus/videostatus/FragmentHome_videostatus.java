package full.screen.videostatus.videostatus;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Home tab: the newest videos, loaded when the tab opens, with no search box.
 */
public class FragmentHome_videostatus extends FragmentSearch_videostatus {

    public FragmentHome_videostatus() {
        type = "home";
        search_word = "";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        serachview.setVisibility(View.GONE);
        Calljson();
        return view;
    }
}
