/*
 * JPEG helpers: recompress a file at quality 70, and turn a bitmap into a Base64 thumbnail string
 * and back, with null passing through as null.
 */
package com.devlomi.fireapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    public static void compressImage(String path, File output) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        try (FileOutputStream out = new FileOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
        } catch (IOException e) {
            // Open or write failures are only printed; the caller is not told.
            e.printStackTrace();
        }
    }

    public static String thumbOf(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bitmap is scaled and center-cropped to 96x96, then saved at quality 50. NO_WRAP
        // yields one line, which decodeThumb's DEFAULT flag also reads.
        ThumbnailUtils.extractThumbnail(bitmap, 96, 96).compress(Bitmap.CompressFormat.JPEG, 50, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static byte[] decodeThumb(String thumb) {
        return thumb == null ? null : Base64.decode(thumb, Base64.DEFAULT);
    }
}
