// Stand-in for Firebase Realtime Database's FirebaseDatabase: its tree is the stub server's config.json.
package com.google.firebase.database;

public class FirebaseDatabase {
    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference();
    }
}
