/*
 * Subscribes, for each other group member, to that member's typing value for the group and turns
 * each change into a callback. Every listener sits in one ListenerManager until removeListeners
 * detaches them all.
 */
package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.model.types.TypingStates;

import java.util.List;

/** Follows the typing state that each other member writes under typingStat/<member uid>/<group id>. */
public class GroupTypingListener {
    private final ListenerManager listenerManager = new ListenerManager();

    public GroupTypingListener(List<User> users, String groupId, GroupTypingCallback callback) {
        for (User user : users) {
            if (user.getUid().equals(AuthHelper.getUid())) continue;
            listenerManager.addListener(FireConstants.rootRef.child("typingStat").child(user.getUid()).child(groupId), snapshot -> {
                Integer state = snapshot.getValue(Integer.class);
                // A deleted node counts as not typing; any other value, e.g. 2, is passed on
                // together with the member.
                if (state == null || state == TypingStates.NOT_TYPING) callback.onTypingStopped(groupId);
                else callback.onTyping(state, groupId, user);
            });
        }
    }

    public void removeListeners() {
        listenerManager.removeAll();
    }

    public interface GroupTypingCallback {
        void onTyping(int state, String groupId, User user);

        void onTypingStopped(String groupId);
    }
}
