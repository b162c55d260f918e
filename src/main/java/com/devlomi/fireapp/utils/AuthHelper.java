package com.devlomi.fireapp.utils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class AuthHelper {
    /** The signed-in user's id, null when nobody is signed in. */
    public static String getUid() {
        // Read on each call, so a sign-in or sign-out shows at once.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user == null ? null : user.getUid();
    }
}
