// Stand-in for the Firebase Realtime Database SDK (see FirebaseDatabase): one node, read once over
// REST; the answer or the failure reaches the listener on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path.isEmpty() ? name : path + "/" + name);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            DataSnapshot snapshot = null;
            // The base URL comes from a system property rather than the app's Firebase setup. When
            // the property is unset, the URL begins with "null/", so opening it fails and the
            // listener gets onCancelled.
            try (InputStream in = new URL(System.getProperty("firebase.database.url") + "/" + path + ".json").openStream()) {
                String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                snapshot = new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), new JSONTokener(body).nextValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            final DataSnapshot result = snapshot;
            main.post(() -> {
                if (result != null) {
                    listener.onDataChange(result);
                } else {
                    listener.onCancelled(new DatabaseError());
                }
            });
        }).start();
    }
}
