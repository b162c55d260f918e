/*
 * Robolectric tests of MainActivity's status tab. setUp signs in as "me" and saves chats with
 * Alice and Bob, an unseen status for Alice and a seen text status for Bob. It then opens the tab
 * and drains the main looper. Uploads and picks are driven through fragment methods and delivered
 * activity results. Outcomes are read from toasts, the list's section headers and my status count
 * in DataManager.
 */
package app.ui.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.devlomi.fireapp.activities.EditImageActivity;
import com.devlomi.fireapp.activities.MainActivity;
import com.devlomi.fireapp.activities.ViewStatusActivity;
import com.devlomi.fireapp.model.TextStatus;
import com.devlomi.fireapp.model.realms.Status;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.model.realms.UserStatuses;
import com.devlomi.fireapp.utils.DataManager;
import com.google.firebase.auth.FirebaseAuth;
import com.kakkari.messenger.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private StatusFragment fragment;

    @Before
    public void setUp() {
        FirebaseAuth.getInstance().signInWithCustomToken("me");
        ChatListTest.saveChat("alice", new User("alice", "Alice"), null);
        ChatListTest.saveChat("bob", new User("bob", "Bob"), null);
        // Stamped now, so it is under a day old.
        DataManager.getInstance().saveStatus("alice", new Status("s1", 1, System.currentTimeMillis()));
        // Bob's status is already seen, so getAllStatuses puts him after unseen Alice.
        Status seen = new Status("s2", 3, System.currentTimeMillis());
        seen.setTextStatus(new TextStatus("Hi", "#00FF00"));
        seen.setSeen(true);
        DataManager.getInstance().saveStatus("bob", seen);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.btn_tab_status).performClick();
        fragment = main.getStatusFragment();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The height of the item decoration above the row at that position; a nonzero value marks a
     * section header.
     */
    private int headerAbove(int position) {
        RecyclerView list = fragment.recyclerView;
        return list.getLayoutManager().getTopDecorationHeight(list.getChildAt(position));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static String file(String suffix) throws Exception {
        return File.createTempFile("media", suffix).getPath();
    }

    private int myStatusCount() {
        UserStatuses mine = DataManager.getInstance().getUserStatuses("me");
        return mine == null ? 0 : mine.getStatuses().size();
    }

    /**
     * Builds a result like a multi-select picker's: a ClipData holding one file URI per path, in
     * order.
     */
    private Intent picked(String... paths) {
        Intent data = new Intent();
        data.setClipData(ClipData.newRawUri("", Uri.fromFile(new File(paths[0]))));
        for (int i = 1; i < paths.length; i++) data.getClipData().addItem(new ClipData.Item(Uri.fromFile(new File(paths[i]))));
        return data;
    }

    @Test
    public void unseenComeFirstAndATapOpensAndMarksThemSeen() {
        assertEquals("Alice", ((TextView) fragment.recyclerView.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Unseen Alice and seen Bob each start their own section, so both rows have a header.
        assertTrue(headerAbove(0) > 0 && headerAbove(1) > 0);

        // Tapping Alice opens the viewer with her uid. After it runs and main is paused and
        // resumed, only row 0 keeps a header, so both users now share one section.
        fragment.recyclerView.getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewStatusActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("alice", opened.getStringExtra("uid"));
        Robolectric.buildActivity(ViewStatusActivity.class, opened).setup();
        controller.pause().resume();
        idle();
        assertTrue(headerAbove(0) > 0);
        assertEquals(0, headerAbove(1));

        ((EditText) main.findViewById(R.id.et_search)).setText("bo");
        assertEquals(1, fragment.statusAdapter.getItemCount());
        main.findViewById(R.id.btn_tab_chats).performClick();
        assertEquals(2, fragment.statusAdapter.getItemCount());
    }

    @Test
    public void myPreviewShowsTheAddHintThenMyTextStatus() {
        assertEquals("Tap to add status", text(R.id.tv_last_status_time));
        assertEquals(View.GONE, main.findViewById(R.id.btn_view_my_statuses).getVisibility());

        fragment.uploadTextStatus(new TextStatus("Hello", "#FF0000"));
        // Two toasts appear, the latest being "Status uploaded". The preview then shows the text
        // on #FF0000, i.e. opaque 0xFFFF0000, through a GradientDrawable like the one
        // setShapeColor builds.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Status uploaded", ShadowToast.getTextOfLatestToast());
        assertEquals("Hello", text(R.id.tv_text_status));
        assertEquals(0xFFFF0000, ((GradientDrawable) main.findViewById(R.id.tv_text_status).getBackground()).getColor().getDefaultColor());
        // With a status saved, tapping my row opens the viewer for uid me instead of a picker.
        main.findViewById(R.id.row_status_container).performClick();
        assertEquals("me", shadowOf(main).getNextStartedActivity().getStringExtra("uid"));
    }

    @Test
    public void imagesUploadOnlineAndAreRefusedOffline() throws Exception {
        fragment.uploadImageStatus(file(".jpg"));
        assertEquals("Status uploaded", ShadowToast.getTextOfLatestToast());
        // The saved status's content must parse to a URI of an existing file.
        Status status = DataManager.getInstance().getUserStatuses("me").getStatuses().last();
        assertTrue(new File(Uri.parse(status.getContent()).getPath()).isFile());

        // With no active network, both uploads are refused with a toast and my count stays 1.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fragment.uploadImageStatus(file(".jpg"));
        fragment.uploadTextStatus(new TextStatus("Hello", "#FF0000"));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(1, myStatusCount());
    }

    @Test
    public void pickedMediaIsCheckedThenEditedOrUploaded() throws Exception {
        String image = file(".jpg"), video = file(".mp4"), shortVideo = file(".mp4");
        // 31,000 ms must be refused and 30,500 ms accepted, so the 30-second limit lets a partial
        // second through.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "31000");
        ShadowMediaMetadataRetriever.addMetadata(shortVideo, MediaMetadataRetriever.METADATA_KEY_DURATION, "30500");

        // With no status of mine, tapping my row opens a picker for a result; one missing path in
        // the pick rejects all of it, the valid image included.
        main.findViewById(R.id.row_status_container).performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, picked(image, "/missing.jpg"));
        assertEquals("Image or video not found", ShadowToast.getTextOfLatestToast());
        fragment.handleActivityResult(104, picked(video));
        assertEquals("The video is longer than 30 seconds", ShadowToast.getTextOfLatestToast());
        assertEquals(0, myStatusCount());

        fragment.handleActivityResult(104, picked(shortVideo));
        // Code 104 feeds picks straight to handleActivityResult. Under 102 the path_result is
        // uploaded even though that video runs 31 s, giving 2.
        fragment.handleActivityResult(102, new Intent().putExtra("path_result", video));
        assertEquals(2, myStatusCount());
        // Two images in one pick upload at once, giving 4.
        fragment.handleActivityResult(104, picked(image, image));
        assertEquals(4, myStatusCount());

        // A single picked image goes to EditImageActivity first and counts only after the editor's
        // send result comes back, giving 5.
        fragment.handleActivityResult(104, picked(image));
        Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, edit).setup().get();
        editor.findViewById(R.id.btn_send).performClick();
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals(5, myStatusCount());
    }
}
