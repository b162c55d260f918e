/*
 * Checks profile setup against the in-memory database: each test signs in as "me", opens
 * SetupUserActivity and gives it a photo that is picked, already stored, the default one or a
 * broken one. It then saves the name Sam and reads back what was written under the user's entry.
 * open waits for the startup photo load, save needs a progress dialog that was shown and then
 * closed, and opened consumes the next started activity.
 */
package com.devlomi.fireapp.activities.setup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.devlomi.fireapp.activities.MainActivity;
import com.devlomi.fireapp.utils.FireConstants;
import com.devlomi.fireapp.utils.StatusUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.kakkari.messenger.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {
    @Before
    public void signIn() {
        FirebaseAuth.getInstance().signInWithCustomToken("me");
    }

    private static String photo() throws Exception {
        return File.createTempFile("photo", ".jpg").getPath();
    }

    /**
     * The in-memory database calls the listener before addListenerForSingleValueEvent returns, so
     * the array already holds the value; null means nothing is stored at that key.
     */
    private static Object stored(String key) {
        Object[] value = {null};
        FireConstants.usersRef.child("me").child(key).addListenerForSingleValueEvent(snapshot -> value[0] = snapshot.getValue());
        return value[0];
    }

    private static SetupUserActivity open() {
        SetupUserActivity activity = Robolectric.setupActivity(SetupUserActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // A hidden progress bar shows the startup load has ended, so later clicks don't overlap
        // it.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar_setup_user_img).getVisibility());
        return activity;
    }

    private static void save(SetupUserActivity activity) {
        ((EditText) activity.findViewById(R.id.et_username_setup)).setText("Sam");
        activity.findViewById(R.id.btn_save_setup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog gives null if no dialog was ever shown, so this also requires that
        // saving showed one; it must be closed on success and on failure alike.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static String opened(Activity activity) {
        // Takes the next started intent off the queue, so a second call sees the one after it;
        // with none started, this fails on null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aChosenPhotoIsUploadedAndSavedWithTheName() throws Exception {
        SetupUserActivity activity = open();
        assertEquals("", activity.getUserPhotoUrl());
        activity.findViewById(R.id.user_img_setup).performClick();
        String chosen = photo();
        // Answers the picker request started by the click with RESULT_OK and the temp file's URI,
        // as a picker would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(chosen))));
        save(activity);
        assertEquals("Sam", stored("name"));
        // The uploaded photo's URL must point at a file that exists.
        assertTrue(new File(Uri.parse((String) stored("photo")).getPath()).isFile());
        assertEquals(chosen, stored("localPhoto"));
        assertNotNull(StatusUtils.getThumbImg());
        assertEquals(MainActivity.class.getName(), opened(activity));
    }

    @Test
    public void aStoredPhotoIsFetchedShownAndSaved() throws Exception {
        // Uploads a file and stores its URL before the activity opens, so the startup load finds
        // it.
        String url = FireConstants.imageProfileRef.child("old.jpg").putFile(Uri.fromFile(new File(photo()))).getResult().getDownloadUrl().toString();
        FireConstants.usersRef.child("me").child("photo").setValue(url);
        SetupUserActivity activity = open();
        assertEquals(url, activity.getUserPhotoUrl());
        save(activity);
        assertEquals("Sam", stored("name"));
        assertNull(stored("localPhoto"));
        assertEquals(MainActivity.class.getName(), opened(activity));
    }

    @Test
    public void withoutAPhotoTheDefaultOneIsSavedElseSetupFails() throws Exception {
        SetupUserActivity activity = open();
        // With no photo and no default URL, saving fails with a toast and writes no name; the same
        // activity succeeds once the default URL exists.
        save(activity);
        assertEquals("Could not set up your profile", ShadowToast.getTextOfLatestToast());
        assertNull(stored("name"));

        String url = FireConstants.imageProfileRef.child("default.jpg").putFile(Uri.fromFile(new File(photo()))).getResult().getDownloadUrl().toString();
        FireConstants.mainRef.child("defaultUserProfilePhoto").setValue(url);
        save(activity);
        assertEquals(url, stored("photo"));
        assertNotNull(stored("localPhoto"));
        assertEquals(MainActivity.class.getName(), opened(activity));
    }

    @Test
    public void aFailedTransferClosesTheProgressDialog() {
        SetupUserActivity activity = open();
        // Each save below has a photo source pointing at a missing file: the default URL, then the
        // user's URL, then a chosen path; the only checks are in save.
        FireConstants.mainRef.child("defaultUserProfilePhoto").setValue("file:///gone.jpg");
        save(activity);
        activity.setUserPhotoUrl("file:///gone.jpg");
        save(activity);
        activity.setChoosenPhoto("/gone.jpg");
        save(activity);
    }
}
