/*
 * Robolectric tests of single UI pieces in a bare FragmentActivity: the media viewer's image page,
 * the audio player and the group invite sheet. Host implements the media and invite callbacks by
 * counting calls, so a test can check that a UI action reached it exactly once. Fragments are
 * added with commitNow, so their views exist on return. idle advances the main looper by a given
 * time to run posted work and playback progress.
 */
package app.ui.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.ui.callbacks.MediaHost;

import com.devlomi.fireapp.model.realms.Group;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.views.AcceptInviteBottomSheet;
import com.kakkari.messenger.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    public static class Host extends FragmentActivity implements MediaHost, AcceptInviteBottomSheet.AcceptInviteListener {
        int taps, joins, dismissals;

        public void onImageClick() { taps++; }

        public void onJoinGroup() { joins++; }

        public void onDismiss() { dismissals++; }
    }

    /**
     * JUnit builds a new test instance per test, so each test gets a fresh Host with zeroed
     * counters.
     */
    private final ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
    private final Host host = controller.get();

    private void add(Fragment fragment) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int icon(AudioPlayerFragment player) {
        // The resource id the play button's current drawable came from.
        return shadowOf(player.playButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void imagePageShowsTheMessageImageAndTellsTheHostOfATap() throws Exception {
        Message message = new Message("img1", "alice", "me", 2, "", 2);
        // The local path is an empty temp .jpg; only the page's wiring is checked.
        message.setLocalPath(java.io.File.createTempFile("photo", ".jpg").getPath());
        MediaViewerFragment page = MediaViewerFragment.newInstance(host, message, 0, 0);
        add(page);
        // The photo view's transition name is the message id.
        assertEquals("img1", page.photoView.getTransitionName());
        page.getView().performClick();
        assertEquals(1, host.taps);
        idle(0);
        assertSame(page.photoView, page.getVisibleView());
        // After recreation, the restored page must still carry the same message.
        controller.recreate();
        assertEquals("img1", controller.get().findViewById(R.id.photo_view).getTransitionName());
    }

    @Test
    public void audioPlaysPausesSeeksStopsAndResetsAtTheEnd() {
        Message message = new Message("a1", "alice", "me", 3, "", 2);
        message.setLocalPath("/voice.m4a");
        // Registers the path with ShadowMediaPlayer as 10,000 ms long with no preparation delay,
        // so no real file is needed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/voice.m4a"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        AudioPlayerFragment player = AudioPlayerFragment.newInstance(message);
        add(player);

        player.playButton.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(player));
        // One second of looper time must move the seek bar; the next two taps pause and then
        // resume.
        idle(1000);
        assertTrue(player.seekBar.getProgress() > 0);
        player.playButton.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        player.playButton.performClick();
        assertTrue(player.mediaPlayer.isPlaying());

        player.seekBar.setProgress(9000);
        // setProgress alone is not a user seek, so the listener's stop-tracking call is made
        // directly. From 9,000 of 10,000 ms, playback has ended 1,500 ms later and the icon is
        // play again.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(player.seekBar);
        idle(0);
        assertEquals(9000, player.mediaPlayer.getCurrentPosition());
        idle(1500);
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_arrow, icon(player));

        player.playButton.performClick();
        // With stop-on-tap enabled, a down/up pair at (5,5) on the fragment's view stops the
        // playing audio.
        player.setStopOnTap(true);
        long now = SystemClock.uptimeMillis();
        player.view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        player.view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertFalse(player.mediaPlayer.isPlaying());
    }

    @Test
    public void inviteSheetFetchesThenShowsTheGroupAndReachesTheHost() {
        // Alice is saved so the creator id alice can be shown by name.
        ChatListTest.saveChat("alice", new User("alice", "Alice"), null);
        AcceptInviteBottomSheet sheet = new AcceptInviteBottomSheet();
        sheet.show(host.getSupportFragmentManager(), "invite");
        // Right after showing, the sheet shows the fetching text and hides the group name.
        idle(0);
        View view = sheet.getView();
        assertEquals("Fetching group…", ((TextView) view.findViewById(R.id.tv_fetching_group)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.tv_group_name).getVisibility());

        User group = new User("g1", "Team");
        group.setGroup(new Group("alice", Arrays.asList(new User("alice", "Alice"), new User("bob", "Bob"), new User("me", "Me"))));
        // Binding a group with count 3 fills in the name, creator and participant count; once the
        // looper runs, the fetching text is gone.
        sheet.bindGroup(group, 3);
        assertEquals("Team", ((TextView) view.findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals("Created by Alice", ((TextView) view.findViewById(R.id.tv_group_creator)).getText().toString());
        assertEquals("3 participants", ((TextView) view.findViewById(R.id.tv_participants_count)).getText().toString());
        idle(0);
        assertEquals(View.GONE, view.findViewById(R.id.tv_fetching_group).getVisibility());

        // Join reaches the host once, and cancel counts one dismissal once the looper runs.
        view.findViewById(R.id.btn_join_group).performClick();
        assertEquals(1, host.joins);
        view.findViewById(R.id.btn_cancel).performClick();
        idle(0);
        assertEquals(1, host.dismissals);
    }
}
