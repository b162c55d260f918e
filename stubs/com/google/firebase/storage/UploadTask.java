package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

/** Stand-in for the storage's upload task. */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    /**
     * Outcome fixed at construction, unlike the library's asynchronous upload.
     */
    UploadTask(TaskSnapshot snapshot, boolean successful) { super(snapshot, successful); }

    public static class TaskSnapshot {
        private final Uri downloadUrl;

        TaskSnapshot(Uri downloadUrl) { this.downloadUrl = downloadUrl; }

        /** The download URL. */
        public Uri getDownloadUrl() { return downloadUrl; }
    }
}
