package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

/** Stand-in for the sign-in service: nobody is signed in until a custom token, taken as the user's id, signs one in. */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final FirebaseApp app;
    private FirebaseUser currentUser;

    private FirebaseAuth(FirebaseApp app) { this.app = app; }

    public static FirebaseAuth getInstance() {
        if (instance == null || instance.app != FirebaseApp.getInstance())
            instance = new FirebaseAuth(FirebaseApp.getInstance());
        return instance;
    }

    public FirebaseUser getCurrentUser() { return currentUser; }

    /**
     * Signs in at once and returns nothing, where the SDK returns a Task that completes later.
     */
    public void signInWithCustomToken(String token) { currentUser = new FirebaseUser(token); }
}
