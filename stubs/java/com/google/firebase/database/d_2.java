// Stand-in for Firebase Realtime Database's DatabaseError.
package com.google.firebase.database;

public class d_2 {
    private final String message;

    public d_2(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
