/*
 * Builds a fragment holding a tab strip and a ViewPager. Four tabs are added, pagerAdapter gives
 * the pager one page per tab, and two listeners keep the strip and the pager in step: swiping
 * moves the selected tab, and selecting a tab moves the pager. Subclasses supply their own pages
 * by overriding pagerAdapter.
 */
package full.screen.videostatus.videostatus;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import full.screen.videostatus.R;
import full.screen.videostatus.adapter.PagerAdapter_videostatus;

/**
 * Page 1 of startactivity: the four video status tabs, Category, Home, Popular and Search, over
 * a pager kept in step with them. MainActivity_full is the same page for the full section.
 */
public class MainActivity_videostatus extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mainactivity, container, false);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_category));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_home));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_popular));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_search));

        ViewPager viewPager = view.findViewById(R.id.pager);
        // The page count is taken from the tab count, so the tabs must be added before this line.
        // Adding a fifth tab means the adapter has to supply a fifth page.
        viewPager.setAdapter(pagerAdapter(tabLayout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        return view;
    }

    protected PagerAdapter pagerAdapter(int TabsNum) {
        // Uses the child fragment manager because the tab pages live inside this fragment, so they
        // are kept and destroyed along with it.
        return new PagerAdapter_videostatus(getChildFragmentManager(), TabsNum);
    }
}
