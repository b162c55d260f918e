package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for the Firebase app: the context that the in-process database, storage and sign-in
 * stand-ins belong to. Each initializeApp starts them anew, empty.
 */
public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) { this.context = context; }

    /**
     * A second call replaces the app; the Firebase SDK throws for a second default app.
     */
    public static FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static FirebaseApp getInstance() { return instance; }

    public Context getApplicationContext() { return context; }
}
