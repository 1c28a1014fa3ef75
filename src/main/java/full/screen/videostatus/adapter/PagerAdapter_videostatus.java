/*
 * Maps pager positions to the four video-status pages: 0 category, 1 home, 2 popular, 3 search.
 * The constructor fixes the page count. A fresh fragment is created for every request, and the
 * state-saving pager base stores the state of pages it removes.
 */
package full.screen.videostatus.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import full.screen.videostatus.videostatus.FragmentCategory_videostatus;
import full.screen.videostatus.videostatus.FragmentHome_videostatus;
import full.screen.videostatus.videostatus.FragmentPopular_videostatus;
import full.screen.videostatus.videostatus.FragmentSearch_videostatus;

public class PagerAdapter_videostatus extends FragmentStatePagerAdapter {

    private int TabsNum;

    public PagerAdapter_videostatus(FragmentManager fragmentManager, int TabsNum) {
        super(fragmentManager);
        this.TabsNum = TabsNum;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:

                return new FragmentCategory_videostatus();
            case 1:

                return new FragmentHome_videostatus();
            case 2:

                return new FragmentPopular_videostatus();
            case 3:
                return new FragmentSearch_videostatus();
            // Positions from 4 upward have no page and return null, so a tab count above four
            // cannot be filled.
            default:

                return null;
        }
    }

    @Override
    public int getCount() {
        return TabsNum;
    }
}
