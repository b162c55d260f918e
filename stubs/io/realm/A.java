package io.realm;

/** Stand-in for the local store's change listener. */
public interface A<T> {
    void onChange(T results);
}
