/*
 * Supplies the four pages of a tabbed pager by position: 0 category, 1 home, 2 popular, 3 search.
 * The page count is whatever the caller passes in. Each getItem call builds a new fragment, and
 * the state-saving pager base keeps the saved state of pages it destroys.
 */
package full.screen.videostatus.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import full.screen.videostatus.videostatusfull.FragmentCategory_full;
import full.screen.videostatus.videostatusfull.FragmentHome_full;
import full.screen.videostatus.videostatusfull.FragmentPopular_full;
import full.screen.videostatus.videostatusfull.FragmentSearch_full;

public class PagerAdapter_full extends FragmentStatePagerAdapter {

    private int TabsNum;

    public PagerAdapter_full(FragmentManager fragmentManager, int TabsNum) {
        super(fragmentManager);
        this.TabsNum = TabsNum;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:

                return new FragmentCategory_full();
            case 1:
                return new FragmentHome_full();
            case 2:
                return new FragmentPopular_full();
            case 3:
                return new FragmentSearch_full();
            // Any position past 3 yields null, so the tab count given to the constructor must not
            // exceed four.
            default:

                return null;
        }
    }

    @Override
    public int getCount() {
        return TabsNum;
    }
}
