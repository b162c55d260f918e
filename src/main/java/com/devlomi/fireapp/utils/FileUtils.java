/*
 * Makes media files: createTempFile creates a uniquely named JPEG in the cache dir and rethrows IO
 * failure unchecked, while createPhotoFile only names a files-dir path by the current millis.
 */
package com.devlomi.fireapp.utils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public class FileUtils {
    public static File createTempFile(int type) {
        try {
            return File.createTempFile("status" + type + "_", ".jpg", MyApp.getContext().getCacheDir());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static File createPhotoFile() {
        return new File(MyApp.getContext().getFilesDir(), "photo_" + System.currentTimeMillis() + ".jpg");
    }
}
