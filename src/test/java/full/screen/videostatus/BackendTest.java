/*
 * Runs the app under Robolectric against a local BackendServer loaded from a data file, and checks
 * whole user flows: launch and token upload, the category tabs, paged home and popular lists with
 * ad rows, search, the player's view counting and the tablet grid. Each test starts a fresh server
 * on a free port and points the app at it through a system property. The helpers launch the app,
 * pick a tab as a user would, tap rows with touch events and turn lists into ids. Volley answers
 * arrive on other threads, so the tests poll with Wait.until.
 */
package full.screen.videostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.VideoView;

import backend.BackendServer;

import com.android.volley.NetworkDispatcher;

import full.screen.videostatus.model.Videolistmodel;
import full.screen.videostatus.videostatus.CategoryActivity_videostatus;
import full.screen.videostatus.videostatus.FragmentCategory_videostatus;
import full.screen.videostatus.videostatus.FragmentHome_videostatus;
import full.screen.videostatus.videostatus.FragmentPopular_videostatus;
import full.screen.videostatus.videostatus.FragmentSearch_videostatus;
import full.screen.videostatus.videostatus.Player_videostatus;
import full.screen.videostatus.videostatusfull.CategoryActivity_full;
import full.screen.videostatus.videostatusfull.FragmentCategory_full;
import full.screen.videostatus.videostatusfull.FragmentHome_full;
import full.screen.videostatus.videostatusfull.FragmentSearch_full;
import full.screen.videostatus.videostatusfull.Player_full;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    BackendServer server;
    String base;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer(Paths.get("stubs/server/data.tsv"));
        // start(0) lets the system choose a free port and returns it, so repeated runs do not
        // collide on a fixed port.
        base = "http://localhost:" + server.start(0);
        // Set before any activity is built, so the endpoints the app stores point at this server,
        // as the first test asserts.
        System.setProperty("firebase.database.url", base);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The launcher, followed to the main screen it opens. */
    startactivity launch() {
        // setup runs create, start and resume on the splash screen. Its next started intent is
        // then used to build the main screen, as the app itself would.
        splashscreen splash = Robolectric.buildActivity(splashscreen.class).setup().get();
        // Waits until the splash has finished itself; only after that is the next started intent
        // read.
        Wait.until(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(startactivity.class, next).setup().get();
    }

    /** The fragment of one tab of one section (0 full, 1 videostatus), opened as a user would. */
    static <T extends Fragment> T tab(startactivity main, int section, int tab, Class<T> type) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The section is the outer pager page: 0 is the full section and 1 is videostatus.
        pager.setCurrentItem(section);
        Fragment page = ((ViewPagerAdapter) pager.getAdapter()).getItem(section);
        ((TabLayout) page.getView().findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // Runs the pending main-looper work, so the selected tab's fragment is created and
        // attached before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : page.getChildFragmentManager().getFragments()) {
            // Matches the exact class, not instanceof. FragmentHome extends FragmentSearch and
            // Popular extends Home, so an instanceof check could return a parent tab in place of
            // the one asked for.
            if (fragment.getClass() == type) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Lets layout run after the scroll. findViewHolderForAdapterPosition returns null for a
        // row that has not been laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the row's centre, 20 ms apart, send the tap through the list's real
        // touch handling rather than a direct performClick.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<Integer> ids(List<Videolistmodel> list) {
        List<Integer> ids = new ArrayList<>();
        for (Videolistmodel item : list) {
            // Ad entries become -1, so expected lists show where the ads fall, for example [13,
            // 12, 11, 10, 9, -1, 8].
            ids.add(item.getViewtype() == 1 ? -1 : item.getId());
        }
        return ids;
    }

    static int videos(List<Videolistmodel> list) {
        int videos = 0;
        for (Videolistmodel item : list) {
            // Counts only videos, so waits on a page size are not thrown off by the ad entries
            // mixed in.
            videos += item.getViewtype() == 1 ? 0 : 1;
        }
        return videos;
    }

    /** Volley dispatcher threads still running; each request's queue should stop once it is done. */
    static long dispatchers() {
        // Counts the live Volley NetworkDispatcher threads in the whole JVM. Tests compare this
        // with a count taken before launch, so threads from earlier tests only need to be gone by
        // the end.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void firstRunStoresEndpointsAndSendsTokenLaterRunUsesPrefs() {
        // The token arrives before the first launch, through the service that saves it to the
        // prefs the splash reads.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
        launch();
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("full.screen.videostatus", Context.MODE_PRIVATE);
        assertEquals(base + "/video_videostatus_fire", prefs.getString("video_videostatus_fire", null));
        assertEquals(base + "/views_fire", AppConstant.views_fire);
        // The first run leaves secondapp false; the second run below depends on this to take its
        // endpoints from the prefs.
        assertFalse(prefs.getBoolean("secondapp", true));
        Wait.until(() -> server.tokens.containsKey("token-1"));

        // With the server down and video_fire cleared, the splash must still finish at once and
        // restore video_fire from the prefs. This shows a later run needs no backend before it
        // moves on.
        server.stop();
        AppConstant.video_fire = null;
        splashscreen splash = Robolectric.buildActivity(splashscreen.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(base + "/video_fire", AppConstant.video_fire);
        // The token was sent exactly once across both runs.
        assertEquals(1, (int) server.tokens.get("token-1"));
    }

    @Test
    public void categoryTabsShowLanguagesAndCategoriesAndOpenTheirSectionScreen() {
        // These lists are static and outlive a single test, so they are cleared to force a fresh
        // load from this test's server.
        FragmentCategory_videostatus.language_array.clear();
        FragmentCategory_videostatus.category_array.clear();
        startactivity main = launch();
        Class<?>[] screens = {CategoryActivity_full.class, CategoryActivity_videostatus.class};
        Class<?>[] tabs = {FragmentCategory_full.class, FragmentCategory_videostatus.class};
        // Both sections show the same languages and categories; only the screen that a tap opens
        // differs.
        for (int section = 0; section < 2; section++) {
            View view = tab(main, section, 0, tabs[section].asSubclass(Fragment.class)).getView();
            RecyclerView languages = view.findViewById(R.id.recyclelanguage);
            RecyclerView categories = view.findViewById(R.id.recyclecategory);
            Wait.until(() -> languages.getAdapter() != null && categories.getAdapter() != null);
            // Lets the adapters bind and lay out rows, so view holders exist for the assertions
            // below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(3, languages.getAdapter().getItemCount());
            assertEquals(4, categories.getAdapter().getItemCount());
            assertEquals("Sad", ((TextView) categories.findViewHolderForAdapterPosition(1).itemView
                    .findViewById(R.id.cat_name)).getText().toString());

            tap(categories, 1);
            Intent screen = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[section].getName(), screen.getComponent().getClassName());
            // Category row 1, "Sad", carries id 12. Language row 2, "Tamil", below carries id 3.
            assertEquals(12, screen.getIntExtra("Itemid", 0));
            assertEquals("Sad", screen.getStringExtra("Itemname"));
            tap(languages, 2);
            screen = shadowOf(main).getNextStartedActivity();
            assertEquals(3, screen.getIntExtra("Itemid", 0));
            assertEquals("Tamil", screen.getStringExtra("Itemname"));
        }
    }

    @Test
    public void categoryScreenListsThatCategorysVideosPaged() {
        launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity_full.class)
                .putExtra("Itemid", 1).putExtra("Itemname", "Hindi");
        CategoryActivity_full screen = Robolectric.buildActivity(CategoryActivity_full.class, intent).setup().get();
        assertEquals("Hindi", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        FragmentHome_full list = (FragmentHome_full) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // Waits for all 8 videos of category 1. The expected list has an ad entry after the fifth
        // video, which gives 9 entries.
        Wait.until(() -> videos(list.videoList) == 8);
        assertEquals(Arrays.asList(12, 11, 10, 7, 6, -1, 5, 2, 1), ids(list.videoList));
    }

    @Test
    public void homeListsNewestWithAdRowsAndLoadsNextPageOnScroll() {
        // Taken before launch, so the final wait checks that every queue this test opened has
        // stopped.
        long before = dispatchers();
        startactivity main = launch();
        FragmentHome_full home = tab(main, 0, 1, FragmentHome_full.class);
        Wait.until(() -> videos(home.videoList) == 12);
        // The first page brings 12 videos with ads after the fifth and tenth, 14 entries in all.
        assertEquals(Arrays.asList(13, 12, 11, 10, 9, -1, 8, 7, 6, 5, 4, -1, 3, 2), ids(home.videoList));
        RecyclerView list = home.getView().findViewById(R.id.recyclepopular);
        // Scrolling to the last entry, index 13, brings the end of the list within the scroll
        // listener's threshold, so the next page appends video 1 at index 14.
        list.scrollToPosition(13);
        Wait.until(() -> videos(home.videoList) == 13);
        assertEquals(1, (int) ids(home.videoList).get(14));

        FragmentHome_videostatus other = tab(main, 1, 1, FragmentHome_videostatus.class);
        Wait.until(() -> videos(other.videoList) >= 6);
        // The videostatus section's data is separate and starts from id 113.
        assertEquals(Arrays.asList(113, 112, 111, 110, 109, -1, 108), ids(other.videoList).subList(0, 7));
        Wait.until(() -> dispatchers() <= before);
    }

    @Test
    public void popularListsMostViewedFirst() {
        startactivity main = launch();
        FragmentPopular_videostatus popular = tab(main, 1, 2, FragmentPopular_videostatus.class);
        Wait.until(() -> videos(popular.videoList) >= 6);
        // Order follows view count, highest first, not id.
        assertEquals(Arrays.asList(105, 103, 112, 111, 108, -1, 109), ids(popular.videoList).subList(0, 7));
    }

    @Test
    public void searchListsMatchesReportsQueryAndShowsNoDataForNone() {
        long before = dispatchers();
        startactivity main = launch();
        FragmentSearch_full search = tab(main, 0, 3, FragmentSearch_full.class);
        View view = search.getView();
        ((SearchView) view.findViewById(R.id.SearchView)).setQuery("festival", true);
        // Also waits until the server has recorded the query, so the search report is checked
        // along with the results.
        Wait.until(() -> videos(search.videoList) == 4 && server.searches.containsKey("festival"));
        assertEquals(Arrays.asList(13, 11, 7, 3), ids(search.videoList));
        // The phone layout uses 2 columns; the tablet test below expects 4.
        assertEquals(2, ((GridLayoutManager) ((RecyclerView) view.findViewById(R.id.recyclepopular))
                .getLayoutManager()).getSpanCount());

        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the search shows the internet panel at once; the assertion runs
        // without waiting.
        shadowOf(network).setActiveNetworkInfo(null);
        ((SearchView) view.findViewById(R.id.SearchView)).setQuery("love", true);
        assertEquals(View.VISIBLE, view.findViewById(R.id.internet).getVisibility());
        shadowOf(network).setActiveNetworkInfo(online);
        // The network is restored first, so retry runs the last query, "love", and the panel hides
        // once the results arrive.
        view.findViewById(R.id.retry_internet).performClick();
        Wait.until(() -> videos(search.videoList) == 4 && view.findViewById(R.id.internet).getVisibility() == View.GONE);
        assertEquals(Arrays.asList(10, 8, 4, 1), ids(search.videoList));

        ((SearchView) view.findViewById(R.id.SearchView)).setQuery("no such video", true);
        // A query with no matches empties the list and shows the no-data view. The server saw it
        // exactly once, so the empty result is not re-requested.
        Wait.until(() -> view.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        assertTrue(search.videoList.isEmpty());
        assertEquals(1, (int) server.searches.get("no such video"));

        // A new search while rows are shown, scrolled before its answer lands, in both sections.
        for (View page : Arrays.asList(view, tab(main, 1, 3, FragmentSearch_videostatus.class).getView())) {
            RecyclerView list = page.findViewById(R.id.recyclepopular);
            ((SearchView) page.findViewById(R.id.SearchView)).setQuery("hindi", true);
            // Waits until the first query's rows fill more than one screen's worth of entries.
            Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 6);
            ((SearchView) page.findViewById(R.id.SearchView)).setQuery("love", true);
            // The scroll happens before the new query's answer lands, so the scroll listener runs
            // while the list is between two queries.
            list.scrollBy(0, 3000);
        }
        // Every queue opened by the searches above, including the overlapping ones, must have
        // stopped.
        Wait.until(() -> dispatchers() <= before);
    }

    @Test
    public void videoTapOpensPlayerAndPastThresholdAfterInterstitial() {
        startactivity main = launch();
        FragmentHome_videostatus home = tab(main, 1, 1, FragmentHome_videostatus.class);
        Wait.until(() -> videos(home.videoList) >= 6);
        RecyclerView list = home.getView().findViewById(R.id.recyclepopular);
        // Interstitial_count is a static counter. At 0 the first tap stays below the threshold, so
        // the player opens directly and the count rises to 1.
        AppConstant.Interstitial_count = 0;
        tap(list, 0);
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(Player_videostatus.class.getName(), player.getComponent().getClassName());
        assertEquals(base + "/videos/113.mp4", player.getStringExtra("ItemPositionurl"));
        assertEquals(base + "/thumbs/113.jpg", player.getStringExtra("Itembnr"));
        assertEquals("Miss You", player.getStringExtra("Itemname"));
        // The extras carry everything the player needs: video URL, thumbnail, name and id.
        assertEquals(113, player.getIntExtra("itemId", 0));
        assertEquals(1, AppConstant.Interstitial_count);

        // Starting at Interstitial_fire, the next tap resets the count to 0, and the player for
        // the next video, 112, is still started.
        AppConstant.Interstitial_count = AppConstant.Interstitial_fire;
        tap(list, 1);
        assertEquals(0, AppConstant.Interstitial_count);
        assertEquals(112, shadowOf(main).getNextStartedActivity().getIntExtra("itemId", 0));
    }

    @Test
    public void playerCountsOneViewPerLaunch() {
        launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Player_full.class)
                .putExtra("ItemPositionurl", base + "/videos/7.mp4").putExtra("Itembnr", base + "/thumbs/7.jpg")
                .putExtra("Itemname", "Diwali Lights").putExtra("itemId", 7);
        Player_full player = Robolectric.buildActivity(Player_full.class, intent).setup().get();
        assertEquals("Diwali Lights", ((TextView) player.findViewById(R.id.title)).getText().toString());
        VideoView video = player.findViewById(R.id.video);
        assertEquals(base + "/videos/7.mp4", shadowOf(video).getVideoURIString());
        View thumb = player.findViewById(R.id.image_thumb);
        assertEquals(View.VISIBLE, thumb.getVisibility());
        // Fires the prepared callback by hand, since Robolectric plays no media; the thumbnail
        // must hide then.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, thumb.getVisibility());
        // The server's count for video 7 becomes 611 after this first open.
        Wait.until(() -> server.views(7) == 611);

        // A second open in the same launch sends nothing. The videostatus player for 101 keeps its
        // own table, so its view counts. Waiting for 101 also gives any stray request for 7 time
        // to land before 611 is checked again.
        Robolectric.buildActivity(Player_full.class, intent).setup();
        Intent other = new Intent(intent).setClass(RuntimeEnvironment.getApplication(), Player_videostatus.class)
                .putExtra("itemId", 101);
        Robolectric.buildActivity(Player_videostatus.class, other).setup();
        Wait.until(() -> server.views(101) == 211);
        assertEquals(611, server.views(7));

        // A new launch empties the id table, so opening video 7 again counts one more view.
        launch();
        Robolectric.buildActivity(Player_full.class, intent).setup();
        Wait.until(() -> server.views(7) == 612);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void searchGridHasFourColumnsOnTablets() {
        View view = tab(launch(), 0, 3, FragmentSearch_full.class).getView();
        assertEquals(4, ((GridLayoutManager) ((RecyclerView) view.findViewById(R.id.recyclepopular))
                .getLayoutManager()).getSpanCount());
    }
}
