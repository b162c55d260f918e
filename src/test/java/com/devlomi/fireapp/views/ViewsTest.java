/*
 * Exercises four custom views in a bare Activity: the attachment menu's reveal, tap report and
 * hide; the progress ring's colour sources and drawn arc; the snackbar's placement and dismissal;
 * and the status headers' offsets and drawn titles. Animations and delayed hides are driven by
 * moving the main looper's clock.
 */
package com.devlomi.fireapp.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.devlomi.fireapp.adapters.ParticipantsAdapter;
import com.devlomi.fireapp.model.realms.User;
import com.kakkari.messenger.R;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private static void idle(int millis) {
        // Advances the looper's clock by millis and runs everything due by then; idle(0) runs only
        // what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void attachmentMenuRevealsReportsTheTappedButtonAndHides() {
        AttachmentView attachments = new AttachmentView(activity);
        activity.setContentView(attachments);
        int[] tapped = {0};
        attachments.setOnAttachmentClick(id -> tapped[0] = id);
        View camera = attachments.findViewById(R.id.attachment_camera);

        // Shrinks the button first so the test can see the reveal bring it back to full scale.
        camera.setScaleX(0.5f);
        attachments.expandFrom(new View(activity));
        assertTrue(attachments.isRevealed());
        idle(1600);
        assertEquals(1f, camera.getScaleX(), 0.01f);

        // The tap reports the button's id at once, but the menu is still revealed just after it
        // and hidden 1.6 s later.
        camera.performClick();
        assertEquals(R.id.attachment_camera, tapped[0]);
        assertTrue(attachments.isRevealed());
        idle(1600);
        assertFalse(attachments.isRevealed());
        attachments.expand(camera);
        assertTrue(attachments.isRevealed());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void progressRingTakesItsColourAndShowsTheProgress() {
        ProgressWithCancelView red = new ProgressWithCancelView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.progressColor, "#FF0000").build());
        // "#FF0000" parses to Color.RED; with no attribute the ring is white, and the one-argument
        // constructor takes colorPrimary.
        assertEquals(Color.RED, red.strokeColor);
        assertEquals(Color.WHITE, new ProgressWithCancelView(activity, Robolectric.buildAttributeSet().build()).strokeColor);
        ProgressWithCancelView inCode = new ProgressWithCancelView(activity);
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), inCode.strokeColor);
        assertSame(inCode.cancelIcon, inCode.getChildAt(1));

        red.setProgress(25);
        red.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        red.layout(0, 0, 100, 100);
        // Native graphics mode makes this drawing paint real pixels for getPixel to read.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.progressView.draw(new Canvas(bitmap));
        // Progress 25 gives a 90° arc from -90° (top) clockwise to 0° (right). Pixel (82,18) is 32
        // right of and 32 above the centre (50,50), so it sits at -45° about 45 px out, inside the
        // red arc. Pixel (5,50) is as far out at 180°, where only the grey track lies.
        assertEquals(Color.RED, bitmap.getPixel(82, 18));
        assertEquals(Color.LTGRAY, bitmap.getPixel(5, 50));
    }

    @Test
    public void snackbarShowsAtTheBottomInItsColourUntilDismissed() {
        TextView anchor = new TextView(activity);
        activity.setContentView(anchor);
        SnackbarHelper helper = new SnackbarHelper(anchor, Color.BLUE);
        helper.getTextView().setText("No connection");
        assertFalse(helper.isShown());

        helper.show();
        assertTrue(helper.isShown());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) helper.snackbarLayout.getLayoutParams()).gravity);
        assertEquals(Color.BLUE, ((ColorDrawable) helper.snackbarLayout.getBackground()).getColor());
        assertEquals("No connection", ((TextView) helper.snackbarLayout.findViewById(R.id.snackbar_text)).getText().toString());

        helper.dismiss();
        // Waits a second of looper time for the dismissal to finish.
        idle(1000);
        assertFalse(helper.isShown());
    }

    @Test
    public void statusHeadersStandAboveTheirTwoPositions() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ParticipantsAdapter(Collections.nCopies(5, new User("u1", "User")), activity));
        StatusHeaderDecoration headers = new StatusHeaderDecoration(activity);
        headers.setHeaders(0, 3, "Recent updates", "Viewed updates");
        list.addItemDecoration(headers);
        activity.setContentView(list);
        // Runs the pending layout so the five rows exist as children.
        idle(0);

        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        for (int i = 0; i < 5; i++) {
            // The list is unscrolled, so child i is adapter position i; only positions 0 and 3,
            // given to setHeaders, get room above.
            int offset = layout.getTopDecorationHeight(list.getChildAt(i));
            assertEquals("item " + i, i == 0 || i == 3, offset > 0);
        }
        StringBuilder text = new StringBuilder();
        // Records each CharSequence passed to this drawText overload, followed by '|'; text drawn
        // through other overloads is not recorded.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence t, int start, int end, float x, float y, Paint paint) {
                text.append(t, start, end).append('|');
            }
        };
        list.draw(canvas);
        String drawn = text.toString();
        // The two titles must be the first texts recorded, in position order.
        assertTrue(drawn, drawn.startsWith("Recent updates|Viewed updates|"));
    }
}
