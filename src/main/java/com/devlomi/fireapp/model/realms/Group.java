/*
 * Holds a group's creator id and member list. groupActive starts true and has no setter here.
 * User.isGroupBool treats any user with a Group attached as a group.
 */
package com.devlomi.fireapp.model.realms;

import java.util.List;

public class Group {
    private final String creatorId;
    private final List<User> users;
    private boolean groupActive = true;

    public Group(String creatorId, List<User> users) {
        this.creatorId = creatorId;
        this.users = users;
    }

    public String getCreatorId() { return creatorId; }

    public List<User> getUsers() { return users; }

    public boolean isGroupActive() { return groupActive; }
}
