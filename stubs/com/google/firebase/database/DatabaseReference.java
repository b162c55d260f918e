package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.Map;

/** Stand-in for a realtime database reference: a path in the current app's database. */
public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) { this.path = path; }

    public DatabaseReference child(String key) { return new DatabaseReference(path + "/" + key); }

    public String getKey() { return path.substring(path.lastIndexOf('/') + 1); }

    public DatabaseReference getParent() { return new DatabaseReference(path.substring(0, path.lastIndexOf('/'))); }

    /**
     * Writes at once and returns a finished, successful Task; the real Task completes later, when
     * the server accepts the write.
     */
    public Task<Void> setValue(Object value) {
        FirebaseDatabase.getInstance().write(path, value);
        return new Task<>(null, true);
    }

    public Task<Void> updateChildren(Map<String, Object> children) {
        for (Map.Entry<String, Object> entry : children.entrySet()) child(entry.getKey()).setValue(entry.getValue());
        return new Task<>(null, true);
    }

    public void addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listen(path, listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        FirebaseDatabase.getInstance().tell(path, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().stopListening(path, listener);
    }
}
