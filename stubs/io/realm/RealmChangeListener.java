package io.realm;

/** Stand-in for the local store's change listener. */
public interface RealmChangeListener<T> {
    void onChange(T results);
}
