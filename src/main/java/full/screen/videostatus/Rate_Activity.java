/*
 * Decides on each app launch whether to ask for a store rating, and shows that prompt as a custom
 * dialog. app_launched counts launches and records the first-launch time in the "apprater"
 * preferences. It calls showRateDialog once both the launch threshold and the day threshold are
 * met. The rate and no buttons set "dontshowagain", which makes every later app_launched return at
 * once.
 */
package full.screen.videostatus;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class Rate_Activity {
    private final static int DAYS_UNTIL_PROMPT = 3;
    private final static int LAUNCHES_UNTIL_PROMPT = 5;
    /**
     * Set by app_launched and used by showRateDialog to build the Dialog, so app_launched must
     * have run before showRateDialog is called.
     */
    private static Context context;

    public static void app_launched(Context mContext) {
        context = mContext;
        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        //check if user already rate app or not
        if (prefs.getBoolean("dontshowagain", false)) {
            return;

        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        // This is only staged in the editor; apply at the end writes it together with the
        // first-launch time.
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait for {LAUNCHES_UNTIL_PROMPT} no of launches then show dialog
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // Example: 3*24*60*60*1000 = 259,200,000 ms, which fits in an int. So a fifth or later
            // launch shows the dialog only once 72 hours have passed since the first launch.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(context, editor);
            }
        }

        editor.apply();
    }

    @SuppressLint("NewApi")
    public static void showRateDialog(final Context Context_rate, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rate_dialog);
        dialog.show();
        ((TextView)dialog.findViewById(R.id.text_view)).setText("If you like to use " + Context_rate.getString(R.string.app_name) + ", Please take a moment to rate it. \n Thanks for your support!");
        ((TextView) dialog.findViewById(R.id.txt_rate)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Context_rate.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Context_rate.getPackageName())));
                // With a null editor the choice is not saved, and the prompt can come back on a
                // later launch.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();

                }
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.txt_laterr)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This only dismisses the dialog. The counters stay past both thresholds, so the
                // prompt shows again on the next launch.
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.txt_noo)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
