/*
 * Same tab page as MainActivity_videostatus. Only pagerAdapter changes: it returns
 * PagerAdapter_full, built on the child fragment manager for the same tab count.
 */
package full.screen.videostatus.videostatusfull;

import android.support.v4.view.PagerAdapter;

import full.screen.videostatus.adapter.PagerAdapter_full;
import full.screen.videostatus.videostatus.MainActivity_videostatus;

/**
 * Page 0 of startactivity: the four full-screen tabs.
 */
public class MainActivity_full extends MainActivity_videostatus {

    @Override
    protected PagerAdapter pagerAdapter(int TabsNum) {
        return new PagerAdapter_full(getChildFragmentManager(), TabsNum);
    }
}
