/*
 * Process-wide static settings: the nine server endpoint strings, the ad unit identifiers and the
 * ad pacing numbers. Every field is public, static and mutable, so any class can read or overwrite
 * it.
 */
package full.screen.videostatus;

public class AppConstant {
    public static String App_name = "Full screen video status";
    // EndPoint
    public static String   download_fire;
    /**
     * The endpoint fields start null. In the shown code only splashscreen assigns them, from its
     * preferences file or from the Firebase "url" node.
     */
    public static String   video_fire;
    public static String   token_fire;
    public static String   report_fire;
    public static String   category_fire;
    public static String   views_fire;
    public static String   search_fire;
    public static String   video_videostatus_fire;
    public static String   download_videostatus_fire;
    // Ads

    public static String   Banner_admob    = "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID";
    public static String   Banner_facebook    = "FACEBOOK_BANNER_PLACEMENT_ID";
    public static String   Interstitial_admob    = "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID";
    public static String    Native_facebook = "FACEBOOK_NATIVE_PLACEMENT_ID";
    public static String    Interstitial_facebook = "FACEBOOK_INTERSTITIAL_PLACEMENT_ID";

    public static int  ITEMS_PER_AD =5;

    public static int Interstitial_fire=5;
    public static int Interstitial_count=0;
    }
