/*
 * Checks saving and leaving. Save taps position 5 and asks for storage permission with request
 * code 52; the test answers that request itself, and grants the permission in the shadow
 * application first when the answer is yes. A granted save writes one PNG of the picture into the
 * Name Art folder, without selection controls, and clears the added views. A failing write shows
 * its error. Back asks before leaving an edited picture and opens the posts list when nothing is
 * added; the posts list itself is checked here too.
 */
package com.brinolin.nameart;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SaveTest extends EditorTestBase {
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Each test expects this path not to exist at the start: a denied save must not create it, and
     * createNewFile must succeed on it.
     */
    final File folder = new File(Environment.getExternalStorageDirectory(), "Name Art");

    void save() throws InterruptedException {
        // Position 5 is SAVE.
        tool(5);
    }

    void answerPermission(int result) {
        assertEquals(WRITE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The request must be for storage with code 52, the code the answer is sent back under.
        assertEquals(52, shadowOf(activity).getLastRequestedPermission().requestCode);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granted in the shadow application before the callback, so a later permission check
            // agrees with the answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        }
        // The answer is delivered directly, as the system would deliver it after its dialog.
        activity.onRequestPermissionsResult(52, new String[]{WRITE}, new int[]{result});
        idle();
    }

    static boolean showsText(View view, String text) {
        // A matching TextView counts only if it is shown, which means it and all its ancestors are
        // visible and attached.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            // Searches depth-first, and the whole text must match exactly.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void saveAsksForStorageThenWritesThePicture() throws Exception {
        // Selecting the text first means the saved picture can show that the selection controls
        // are left out of the drawing.
        TextTest.tap(EditImageActivity2.activeView);
        save();
        answerPermission(PackageManager.PERMISSION_DENIED);
        // A denial writes nothing, not even the folder.
        assertFalse(folder.exists());

        save();
        answerPermission(PackageManager.PERMISSION_GRANTED);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // One file, named out followed by digits and then .png.
        assertTrue(saved[0].getName().matches("out\\d+\\.png"));
        Bitmap picture = BitmapFactory.decodeStream(new FileInputStream(saved[0]));
        // Saved at the picture's width.
        assertEquals(activity.photoEditorView.getWidth(), picture.getWidth());
        assertTrue(count(picture, BG) > picture.getWidth() * picture.getHeight() / 2);
        assertTrue(count(picture, TEXTURE) > 1000);
        // The selection color must not appear in the saved pixels.
        assertEquals("no selection controls", 0, count(picture, 0xFFD32F2F));
        assertFalse(activity.progressDialog.isShowing());
        // A finished save clears the added views, which is what later lets back skip the leave
        // dialog.
        assertTrue(activity.photoEditor.addedViews.isEmpty());
    }

    @Test
    public void aFailedSaveShowsTheMessage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        // A plain file at the folder's path makes the save fail when it tries to use that path as
        // a directory.
        assertTrue(folder.createNewFile());
        save();
        assertFalse(activity.progressDialog.isShowing());
        // The failure's message is shown on screen, and the progress dialog is closed.
        assertTrue(showsText(activity.getWindow().getDecorView(), "Not a directory"));
    }

    @Test
    public void backAsksBeforeLeavingAnEditedPicture() throws Exception {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Negative keeps editing: the dialog closes and the activity stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Positive saves, which starts with the storage permission request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(WRITE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        activity.onBackPressed();
        // Neutral leaves without saving.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithNothingAddedOpensThePosts() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        // With the permission granted beforehand, the save runs at once and empties the added
        // views.
        save();
        activity.onBackPressed();
        // No new alert dialog has appeared: the latest one is still the progress dialog from the
        // save.
        assertSame("no leave dialog", activity.progressDialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(PostsListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postsListShowsEachPostsTitleAndImage() throws Exception {
        PostsListActivity posts = Robolectric.buildActivity(PostsListActivity.class).setup().get();
        RecyclerView list = posts.findViewById(R.id.rvPosts);
        // Waits for both rows and for the second image, because Picasso loads images off the main
        // thread.
        waitFor(() -> list.getChildCount() == 2
                && ((ImageView) list.getChildAt(1).findViewById(R.id.imgPost)).getDrawable() != null);
        // Rows keep the order in which the posts arrive.
        assertEquals("Orange name art", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Sky name art", ((TextView) list.getChildAt(1).findViewById(R.id.txtTitle)).getText().toString());
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.imgPost)).getDrawable());
    }
}
