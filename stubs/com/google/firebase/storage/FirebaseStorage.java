package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.io.File;

/**
 * Stand-in for the file storage: the current app's files kept in a local folder; a file's download
 * URL is its file URI there.
 */
public class FirebaseStorage {
    private static FirebaseStorage instance;
    private final FirebaseApp app;
    final File root;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
        root = new File(app.getApplicationContext().getFilesDir(), "storage");
    }

    public static FirebaseStorage getInstance() {
        if (instance == null || instance.app != FirebaseApp.getInstance())
            instance = new FirebaseStorage(FirebaseApp.getInstance());
        return instance;
    }

    public StorageReference getReference() { return new StorageReference(""); }

    /** The reference of a download URL that this storage handed out. */
    public StorageReference getReferenceFromUrl(String url) {
        String path = Uri.parse(url).getPath();
        // Any URL gives a reference here, while Firebase rejects non-storage URLs.
        return new StorageReference(path.startsWith(root.getPath()) ? path.substring(root.getPath().length()) : path);
    }
}
