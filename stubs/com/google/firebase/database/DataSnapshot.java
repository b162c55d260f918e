package com.google.firebase.database;

/** Stand-in for the realtime database's snapshot: the value at a reference when it was read. */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    /** The value, null when there is none. */
    public Object getValue() { return value; }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        if (value instanceof Number && type == Integer.class) return (T) (Integer) ((Number) value).intValue();
        if (value instanceof Number && type == Long.class) return (T) (Long) ((Number) value).longValue();
        // Other types are only cast; the SDK maps data onto bean classes.
        return type.cast(value);
    }

    public DatabaseReference getRef() { return ref; }

    public String getKey() { return ref.getKey(); }
}
