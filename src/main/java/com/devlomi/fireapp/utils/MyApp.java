/*
 * Stores itself as the static context the helpers use and initializes Firebase on creation; before
 * that, getContext returns null.
 */
package com.devlomi.fireapp.utils;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;

public class MyApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        FirebaseApp.initializeApp(this);
    }

    public static Context getContext() {
        return context;
    }
}
