/*
 * Signs in as "me" and stores one chat from Alice before MainActivity starts, so the activity
 * opens with both in place. It then lets the main looper finish its queued work, draws the whole
 * window into a PNG, and prints the view tree's texts.
 */
package com.devlomi.fireapp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.fragments.ChatListTest;

import com.devlomi.fireapp.activities.MainActivity;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.User;
import com.google.firebase.auth.FirebaseAuth;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app under Robolectric (mvn test -Dtest=Start): target/screen.png and the texts on the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        FirebaseAuth.getInstance().signInWithCustomToken("me");
        ChatListTest.saveChat("alice", new User("alice", "Alice"), new Message("m1", "alice", "me", 1, "See you at six", 2));
        View screen = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
        // Runs the work that startup posted to the main looper, so the drawing and the printed
        // texts include it.
        shadowOf(Looper.getMainLooper()).idle();
        // Uses the window's size after layout; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        print(screen);
    }

    /**
     * Walks the tree depth first; a view that is not VISIBLE is skipped together with all its
     * children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets, such as "[Search]" for the hint Search;
            // with no hint it prints "[null]".
            System.out.println(text.length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
