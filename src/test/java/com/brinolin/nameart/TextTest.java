/*
 * Exercises text editing in the editor activity through its own widgets, using the activity and
 * helpers inherited from EditorTestBase. Each test starts from the current active text, the static
 * EditImageActivity2.activeView. It drives seek bars, the text editor, tool and tab selection,
 * taps and drags, then checks which view is active, the control values and the text's bitmap. The
 * bitmap shown in a text's tvPhotoEditorText image is the main probe: a new Bitmap object means
 * the text was redrawn, and the same object means it was left alone.
 */
package com.brinolin.nameart;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;


import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;

import app.editor.photo.TextProperties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class TextTest extends EditorTestBase {

    /**
     * Casts straight to ImageView and BitmapDrawable, so any other drawable makes the test fail
     * with a ClassCastException rather than an assertion.
     */
    static Bitmap textBitmap(View text) {
        return ((BitmapDrawable) ((ImageView) text.findViewById(R.id.tvPhotoEditorText)).getDrawable()).getBitmap();
    }

    /** Taps the middle of a view on the picture. */
    static void tap(View view) {
        // A 640x300 view is touched at (320, 150); a view not yet laid out has zero size and is
        // touched at (0, 0).
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    @Test
    public void typingRedrawsTheActiveTextWithTheTexture() throws Exception {
        // Relies on the activity already holding an active text when the test begins.
        View text = EditImageActivity2.activeView;
        Bitmap before = textBitmap(text);
        activity.textEditor.setText("Name");
        Bitmap after = textBitmap(text);
        assertFalse(before.sameAs(after));
        assertTrue(count(after, TEXTURE) > 100);
    }

    @Test
    public void seekBarsRedrawTheActiveTextAboveZeroOnly() throws Exception {
        View text = EditImageActivity2.activeView;
        // Height is set before the tap and must survive it, which is why the bitmap below is still
        // 300 high after the width change.
        activity.heightSeekBar.setProgress(300);
        tap(text);
        // Tapping the active text copies its string back into the editor, which comes back with a
        // trailing space.
        assertEquals("নতুন লেখা ", activity.textEditor.getText().toString());

        activity.textEditor.setText("Rahim");
        activity.widthSeekBar.setProgress(640);
        // Bitmap size follows the seek bars in pixels: height 300 and width 640.
        assertEquals(300, textBitmap(text).getHeight());
        assertEquals(640, textBitmap(text).getWidth());
        Bitmap sized = textBitmap(text);
        activity.sizeSeekBar.setProgress(150);
        // A larger size must cover more texture pixels within the same 640x300 bitmap.
        assertTrue(count(textBitmap(text), TEXTURE) > count(sized, TEXTURE));
        tap(text);
        assertEquals("Rahim ", activity.textEditor.getText().toString());

        Bitmap last = textBitmap(text);
        // At zero the stored height still becomes 0, but the text is not redrawn, so the very same
        // Bitmap object remains.
        activity.heightSeekBar.setProgress(0);
        assertEquals(0, EditImageActivity2.textHeight);
        assertSame(last, textBitmap(text));
    }

    @Test
    public void updateAndEditTextWithNoViewChangeNothing() throws Exception {
        int views = activity.photoEditorView.getChildCount();
        TextProperties properties = new TextProperties(activity);
        // Both calls get a null view; an unchanged child count also shows that neither call
        // throws.
        activity.photoEditor.updateText(null, "x", properties, null, 10, 10, 10);
        activity.photoEditor.editText(null, "x", properties, null, 10, 10, 10);
        assertEquals(views, activity.photoEditorView.getChildCount());
    }

    @Test
    public void textToolAddsANewActiveText() throws Exception {
        View first = EditImageActivity2.activeView;
        // Adding a text makes the new one active, so typing afterwards must redraw only the second
        // text's bitmap.
        tool(0);
        View second = EditImageActivity2.activeView;
        assertNotSame(first, second);
        assertEquals(2, activity.photoEditor.addedViews.size());
        Bitmap firstBitmap = textBitmap(first);
        activity.textEditor.setText("Two");
        assertSame(firstBitmap, textBitmap(first));
        assertNotSame(firstBitmap, textBitmap(second));
    }

    @Test
    public void tappingATextSelectsItAndItsControlsWork() throws Exception {
        View first = EditImageActivity2.activeView;
        activity.heightSeekBar.setProgress(260);
        activity.sizeSeekBar.setProgress(70);
        tool(0);
        activity.heightSeekBar.setProgress(200);
        activity.textEditor.setText("Two");
        idle();

        // Reselecting the first text must load its own height, size and string back into the
        // controls, not the second text's.
        tap(first);
        assertSame(first, EditImageActivity2.activeView);
        assertEquals(260, activity.heightSeekBar.getProgress());
        assertEquals(70, activity.sizeSeekBar.getProgress());
        assertEquals("নতুন লেখা ", activity.textEditor.getText().toString());
        assertEquals(Boolean.TRUE, first.findViewById(R.id.frmBorder).getTag());
        assertEquals(View.VISIBLE, first.findViewById(R.id.imgPhotoEditorClose).getVisibility());
        // The first tap only selects the text; further taps on the selected text open the bottom
        // sheet and then hide it.
        assertTrue(activity.bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED);
        tap(first);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.getState());
        tap(first);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.bottomSheetBehavior.getState());

        first.findViewById(R.id.imageView).performClick();
        // Each click rotates by 15 degrees from the previous rotation of 0.
        assertEquals(15f, first.getRotation(), 0);
        int width = textBitmap(first).getWidth();
        first.findViewById(R.id.expend).performClick();
        // Expanding widens the bitmap by a tenth with integer division, e.g. 640 becomes 704.
        assertEquals(width * 11 / 10, textBitmap(first).getWidth());

        float x = first.getWidth() / 2f, y = first.getHeight() / 2f;
        // The drag moves in two steps of (100, 40), and the translation must match the total
        // offset of (200, 80), within 1 pixel.
        touch(first, x, y, x + 100, y + 40, x + 200, y + 80);
        assertEquals(200f, first.getTranslationX(), 1);
        assertEquals(80f, first.getTranslationY(), 1);

        // Touching the picture near its bottom-left corner, away from the text, deselects it,
        // hiding the border and the expand button.
        touch(activity.photoEditorView, 20, activity.photoEditorView.getHeight() - 20);
        assertEquals(Boolean.FALSE, first.findViewById(R.id.frmBorder).getTag());
        assertEquals(View.GONE, first.findViewById(R.id.expend).getVisibility());

        first.findViewById(R.id.imgPhotoEditorClose).performClick();
        assertEquals(null, first.getParent());
        assertFalse(activity.photoEditor.addedViews.contains(first));
        // After the close button detaches the text, redo must attach it back to the same parent.
        activity.findViewById(R.id.imgRedo).performClick();
        assertSame(activity.photoEditorView, first.getParent());
    }

    @Test
    public void tabsSwitchTheTextureAndFontLayouts() throws Exception {
        // Only one of the texture and font layouts is visible at a time: tab 1 shows fonts and tab
        // 0 shows textures.
        activity.toolTabs.getTabAt(1).select();
        assertEquals(View.GONE, activity.textureLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.fontLayout.getVisibility());
        activity.toolTabs.getTabAt(0).select();
        assertEquals(View.VISIBLE, activity.textureLayout.getVisibility());
        assertEquals(View.GONE, activity.fontLayout.getVisibility());
    }
}
