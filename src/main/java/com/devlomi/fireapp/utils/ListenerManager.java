/*
 * Pairs each Realtime Database reference with the value listener it attaches at once, so removeAll
 * can detach every pair.
 */
package com.devlomi.fireapp.utils;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListenerManager {
    private final List<Map.Entry<DatabaseReference, ValueEventListener>> listeners = new ArrayList<>();

    public void addListener(DatabaseReference reference, ValueEventListener listener) {
        listeners.add(new AbstractMap.SimpleEntry<>(reference, listener));
        reference.addValueEventListener(listener);
    }

    public void removeAll() {
        for (Map.Entry<DatabaseReference, ValueEventListener> entry : listeners)
            entry.getKey().removeEventListener(entry.getValue());
        // Clearing makes a repeat removeAll a no-op and leaves the manager reusable.
        listeners.clear();
    }
}
