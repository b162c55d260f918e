package com.google.android.gms.tasks;

/** Stand-in for the play services' Task: the in-process stand-ins hand it out already done. */
public class Task<T> {
    private final T result;
    private final boolean successful;

    public Task(T result, boolean successful) {
        this.result = result;
        this.successful = successful;
    }

    /** isSuccessful */
    public boolean isSuccessful() { return successful; }

    /**
     * Gives the result even when the task is not successful; the play services Task throws there.
     */
    public T getResult() { return result; }
}
