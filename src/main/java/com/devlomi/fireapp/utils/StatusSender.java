/*
 * Opens EditImageActivity on the image at path, with the result coming back to the caller under
 * request code 103.
 */
package com.devlomi.fireapp.utils;

import android.app.Activity;
import android.content.Intent;

import com.devlomi.fireapp.activities.EditImageActivity;

public class StatusSender {
    public static final int EDIT_IMAGE_REQUEST = 103;

    public static void editImage(Activity activity, String path) {
        activity.startActivityForResult(new Intent(activity, EditImageActivity.class).putExtra("path", path), EDIT_IMAGE_REQUEST);
    }
}
