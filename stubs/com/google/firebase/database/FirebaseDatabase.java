package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the realtime database: the data of the current FirebaseApp, in memory, as a tree of
 * maps; each write tells the value listeners on and above or below the written path.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final FirebaseApp app;
    private final Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();

    private FirebaseDatabase(FirebaseApp app) { this.app = app; }

    public static FirebaseDatabase getInstance() {
        if (instance == null || instance.app != FirebaseApp.getInstance())
            instance = new FirebaseDatabase(FirebaseApp.getInstance());
        return instance;
    }

    public DatabaseReference getReference() { return new DatabaseReference(""); }

    @SuppressWarnings("unchecked")
    Object read(String path) {
        Object node = root;
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        Map<String, Object> node = root;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            if (keys[i].isEmpty()) continue;
            Object child = node.get(keys[i]);
            if (!(child instanceof Map)) node.put(keys[i], child = new LinkedHashMap<String, Object>());
            node = (Map<String, Object>) child;
        }
        if (value == null) node.remove(keys[keys.length - 1]);
        else node.put(keys[keys.length - 1], value instanceof Map ? new LinkedHashMap<>((Map<String, Object>) value) : value);
        for (Map.Entry<String, List<ValueEventListener>> entry : new ArrayList<>(listeners.entrySet())) {
            String listened = entry.getKey() + "/";
            if (listened.startsWith(path + "/") || (path + "/").startsWith(listened))
                for (ValueEventListener listener : new ArrayList<>(entry.getValue()))
                    tell(entry.getKey(), listener);
        }
    }

    /**
     * Calls the listener at once, on the calling thread; the real database delivers events later
     * on the main thread, so here a listener has its value before the adding call returns.
     */
    void tell(String path, ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(new DatabaseReference(path), read(path)));
    }

    void listen(String path, ValueEventListener listener) {
        listeners.computeIfAbsent(path, p -> new ArrayList<>()).add(listener);
        tell(path, listener);
    }

    void stopListening(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        if (list != null) list.remove(listener);
    }
}
