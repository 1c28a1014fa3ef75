/*
 * Prints, and does not assert, what a full launch shows against a live local backend. The backend
 * object starts a server and follows the launcher to startactivity. Each outer page is then
 * walked: its bottom-bar title, its fragment class and its tab names are printed, and for
 * Home-type tabs the first three loaded rows are printed. The server is stopped at the end.
 */
package full.screen.videostatus;

import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import full.screen.videostatus.model.Videolistmodel;
import full.screen.videostatus.videostatus.FragmentSearch_videostatus;
import full.screen.videostatus.videostatus.FragmentHome_videostatus;
import full.screen.videostatus.videostatusfull.FragmentHome_full;
import full.screen.videostatus.videostatusfull.FragmentSearch_full;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The start (README): the backend stand-in on a free port, the app from its launcher in
 * Robolectric, followed to startactivity, whose pages, tabs and first Home rows it prints.
 * Not part of the tests: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // launch() returns the startactivity that splash opened, and base is the server address
        // the app reads from.
        BackendTest app = new BackendTest();
        app.startServer();
        System.out.println("Backend stand-in at " + app.base);
        startactivity main = app.launch();
        System.out.println("splashscreen opened " + main.getLocalClassName());

        ViewPager pager = main.findViewById(R.id.viewpager);
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        // Each bottom-bar item at the same index gives the title of its outer page.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            Fragment fragment = ((ViewPagerAdapter) pager.getAdapter()).getItem(page);
            TabLayout tabs = fragment.getView().findViewById(R.id.tab_layout);
            StringBuilder names = new StringBuilder();
            for (int tab = 0; tab < tabs.getTabCount(); tab++) {
                names.append(tab == 0 ? "" : ", ").append(tabs.getTabAt(tab).getText());
            }
            System.out.println("Page " + page + " (" + bar.getMenu().getItem(page).getTitle() + "): "
                    + fragment.getClass().getSimpleName() + ", tabs: " + names);
            for (Fragment tab : fragment.getChildFragmentManager().getFragments()) {
                // These instanceof checks also match the Popular tabs, because those classes
                // extend the Home classes, so their rows are printed under "Home" as well.
                if (tab instanceof FragmentHome_full || tab instanceof FragmentHome_videostatus) {
                    // videoList lives in a different class in each section, so the cast follows
                    // the tab's section.
                    List<Videolistmodel> rows = tab instanceof FragmentSearch_full
                            ? ((FragmentSearch_full) tab).videoList : ((FragmentSearch_videostatus) tab).videoList;
                    // Rows arrive from a request answered on another thread; waiting for more than
                    // three rows also keeps subList(0, 3) in range.
                    Wait.until(() -> rows.size() > 3);
                    System.out.println("  Home, first rows:");
                    for (Videolistmodel row : rows.subList(0, 3)) {
                        System.out.println("    " + row.getId() + " " + row.getVid_name() + " (" + row.getVid_language() + ")");
                    }
                }
            }
        }
        app.stopServer();
    }
}
