package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Stand-in for a storage reference: a file's path in the storage folder. */
public class StorageReference {
    private final String path;

    StorageReference(String path) { this.path = path; }

    /** child */
    public StorageReference child(String name) { return new StorageReference(path + "/" + name); }

    /** putFile: the file is copied in; the task's snapshot gives its download URL. */
    public UploadTask putFile(Uri file) {
        File stored = new File(FirebaseStorage.getInstance().root, path);
        boolean copied = copy(new File(file.getPath()), stored);
        // The file is copied at once, while Firebase uploads asynchronously.
        return new UploadTask(copied ? new UploadTask.TaskSnapshot(Uri.fromFile(stored)) : null, copied);
    }

    /**
     * This returns a plain Task, not Firebase's FileDownloadTask.
     */
    public Task<Void> getFile(File destination) {
        return new Task<>(null, copy(new File(FirebaseStorage.getInstance().root, path), destination));
    }

    private static boolean copy(File from, File to) {
        try {
            to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
