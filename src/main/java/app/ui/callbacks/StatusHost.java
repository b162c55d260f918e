/*
 * Callback for a hidden status tab; MainActivity answers by resetting the status list's search.
 */
package app.ui.callbacks;

public interface StatusHost {
    void onStatusHidden();
}
