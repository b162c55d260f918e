/*
 * Classifies paths by lower-cased extension; valid media must also be an existing regular file,
 * and a null path is invalid.
 */
package com.devlomi.fireapp.utils;

import java.io.File;

public class MediaTypeUtils {
    public static boolean isVideo(String path) {
        return path.toLowerCase().matches(".*\\.(mp4|3gp|mkv|webm)");
    }

    /** An existing image or video file. */
    public static boolean isValidMedia(String path) {
        return path != null && new File(path).isFile()
                && (isVideo(path) || path.toLowerCase().matches(".*\\.(jpe?g|png|gif|webp)"));
    }
}
