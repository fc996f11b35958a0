/*
 * Gives every editor test the same fresh start and the same helpers. Before each test it resets
 * EditImageActivity2's static fields, registers Picasso's provider, builds the activity through
 * full setup and drains the main looper. After each test it runs the activity through to destroy.
 * The helpers tap tools, run the looper, wait for background loads, render views into bitmaps,
 * count exact colors and replay drags.
 */
package com.brinolin.nameart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opens the editor as the app starts it, and drives it as a person would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class EditorTestBase {
    /**
     * The exact ARGB values that the tests look for in rendered pictures, for the texture and for
     * the background.
     */
    static final int TEXTURE = 0xFFE65100, BG = 0xFFBBDEFB;
    ActivityController<EditImageActivity2> controller;
    EditImageActivity2 activity;

    @Before
    public void openEditor() {
        // Statics outlive each activity within the same JVM, so they are reset before every build,
        // and the text sizes are fixed to the same values for every test.
        EditImageActivity2.activeView = null;
        EditImageActivity2.activeText = null;
        EditImageActivity2.textHeight = 220;
        EditImageActivity2.textWidth = 500;
        EditImageActivity2.textSize = 90f;
        // Registered before the activity is built, so Picasso.get() has a context when the
        // activity first loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        controller = Robolectric.buildActivity(EditImageActivity2.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void closeEditor() {
        // Runs the activity through to destroy, so nothing from it carries on into the next test.
        controller.pause().stop().destroy();
    }

    /** Taps the tool at position in the tool row, scrolling it into view first. */
    void tool(int position) throws InterruptedException {
        RecyclerView tools = activity.findViewById(R.id.rvConstraintTools);
        // A RecyclerView binds only the rows it lays out, so the target is scrolled into view and
        // polled until its holder exists.
        tools.scrollToPosition(position);
        waitFor(() -> tools.findViewHolderForAdapterPosition(position) != null);
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static void idle() {
        // Runs every main-looper task that is already due, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, letting background work (Picasso) finish, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, each a 20 ms real sleep for Picasso's threads plus 50 ms of looper
        // time. That is about 4 s real and 10 s simulated before it gives up.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checks once more, so a wait that never succeeded fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    static Bitmap draw(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // The match is exact, alpha included, so blended edge pixels are not counted.
                if (bitmap.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    /** A finger going down at the first point, through the others, and up at the last. */
    static void touch(View view, float... xy) {
        // Needs at least one x,y pair. With only one pair there are no moves, and DOWN and UP fall
        // at the same point.
        long t = 0;
        view.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            // Each move comes 10 ms after the one before, and the UP comes 10 ms after the last
            // move, at the last point.
            view.dispatchTouchEvent(MotionEvent.obtain(0, t += 10, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, t + 10, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        // Lets any work posted by the gesture run before the caller checks the result.
        idle();
    }
}
