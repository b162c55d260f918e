/*
 * Keeps one user's statuses in insertion order and answers two questions over them: which are
 * under a day old, and whether all are seen, which is true when there are none.
 */
package com.devlomi.fireapp.model.realms;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.realm.RealmResults;

public class UserStatuses {
    private final String userId;
    private final List<Status> statuses = new ArrayList<>();

    public UserStatuses(String userId) { this.userId = userId; }

    public String getUserId() { return userId; }

    /**
     * The query returns the internal list itself, not a copy.
     */
    public RealmResults<Status> getStatuses() { return new RealmResults<>(() -> statuses); }

    /** The statuses of the last 24 hours. */
    public List<Status> getFilteredStatuses() {
        // A status is kept only if it is newer than now minus 86,400,000 ms, so one exactly a day
        // old is dropped.
        long since = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
        List<Status> recent = new ArrayList<>();
        for (Status status : statuses) if (status.getTimestamp() > since) recent.add(status);
        return recent;
    }

    public boolean isAreAllSeen() {
        for (Status status : statuses) if (!status.isSeen()) return false;
        return true;
    }

    public void addStatus(Status status) { statuses.add(status); }
}
