package app.ui.fragments;

/** The result of a text status upload, told as for the other statuses. */
class TextStatusUploadListener extends StatusUploadListener {
    TextStatusUploadListener(StatusFragment fragment) { super(fragment); }
}
