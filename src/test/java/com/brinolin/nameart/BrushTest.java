/*
 * Checks the pen and eraser from end to end. The pen tool opens a properties sheet whose color,
 * opacity and size controls set the brush paint. Strokes become paths in drawnPaths, and undo and
 * redo step back and forth over both strokes and added texts. Pixels are counted in a rendered
 * picture, so the results depend on what is actually drawn, not only on list sizes.
 */
package com.brinolin.nameart;

import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import app.editor.photo.BrushDrawingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class BrushTest extends EditorTestBase {

    /** A stroke across the top of the picture, away from the text. */
    void stroke(float y) {
        // Three points give one DOWN at x 100, MOVEs at x 300 and 500, and an UP at 500, all at
        // height y.
        touch(activity.photoEditorView, 100, y, 300, y, 500, y);
    }

    int green() {
        // Counts only exact matches of the color picked at cell 3, so anti-aliased or partly
        // erased pixels do not count.
        return count(draw(activity.photoEditorView), 0xFF4CAF50);
    }

    void undo() {
        activity.findViewById(R.id.imgUndo).performClick();
    }

    void redo() {
        activity.findViewById(R.id.imgRedo).performClick();
    }

    @Test
    public void penOpensThePropertiesThatSetTheBrush() throws Exception {
        BrushDrawingView brush = activity.photoEditor.brushDrawingView;
        // Position 2 is PEN, which opens the properties sheet.
        tool(2);
        View sheet = activity.propertiesSheet.getView();
        RecyclerView colors = sheet.findViewById(R.id.rvColors);
        assertEquals(13, colors.getAdapter().getItemCount());
        // Color cells exist only after the sheet is laid out, so the click waits for at least four
        // children.
        waitFor(() -> colors.getChildCount() > 3);
        colors.getChildAt(3).performClick();
        assertEquals(0xFF4CAF50, brush.drawPaint.getColor());
        ((SeekBar) sheet.findViewById(R.id.sbOpacity)).setProgress(50);
        // Opacity progress 50 must give alpha 127, which is half of 255 rounded down.
        assertEquals(127, brush.drawPaint.getAlpha());
        ((SeekBar) sheet.findViewById(R.id.sbSize)).setProgress(40);
        // Size progress is used unchanged as the stroke width in pixels.
        assertEquals(40f, brush.drawPaint.getStrokeWidth(), 0);
    }

    @Test
    public void strokesDrawEraseUndoAndRedo() throws Exception {
        BrushDrawingView brush = activity.photoEditor.brushDrawingView;
        stroke(100);
        // Without the pen tool, a drag draws nothing.
        assertTrue(brush.drawnPaths.isEmpty());

        tool(2);
        activity.onColorSelected(0xFF4CAF50);
        activity.onSizeChanged(30);
        activity.propertiesSheet.dismiss();
        idle();
        stroke(100);
        assertEquals(1, brush.drawnPaths.size());
        // Index 0 is the default text, so the first stroke makes the brush view the second added
        // view.
        assertSame(brush, activity.photoEditor.addedViews.get(1));
        int drawn = green();
        // A 30-pixel stroke over 400 pixels covers about 30 × 400 = 12000 pixels, well above the
        // 5000 the check requires.
        assertTrue(drawn > 5000);

        // Position 4 is ERASER. Erasing along the same line must remove more than half of the
        // green, and the erase is stored as a path whose width is eraserSize.
        tool(4);
        stroke(100);
        assertTrue(green() < drawn / 2);
        assertEquals(brush.eraserSize, brush.drawnPaths.peek().paint.getStrokeWidth(), 0);
        tool(2);
        stroke(200);
        // Pen, eraser and pen give three paths.
        assertEquals(3, brush.drawnPaths.size());

        undo();
        undo();
        // Two undos drop the last pen path and the eraser path, so the first stroke is whole
        // again, pixel for pixel.
        assertEquals(1, brush.drawnPaths.size());
        assertEquals(drawn, green());
        // The brush view stays among the added views while it still holds a path.
        assertEquals(2, activity.photoEditor.addedViews.size());
        redo();
        // Redo brings back only the last path undone, the eraser, so the green falls below half
        // again.
        assertEquals(2, brush.drawnPaths.size());
        assertTrue(green() < drawn / 2);
    }

    @Test
    public void undoAndRedoOfTexts() throws Exception {
        // The default text that is added on open.
        View first = EditImageActivity2.activeView;
        // Position 0 is TEXT, which adds a second text and makes it the active view.
        tool(0);
        View second = EditImageActivity2.activeView;
        // Undo removes the most recently added view and detaches it from the picture.
        undo();
        assertEquals(null, second.getParent());
        assertFalse(activity.photoEditor.addedViews.contains(second));
        undo();
        assertEquals(null, first.getParent());
        // Both undone texts wait in redoViews.
        assertEquals(2, activity.photoEditor.redoViews.size());
        // Redo restores the last view undone, which is the first text, into the picture.
        redo();
        assertSame(activity.photoEditorView, first.getParent());
        assertEquals(1, activity.photoEditor.addedViews.size());
        assertEquals(1, activity.photoEditor.redoViews.size());
        undo();
        // The second undo runs with nothing added; it must leave the list empty without failing.
        undo();
        assertEquals(0, activity.photoEditor.addedViews.size());
    }
}
