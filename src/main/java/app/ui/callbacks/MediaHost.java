package app.ui.callbacks;

/** The screen that hosts image viewer pages. */
public interface MediaHost {
    void onImageClick();
}
