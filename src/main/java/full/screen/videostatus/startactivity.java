/*
 * Hosts the app's two sections in a ViewPager driven by a bottom navigation bar. onCreate copies
 * saved settings into AppConstant statics, asks for storage write access, and links menu taps to
 * pages. It also links page changes back to the menu check mark, fills the pager with the two
 * section fragments, and shows a disclaimer dialog on first launch. Pressing back opens a rate
 * dialog. From it the user can open the store page or quit the process.
 */
package full.screen.videostatus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.facebook.ads.AdSettings;

import full.screen.videostatus.videostatus.MainActivity_videostatus;
import full.screen.videostatus.videostatusfull.MainActivity_full;

public class startactivity extends AppCompatActivity{

    BottomNavigationView bottomNavigationView;
    private ViewPager viewPager;
    MenuItem prevMenuItem;
    Dialog dialog;
    AlertDialog alert;
    Dialog dialog_rateus;


    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.startactivity);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        // Copies values saved in the app's preference file into static AppConstant fields. Any key
        // never written comes back as null, so readers of those fields must allow for that.
        SharedPreferences pref =
                getSharedPreferences("full.screen.videostatus",MODE_PRIVATE);
        AppConstant.download_fire = pref.getString("download_fire",null);
        AppConstant.video_fire = pref.getString("video_fire",null);
        AppConstant.token_fire = pref.getString("token_fire",null);
        AppConstant.report_fire = pref.getString("report_fire",null);
        AppConstant.category_fire = pref.getString("category_fire",null);
        AppConstant.views_fire = pref.getString("views_fire",null);
        AppConstant.search_fire = pref.getString("search_fire",null);
        AppConstant.video_videostatus_fire = pref.getString("video_videostatus_fire",null);
        AppConstant.download_videostatus_fire = pref.getString("download_videostatus_fire",null);

        Rate_Activity.app_launched(this);
        // Storage write access is checked or requested at every launch.
        isStoragePermissionGranted();

        this.bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);

        // Returns false so the tap does not mark the item itself. The check mark is set in
        // onPageSelected after the page changes, which also covers swipes.
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.portrait:
                                viewPager.setCurrentItem(0);
                                break;
                            case R.id.landscape:
                                viewPager.setCurrentItem(1);
                                break;
                        }
                        return false;
                    }
                });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the first page change nothing is remembered yet, so item 0, checked at start,
                // is unchecked instead.
                if (prevMenuItem != null) {
                    prevMenuItem.setChecked(false);
                } else {
                    bottomNavigationView.getMenu().getItem(0).setChecked(false);
                }
                Log.d("page", "onPageSelected: " + position);
                // Menu index equals page index, so the menu needs at least as many items as the
                // pager has pages (two).
                bottomNavigationView.getMenu().getItem(position).setChecked(true);
                prevMenuItem = bottomNavigationView.getMenu().getItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setupViewPager(viewPager);


        SharedPreferences prefs = getSharedPreferences("full.screen.videostatus", MODE_PRIVATE);
        // The flag is cleared before the dialog is built, so the disclaimer appears only on first
        // launch, even if the user dismisses it with back or an outside tap.
        if(prefs.getBoolean("discaimer_first", true)) {

            prefs.edit().putBoolean("discaimer_first", false).apply();

            dialog = new Dialog(this);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.disclaimer_dialog);

            final Button save = (Button) dialog.findViewById(R.id.disclaimer_btn);

            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.cancel();
                }
            });
            Button privacy = (Button) dialog.findViewById(R.id.privacypolicy_button);
            // Adds underline to the button text so it reads like a link.
            privacy.setPaintFlags(privacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(getApplicationContext(), Privacypolicy.class);
                    startActivity(i);
                }
            });

            dialog.show();
        }
    }

    /**
     * Page 0 is MainActivity_full and page 1 is MainActivity_videostatus, matching the portrait
     * and landscape menu items.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new MainActivity_full());
        adapter.addFragment(new MainActivity_videostatus());
        viewPager.setAdapter(adapter);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBackPressed() {
        dialog_rateus = new Dialog(this);
        dialog_rateus.setCancelable(true);
        dialog_rateus.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog_rateus.setContentView(R.layout.rateus_dialog);

        final Button save = (Button) dialog_rateus.findViewById(R.id.rateus);


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens this package's store listing, built from the running package name, as a
                // new task.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));

                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(goToMarket);
                dialog_rateus.cancel();

            }
        });
        Button yes = (Button) dialog_rateus.findViewById(R.id.yes_btn);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishes the activity and then ends the whole process.
                finish();
                System.exit(0);

                dialog_rateus.cancel();
            }
        });

        dialog_rateus.show();
    }

    /**
     * Returns nothing. On Android 6.0 (API 23) and later it checks WRITE_EXTERNAL_STORAGE and, if
     * the permission is missing, requests it with request code 2. The user's answer is not read in
     * this method.
     */
    public void isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)

        {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Permission is granted", "Permission is granted");
            } else {

                Log.v("Permission is revoked", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Permission is granted", "Permission is granted");

        }


    }


}
