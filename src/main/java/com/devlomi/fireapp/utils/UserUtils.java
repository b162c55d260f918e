/*
 * The name to show for a uid: the "you" string for me, else the name found through my chats, else
 * the uid itself.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;

import com.devlomi.fireapp.model.realms.User;
import com.kakkari.messenger.R;

public class UserUtils {
    public static String getDisplayName(Context context, String uid) {
        if (uid.equals(AuthHelper.getUid())) return context.getString(R.string.you);
        User user = DataManager.getInstance().getUser(uid);
        return user == null ? uid : user.getUserName();
    }
}
