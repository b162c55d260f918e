/*
 * A user with a fixed uid and name, plus a photo, a group link and a broadcast flag. isGroupBool
 * is derived and is true exactly while a Group is attached: setGroup with a group makes it true,
 * and setGroup(null) makes it false again.
 */
package com.devlomi.fireapp.model.realms;

public class User {
    private final String uid, userName;
    private String photo;
    private Group group;
    private boolean broadcast;

    public User(String uid, String userName) {
        this.uid = uid;
        this.userName = userName;
    }

    public String getUid() { return uid; }

    public String getUserName() { return userName; }

    public String getPhoto() { return photo; }

    public Group getGroup() { return group; }

    public void setGroup(Group group) { this.group = group; }

    public boolean isGroupBool() { return group != null; }

    public boolean isBroadcastBool() { return broadcast; }
}
