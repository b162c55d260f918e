/*
 * Robolectric tests of MainActivity's chat list, fed by chats saved to DataManager before the
 * activity starts and by values written to the Realtime Database. setUp signs in as "me" and saves
 * direct chats with Alice and Bob plus the group Team. row drains the main looper before reading a
 * row, so each assertion sees the list as bound after the preceding write.
 */
package app.ui.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.devlomi.fireapp.activities.MainActivity;
import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.model.realms.Group;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.model.types.MessageTypes;
import com.devlomi.fireapp.utils.DataManager;
import com.devlomi.fireapp.utils.FireConstants;
import com.google.firebase.auth.FirebaseAuth;
import com.kakkari.messenger.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChatListTest {
    private ActivityController<MainActivity> controller;
    private View list;

    /**
     * Also used by the other test classes; saving through DataManager refreshes any chat list
     * already on screen.
     */
    public static void saveChat(String id, User user, Message message) {
        Chat chat = new Chat();
        chat.setChatId(id);
        chat.setUser(user);
        chat.setLastMessage(message);
        DataManager.getInstance().saveChat(chat);
    }

    @Before
    public void setUp() {
        FirebaseAuth.getInstance().signInWithCustomToken("me");
        // The assertions expect rows in save order: Alice 0, Bob 1, Team 2.
        saveChat("alice", new User("alice", "Alice"), new Message("m1", "alice", "me", MessageTypes.SENT_TEXT, "Hi Alice", 2));
        saveChat("bob", new User("bob", "Bob"), new Message("m2", "bob", "bob", MessageTypes.RECEIVED_TEXT, "Hey", 2));
        User team = new User("team", "Team");
        // Team's members are Carol and me, so Carol's typing under the group id reaches row 2.
        team.setGroup(new Group("carol", Arrays.asList(new User("carol", "Carol"), new User("me", "Me"))));
        saveChat("team", team, new Message("m3", "team", "carol", MessageTypes.RECEIVED_TEXT, "Welcome", 2));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        list = controller.get().findViewById(R.id.rv_chats);
    }

    private String row(int index, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = ((android.view.ViewGroup) list).getChildAt(index).findViewById(id);
        // A hidden view reads as null, so assertNull means not visible.
        if (view.getVisibility() != View.VISIBLE) return null;
        // An icon is compared as the resource id it was created from, e.g.
        // String.valueOf(R.drawable.ic_sent).
        return view instanceof TextView ? ((TextView) view).getText().toString()
                : String.valueOf(shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId());
    }

    private static void write(String path, Object value) {
        FireConstants.rootRef.child(path).setValue(value);
    }

    @Test
    public void showsTheChatsWithTheTickOfMyLastMessageAndNoAd() {
        assertEquals("Alice", row(0, R.id.tv_name));
        assertEquals("Hi Alice", row(0, R.id.tv_last_message));
        assertEquals(String.valueOf(R.drawable.ic_sent), row(0, R.id.img_read_tick));
        assertEquals("Hey", row(1, R.id.tv_last_message));
        // Bob's received last message shows no tick at all.
        assertNull(row(1, R.id.img_read_tick));
        assertEquals("Team", row(2, R.id.tv_name));
        assertEquals(View.GONE, controller.get().findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void typingShowsInTheRowAndStops() {
        // Alice typing to me replaces the last message with the label; writing 0 brings back the
        // text and the tick.
        write("typingStat/alice/me", 1);
        assertEquals("Alice is typing", row(0, R.id.tv_typing_stat));
        assertNull(row(0, R.id.tv_last_message));
        write("typingStat/alice/me", 0);
        assertNull(row(0, R.id.tv_typing_stat));
        assertEquals("Hi Alice", row(0, R.id.tv_last_message));
        assertEquals(String.valueOf(R.drawable.ic_sent), row(0, R.id.img_read_tick));

        // In a group the key is the group id; 2 is RECORDING and the label names the member.
        write("typingStat/carol/team", 2);
        assertEquals("Carol is recording", row(2, R.id.tv_typing_stat));
        write("typingStat/carol/team", null);
        assertEquals("Welcome", row(2, R.id.tv_last_message));

        // The stop arrives while Team is filtered out by "al". After searching "te", Team is row 0
        // and must show its message, not a stale label.
        write("typingStat/carol/team", 2);
        EditText search = controller.get().findViewById(R.id.et_search);
        search.setText("al");
        write("typingStat/carol/team", null);
        search.setText("te");
        assertEquals("Welcome", row(0, R.id.tv_last_message));
    }

    @Test
    public void presenceAndReceiptsChangeTheTickWhileResumed() {
        // Presence for m1 turns the sent tick into received, and writing 3 to its receipt turns it
        // into read.
        write("presence/alice/m1", true);
        assertEquals(String.valueOf(R.drawable.ic_received), row(0, R.id.img_read_tick));
        write("receipts/alice/m1", 3);
        assertEquals(String.valueOf(R.drawable.ic_read), row(0, R.id.img_read_tick));

        // Bob's chat gains my new message m4, whose receipt must be followed too.
        saveChat("bob", new User("bob", "Bob"), new Message("m4", "bob", "me", MessageTypes.SENT_TEXT, "Yo", 2));
        assertEquals("Yo", row(1, R.id.tv_last_message));
        write("receipts/bob/m4", 3);
        assertEquals(String.valueOf(R.drawable.ic_read), row(1, R.id.img_read_tick));

        // While paused, a typing write shows nothing; resuming shows the value written meanwhile.
        controller.pause();
        write("typingStat/alice/me", 1);
        assertNull(row(0, R.id.tv_typing_stat));
        controller.resume();
        assertEquals("Alice is typing", row(0, R.id.tv_typing_stat));
    }

    @Test
    public void searchFiltersByNameUntilTheFieldIsEmptied() {
        EditText search = controller.get().findViewById(R.id.et_search);
        // "al" matches "Alice" despite the case difference, leaving one row; emptying the field
        // brings back all three.
        search.setText("al");
        assertEquals("Alice", row(0, R.id.tv_name));
        assertEquals(1, ((android.view.ViewGroup) list).getChildCount());
        search.setText("");
        assertEquals("Team", row(2, R.id.tv_name));
    }
}
