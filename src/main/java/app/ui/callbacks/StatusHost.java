package app.ui.callbacks;

/** The screen that hosts the status list. */
public interface StatusHost {
    void onStatusHidden();
}
