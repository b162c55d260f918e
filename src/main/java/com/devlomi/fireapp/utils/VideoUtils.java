/*
 * Returns a media file's duration in milliseconds, or 0 when the file can't be read, has no
 * duration, or the value doesn't parse; try-with-resources releases the retriever.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class VideoUtils {
    public static long getDuration(Context context, String path) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
