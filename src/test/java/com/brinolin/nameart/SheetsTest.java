/*
 * Checks the bottom sheets that list images (textures, stickers, backgrounds) and the camera and
 * gallery inputs. Each sheet loads its list and shows the images through Picasso. It caches every
 * image under .Name Art/data, then applies a tapped cell or a gallery pick and dismisses itself.
 * The helpers wait for a sheet's two cells to load, read a cell's pixel, find cache files and
 * build a gallery result. One test points the database at a missing file through a system property
 * and checks the error that gets logged.
 */
package com.brinolin.nameart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import app.editor.photo.ViewType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SheetsTest extends EditorTestBase {

    /** Waits until the sheet's grid shows its images, loaded by Picasso. */
    static RecyclerView loadedGrid(final DialogFragment sheet) throws InterruptedException {
        // The dialog and its grid exist only after the fragment has shown, so both are polled.
        waitFor(() -> sheet.getDialog() != null && sheet.getDialog().findViewById(R.id.rvEmoji) != null);
        final RecyclerView grid = sheet.getDialog().findViewById(R.id.rvEmoji);
        // Every sheet here lists exactly two images, and a cell counts as loaded once its
        // ImageView has a drawable.
        waitFor(() -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.imgSticker)).getDrawable() != null
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.imgSticker)).getDrawable() != null);
        return grid;
    }

    static int cellColor(RecyclerView grid, int position) {
        // Reads pixel (1,1) of the loaded bitmap; the cast requires the drawable to be a
        // BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) grid.getChildAt(position).findViewById(R.id.imgSticker)).getDrawable()).getBitmap().getPixel(1, 1);
    }

    static File cache(String name) {
        // Each listed image is cached under its name, so texture_orange becomes .Name
        // Art/data/texture_orange.PNG, with the extension in capitals.
        return new File(Environment.getExternalStorageDirectory(), ".Name Art/data/" + name + ".PNG");
    }

    /** An image as a gallery returns it: its address in the result's data. */
    static Intent galleryResult() {
        return new Intent().setData(Uri.parse("content://media/external/images/media/7"));
    }

    void pick(DialogFragment sheet) {
        sheet.getDialog().findViewById(R.id.pick).performClick();
        // The pick button starts a chooser, and its result is fed back through the shadow, which
        // calls the activity's result handler.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, galleryResult());
        idle();
    }

    @Test
    public void textureSheetListsCachesAndAppliesTextures() throws Exception {
        activity.textureButton.performClick();
        idle();
        ProgressBar spinner = activity.textureSheet.getDialog().findViewById(R.id.progressBar);
        RecyclerView grid = loadedGrid(activity.textureSheet);
        // The spinner is hidden once the images are in.
        assertEquals(View.GONE, spinner.getVisibility());
        // The grid has three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(cache("texture_orange").exists());
        assertTrue(cache("texture_sky").exists());

        // Cell 1 applies its texture: the sheet closes, currentBitmap becomes that texture, and
        // the active text is redrawn with it.
        grid.getChildAt(1).performClick();
        idle();
        assertFalse(activity.textureSheet.isAdded());
        assertEquals(BG, EditImageActivity2.currentBitmap.getPixel(1, 1));
        assertTrue(count(TextTest.textBitmap(EditImageActivity2.activeView), BG) > 100);

        activity.textureButton.performClick();
        idle();
        grid = loadedGrid(activity.textureSheet);
        // Cell 0 shows the texture color.
        assertEquals(TEXTURE, cellColor(grid, 0));
        Bitmap before = TextTest.textBitmap(EditImageActivity2.activeView), texture = EditImageActivity2.currentBitmap;
        pick(activity.textureSheet);
        // A gallery pick replaces both the texture bitmap and the text's bitmap with new objects.
        assertNotSame(texture, EditImageActivity2.currentBitmap);
        assertNotSame(before, TextTest.textBitmap(EditImageActivity2.activeView));
        assertFalse(activity.textureSheet.isAdded());
    }

    @Test
    public void stickerSheetAddsStickersToThePicture() throws Exception {
        // Position 1 is EMOJI, which opens the sticker sheet.
        tool(1);
        RecyclerView grid = loadedGrid(activity.stickerSheet);
        assertTrue(cache("sticker_s1").exists());
        grid.getChildAt(0).performClick();
        idle();
        // The sticker is at index 1, after the default text at index 0.
        View sticker = activity.photoEditor.addedViews.get(1);
        assertEquals(ViewType.IMAGE, sticker.getTag());
        assertEquals(TEXTURE, ((BitmapDrawable) ((ImageView) sticker).getDrawable()).getBitmap().getPixel(1, 1));
        idle();
        touch(sticker, 10, 10, 60, 10, 110, 10);
        // Dragging 100 px to the right, from x 10 to 110, moves the sticker by 100 px, within 1
        // px.
        assertEquals(100f, sticker.getTranslationX(), 1);

        activity.findViewById(R.id.imgUndo).performClick();
        // Undo removes the sticker like any other added view.
        assertEquals(null, sticker.getParent());

        tool(1);
        loadedGrid(activity.stickerSheet);
        pick(activity.stickerSheet);
        // A gallery pick adds an IMAGE view too, again at index 1 because the first sticker was
        // undone.
        assertEquals(ViewType.IMAGE, activity.photoEditor.addedViews.get(1).getTag());
    }

    @Test
    public void backgroundSheetListsByKeyAndSetsTheBackground() throws Exception {
        tool(3);
        RecyclerView grid = loadedGrid(activity.backgroundSheet);
        // The first cell holds the background color and the second holds the texture color.
        assertEquals(BG, cellColor(grid, 0));
        assertEquals(TEXTURE, cellColor(grid, 1));
        assertTrue(cache("bg_b1").exists());
        grid.getChildAt(1).performClick();
        idle();
        // Tapping cell 1 puts its image into the source view under the picture.
        assertEquals(TEXTURE, ((BitmapDrawable) activity.photoEditorView.getSource().getDrawable()).getBitmap().getPixel(1, 1));

        tool(3);
        loadedGrid(activity.backgroundSheet);
        Bitmap before = ((BitmapDrawable) activity.photoEditorView.getSource().getDrawable()).getBitmap();
        pick(activity.backgroundSheet);
        // A gallery pick replaces the source bitmap.
        assertNotSame(before, ((BitmapDrawable) activity.photoEditorView.getSource().getDrawable()).getBitmap());
    }

    @Test
    public void aSheetDraggedToHiddenDismissesItself() throws Exception {
        tool(3);
        loadedGrid(activity.backgroundSheet);
        View sheet = activity.backgroundSheet.getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // Setting HIDDEN, as a full drag downward would, removes the fragment.
        BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_HIDDEN);
        idle();
        assertFalse(activity.backgroundSheet.isAdded());
    }

    @Test
    public void aMissingDatabaseIsTheErrorThatTheSheetLogs() throws Exception {
        // The property names the database file; a missing path makes the sticker sheet log an
        // error starting with "174:" under the tag "123321".
        System.setProperty("nameart.database", "no/such/database.json");
        try {
            tool(1);
            waitFor(() -> ShadowLog.getLogsForTag("123321").stream().anyMatch(log -> log.msg.startsWith("174:")));
        } finally {
            // Cleared in finally, so even a failed test cannot leave later tests reading the
            // missing path.
            System.clearProperty("nameart.database");
        }
    }

    @Test
    public void cameraAndGalleryResultsBecomeStickers() throws Exception {
        activity.findViewById(R.id.imgCamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Capture uses request code 52, and a RESULT_OK carrying a data bitmap becomes a sticker
        // at index 1.
        assertEquals(52, capture.requestCode);
        Bitmap thumbnail = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(Color.RED);
        // The result is delivered directly, with a 4×4 red bitmap as the data extra.
        activity.onActivityResult(52, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        assertEquals(Color.RED, ((BitmapDrawable) ((ImageView) activity.photoEditor.addedViews.get(1)).getDrawable()).getBitmap().getPixel(1, 1));

        activity.findViewById(R.id.imgGallery).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery uses request code 53 and a chooser that wraps a GET_CONTENT intent.
        assertEquals(53, chooser.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        activity.onActivityResult(53, Activity.RESULT_OK, galleryResult());
        // The picked image is added after the camera sticker, at index 2, and is attached to the
        // picture.
        assertEquals(ViewType.IMAGE, activity.photoEditor.addedViews.get(2).getTag());
        assertNotNull(activity.photoEditor.addedViews.get(2).getParent());
    }
}
