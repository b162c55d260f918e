/*
 * Publishes a status for the signed-in user. Media goes to Storage under a random UUID ending in
 * .mp4 or .jpg, while text statuses skip Storage. Both then build a Status stamped now and go
 * through save, which writes its fields under status/<my uid>/<status id>. save adds the status to
 * DataManager only when that write reports success, and the callback receives one flag per call.
 */
package com.devlomi.fireapp.utils;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.devlomi.fireapp.model.TextStatus;
import com.devlomi.fireapp.model.realms.Status;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UploadManager {
    public static void uploadStatus(String path, int type, boolean isVideo, UploadCallback callback) {
        String statusId = UUID.randomUUID().toString();
        UploadTask upload = FireConstants.statusStorageRef.child(statusId + (isVideo ? ".mp4" : ".jpg")).putFile(Uri.fromFile(new File(path)));
        // If the upload task does not report success here, the callback gets false and nothing is
        // written.
        if (!upload.isSuccessful()) {
            callback.onComplete(false);
            return;
        }
        Status status = new Status(statusId, type, System.currentTimeMillis());
        status.setContent(upload.getResult().getDownloadUrl().toString());
        // A video's thumbnail comes from a frame and an image's from the decoded file; if neither
        // yields a bitmap, thumbImg is null.
        status.setThumbImg(ImageUtils.thumbOf(isVideo
                ? ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
                : BitmapFactory.decodeFile(path)));
        save(status, callback);
    }

    public static void uploadStatus(TextStatus textStatus, UploadCallback callback) {
        Status status = new Status(UUID.randomUUID().toString(), 3, System.currentTimeMillis());
        status.setTextStatus(textStatus);
        save(status, callback);
    }

    private static void save(Status status, UploadCallback callback) {
        Map<String, Object> values = new HashMap<>();
        values.put("type", status.getType());
        values.put("timestamp", status.getTimestamp());
        values.put("content", status.getContent());
        values.put("thumbImg", status.getThumbImg());
        // The text and color keys are added only for text statuses.
        if (status.getTextStatus() != null) {
            values.put("text", status.getTextStatus().getText());
            values.put("backgroundColor", status.getTextStatus().getBackgroundColor());
        }
        boolean saved = FireConstants.statusRef.child(AuthHelper.getUid()).child(status.getStatusId()).setValue(values).isSuccessful();
        if (saved) DataManager.getInstance().saveStatus(AuthHelper.getUid(), status);
        callback.onComplete(saved);
    }

    public interface UploadCallback {
        void onComplete(boolean uploaded);
    }
}
