package full.screen.videostatus;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Keeps each new push token in the prefs, where splashscreen reads it to send to token_fire.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        getSharedPreferences("full.screen.videostatus", MODE_PRIVATE).edit().putString("token_new", token).apply();
    }
}
