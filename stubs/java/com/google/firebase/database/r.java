// Stand-in for Firebase Realtime Database's ValueEventListener.
package com.google.firebase.database;

public interface r {
    /** The data changed. */
    void a(c_2 snapshot);

    /** The read was cancelled. */
    void a(d_2 error);
}
