/*
 * Callback a host implements to learn that ImageClickListener's image was tapped.
 */
package app.ui.callbacks;

public interface MediaHost {
    void onImageClick();
}
