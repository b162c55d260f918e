package com.devlomi.fireapp.utils;

public class StatusUtils {
    public static final String PREFS = "profile", THUMB_IMG = "thumbImg", USER_NAME = "userName";

    /** The thumbnail of my photo that the profile set-up kept. */
    public static String getThumbImg() {
        // Mode 0 is MODE_PRIVATE. The value is null until a thumbnail is kept.
        return MyApp.getContext().getSharedPreferences(PREFS, 0).getString(THUMB_IMG, null);
    }
}
