// Stand-in for the Firebase Realtime Database SDK, which no registry serves: reads a node over the
// database's REST form, GET <database url>/<path>.json. The database url is the system property
// firebase.database.url (pointed at this machine's backend stand-in, stubs/server).
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
