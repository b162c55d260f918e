/*
 * Adds nothing to StatusUploadListener; it only passes the status fragment to that constructor.
 */
package app.ui.fragments;

class TextStatusUploadListener extends StatusUploadListener {
    TextStatusUploadListener(StatusFragment fragment) { super(fragment); }
}
