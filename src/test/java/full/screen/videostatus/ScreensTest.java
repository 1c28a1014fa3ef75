/*
 * Robolectric tests that run the app's screens on the test JVM and check what they show, start or
 * store. Each test builds activities or services through Robolectric, then either idles the main
 * looper once or calls Wait.until when an answer comes from another thread, as with backend reads
 * and ad loads. Assertions read shadows for started intents, dialogs, permissions and loaded URLs.
 * Preferences written in one launch carry into a later launch within the same test, which the
 * disclaimer, rate-prompt and permission tests depend on.
 */
package full.screen.videostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.TextView;


import com.facebook.ads.AdSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import full.screen.videostatus.adapter.PagerAdapter_full;
import full.screen.videostatus.adapter.PagerAdapter_videostatus;
import full.screen.videostatus.adapter.VideolistAdapter_full;
import full.screen.videostatus.adapter.VideolistAdapter_videostatus;
import full.screen.videostatus.model.Videolistmodel;
import full.screen.videostatus.videostatus.MainActivity_videostatus;
import full.screen.videostatus.videostatusfull.MainActivity_full;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Builds the activity through setup(), then idles the main looper so that work posted during
     * launch has run before a test looks at the screen.
     */
    private startactivity start() {
        startactivity activity = Robolectric.buildActivity(startactivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launchWithoutBackendStillOpensMainScreenOnce() {
        // With the property cleared, the database stub reads from a URL that starts with "null/",
        // the read fails and ends in onCancelled, so this checks that splash still moves on.
        System.clearProperty("firebase.database.url");
        splashscreen splash = Robolectric.buildActivity(splashscreen.class).setup().get();
        // Splash finishes only after the failed read is answered from the stub's own thread, so a
        // single idle is not enough.
        Wait.until(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(startactivity.class.getName(), next.getComponent().getClassName());
        // A second started activity would mean splash opened the main screen twice.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void newPushTokenIsStoredForLaunch() {
        // The service is created through Robolectric so that its getSharedPreferences call has a
        // context, and onNewToken is then called directly.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("full.screen.videostatus", Context.MODE_PRIVATE);
        assertEquals("token-1", prefs.getString("token_new", null));
    }

    @Test
    public void bottomBarSwitchesPagesEachWithFourTabs() {
        startactivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation);
        // Selecting a bottom item moves the outer pager: landscape goes to page 1 and portrait
        // back to page 0.
        bar.setSelectedItemId(R.id.landscape);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(bar.getMenu().findItem(R.id.landscape).isChecked());
        bar.setSelectedItemId(R.id.portrait);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(bar.getMenu().findItem(R.id.portrait).isChecked());

        ViewPagerAdapter pages = (ViewPagerAdapter) pager.getAdapter();
        // Indexed by page: page 0 is the full section and page 1 the videostatus section.
        Class<?>[] sections = {PagerAdapter_full.class, PagerAdapter_videostatus.class};
        assertTrue(pages.getItem(0) instanceof MainActivity_full);
        assertFalse(pages.getItem(1) instanceof MainActivity_full);
        assertTrue(pages.getItem(1) instanceof MainActivity_videostatus);
        for (int page = 0; page < 2; page++) {
            TabLayout tabs = pages.getItem(page).getView().findViewById(R.id.tab_layout);
            ViewPager tabPager = pages.getItem(page).getView().findViewById(R.id.pager);
            assertEquals(sections[page], tabPager.getAdapter().getClass());
            String[] names = {"Category", "Home", "Popular", "Search"};
            assertEquals(4, tabs.getTabCount());
            assertEquals(4, tabPager.getAdapter().getCount());
            for (int tab = 0; tab < 4; tab++) {
                assertEquals(names[tab], tabs.getTabAt(tab).getText());
            }
            // Selecting the fourth tab, Search at index 3, must also move the inner pager.
            tabs.getTabAt(3).select();
            assertEquals(3, tabPager.getCurrentItem());
        }
    }

    @Test
    public void disclaimerOnFirstLaunchOnlyOpensPrivacyPolicy() {
        startactivity activity = start();
        // The activity sets dialog only when it shows the disclaimer.
        Dialog dialog = activity.dialog;
        assertTrue(dialog.isShowing());
        Button privacy = dialog.findViewById(R.id.privacypolicy_button);
        // The privacy button must draw its text underlined.
        assertTrue((privacy.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        privacy.performClick();
        assertEquals(Privacypolicy.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.disclaimer_btn).performClick();
        assertFalse(dialog.isShowing());

        // A second launch in the same test sees the preference that the first launch stored, so no
        // disclaimer is shown and dialog stays null.
        assertNull(start().dialog);
    }

    @Test
    public void privacyPolicyShowsAssetAndBackReturns() throws Exception {
        Privacypolicy activity = Robolectric.buildActivity(Privacypolicy.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview_privacypolicy);
        assertEquals("file:///android_asset/privacy.html", shadowOf(webView).getLastLoadedUrl());
        try (InputStream in = activity.getAssets().open("privacy.html")) {
            // The "\\A" delimiter makes next() return the whole file as a single token.
            assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("push token"));
        }
        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsRateExitDialogWhoseRateOpensStorePage() {
        startactivity activity = start();
        // Back does not close the screen here; it opens the rate-or-exit dialog.
        activity.onBackPressed();
        Dialog dialog = activity.dialog_rateus;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rateus).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Only the last path segment and the id parameter are checked, so neither the scheme nor
        // the host of the store link is pinned.
        assertEquals("details", market.getData().getLastPathSegment());
        assertEquals("full.screen.videostatus", market.getData().getQueryParameter("id"));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ratePromptAfterFiveLaunchesAndThreeDays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
        // Five launches bring launch_count to 5, but the first-launch date was just stored, so no
        // prompt shows yet.
        for (int launch = 1; launch <= 5; launch++) {
            Rate_Activity.app_launched(activity);
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(5, prefs.getLong("launch_count", 0));

        // Moving the first launch back 4 × 24 × 3,600,000 = 345,600,000 ms makes the sixth launch
        // meet both conditions; commit() writes at once, before the next call reads the value.
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 4 * 24 * 3600_000L).commit();
        Rate_Activity.app_launched(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.text_view)).getText().toString()
                .contains(activity.getString(R.string.app_name)));
        // "Later" closes the prompt without setting dontshowagain, so the very next launch prompts
        // again.
        dialog.findViewById(R.id.txt_laterr).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs.getBoolean("dontshowagain", false));

        Rate_Activity.app_launched(activity);
        dialog = ShadowDialog.getLatestDialog();
        // "Rate" opens the store link and sets dontshowagain.
        dialog.findViewById(R.id.txt_rate).performClick();
        assertEquals(Uri.parse("market://details?id=full.screen.videostatus"),
                shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("dontshowagain", false));

        // After dontshowagain, launches are still counted, giving 7, but no new dialog is made, so
        // the latest dialog is the same object.
        Rate_Activity.app_launched(activity);
        assertEquals(7, prefs.getLong("launch_count", 0));
        assertTrue(dialog == ShadowDialog.getLatestDialog());
    }

    @Test
    public void storagePermissionAskedUnlessGranted() {
        startactivity activity = start();
        // The first launch asks for storage write permission, because it has not been granted.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        Application application = RuntimeEnvironment.getApplication();
        // Once the permission is granted, a fresh launch makes no request at all.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void browsableLinkOpensInWebView() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://videos.test/page"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        Context context = RuntimeEnvironment.getApplication();
        // The manifest filter must route a browsable https link to BrowsableActivity.
        assertEquals(BrowsableActivity.class.getName(),
                context.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        // The link travels as the activity's intent, and its data is the URL that the WebView must
        // load.
        BrowsableActivity activity = Robolectric.buildActivity(BrowsableActivity.class, view).setup().get();
        WebView webView = activity.findViewById(R.id.app_link);
        assertEquals("https://videos.test/page", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void rowsBindTitleAndLanguageAndAdRowFillsFromTestAd() {
        // Once a test device is set, the ad stub serves its test ad; without it, native ad rows
        // get no fill.
        AdSettings.addTestDevice("test");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson fills the fields by their JSON keys. 'Hindi_HD' should show as "Hindi", while '_HD'
        // has nothing before the underscore, so that row hides its language.
        List<Videolistmodel> videos = new Gson().fromJson(
                "[{'id':1,'vid_name':'Rain','vid_language':'Hindi_HD'},{'id':2,'vid_name':'Sun','vid_language':'_HD'}]",
                new TypeToken<ArrayList<Videolistmodel>>() {}.getType());
        Videolistmodel ad = new Videolistmodel();
        ad.setViewtype(1);
        videos.add(ad);
        FrameLayout parent = new FrameLayout(activity);
        // Both sections' adapters get the same list and must meet the same expectations.
        List<RecyclerView.Adapter<RecyclerView.ViewHolder>> adapters = Arrays.asList(
                new VideolistAdapter_full(activity, videos), new VideolistAdapter_videostatus(activity, videos));
        for (RecyclerView.Adapter<RecyclerView.ViewHolder> adapter : adapters) {
            // createViewHolder and bindViewHolder drive the adapter directly, with no RecyclerView
            // needed.
            RecyclerView.ViewHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(0));
            adapter.bindViewHolder(row, 0);
            TextView language = row.itemView.findViewById(R.id.txtlanguage);
            assertEquals("Rain", ((TextView) row.itemView.findViewById(R.id.txtname)).getText().toString());
            assertEquals("Hindi", language.getText().toString());
            assertEquals(View.VISIBLE, language.getVisibility());
            // Rebinding the same holder to row 1 checks that a reused row hides the language that
            // row 0 had shown.
            adapter.bindViewHolder(row, 1);
            assertEquals(View.GONE, language.getVisibility());

            // Index 2 is the entry with viewtype 1, so this creates an ad row rather than a video
            // row.
            View adRow = adapter.createViewHolder(parent, adapter.getItemViewType(2)).itemView;
            assertEquals(View.GONE, adRow.findViewById(R.id.native_plain).getVisibility());
            // The ad stub answers through a post to the main looper, so the row stays hidden until
            // Wait idles that post through.
            Wait.until(() -> adRow.findViewById(R.id.native_plain).getVisibility() == View.VISIBLE);
            assertEquals("Test ad", ((TextView) adRow.findViewById(R.id.native_ad_title)).getText().toString());
        }
    }
}
