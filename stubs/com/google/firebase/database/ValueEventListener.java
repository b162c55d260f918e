package com.google.firebase.database;

/** Stand-in for the realtime database's value listener. */
public interface ValueEventListener {
    /**
     * Has no onCancelled method, unlike Firebase's interface.
     */
    void onDataChange(DataSnapshot snapshot);
}
