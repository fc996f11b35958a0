/*
 * Records freehand strokes as paths, each paired with a copy of the paint as it was when the
 * stroke ended, and replays them all on every draw. Touch events build currentPath from down, move
 * and up; the finished stroke goes onto drawnPaths and the listener is told, which is how
 * PhotoEditorManager counts strokes. All setters share drawPaint and switch brush mode on, so they
 * change only the stroke in progress and later ones.
 */
package app.editor.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

/**
 * Drawing surface over the picture. While brush drawing mode is on, each drag draws a stroke with
 * a copy of drawPaint, and while eraserMode is on each drag erases; a finished stroke goes on drawnPaths and is reported to
 * brushViewChangeListener. Strokes are drawn in a layer of their own, so an eraser stroke (CLEAR)
 * wipes out only strokes.
 */
public class BrushDrawingView extends View {

    /**
     * Each stroke keeps its own paint, so later colour, size or opacity changes leave finished
     * strokes as they were.
     */
    public static class LinePath {
        public final Path path;
        public final Paint paint;

        LinePath(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    public final Stack<LinePath> drawnPaths = new Stack<>();
    public final Stack<LinePath> redoPaths = new Stack<>();
    public final Paint drawPaint = new Paint();
    /**
     * Stroke width in pixels, copied into drawPaint whenever brush mode is switched on.
     */
    public float brushSize = 25;
    public float eraserSize = 50;
    public boolean eraserMode;
    public BrushViewChangeListener brushViewChangeListener;
    /**
     * Touches are consumed only while this flag or eraserMode is true.
     */
    private boolean brushDrawMode;
    /**
     * The stroke under the finger, null between strokes; onDraw shows it with the live drawPaint.
     */
    private Path currentPath;

    public BrushDrawingView(Context context) {
        super(context);
        drawPaint.setAntiAlias(true);
        drawPaint.setColor(Color.BLACK);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        // Brush mode starts off, so even with this width nothing is drawn until
        // setBrushDrawingMode(true) or one of the setters runs.
        drawPaint.setStrokeWidth(brushSize);
    }

    /**
     * Turns drawing with the brush on, or drawing and erasing off; while both are off, touches
     * pass through.
     */
    public void setBrushDrawingMode(boolean brushDrawMode) {
        this.brushDrawMode = brushDrawMode;
        eraserMode = false;
        if (brushDrawMode) {
            // Clearing the transfer mode returns the shared paint to ordinary painting in case an
            // eraser mode was left on it.
            drawPaint.setXfermode(null);
            drawPaint.setStrokeWidth(brushSize);
        }
    }

    public void setBrushSize(float size) {
        brushSize = size;
        setBrushDrawingMode(true);
    }

    public void setBrushColor(int color) {
        // Alpha is saved and restored because setColor also replaces the alpha with the new
        // colour's own; for example, an opacity of 128 survives a change to opaque red.
        int alpha = drawPaint.getAlpha();
        drawPaint.setColor(color);
        drawPaint.setAlpha(alpha);
        setBrushDrawingMode(true);
    }

    public void setOpacity(int opacity) {
        // Opacity runs from 0 to 255; setBrushColor keeps it across colour changes.
        drawPaint.setAlpha(opacity);
        setBrushDrawingMode(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // saveLayer with a null paint composites the layer back unchanged when restoreToCount
        // runs.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // Strokes are replayed oldest first, so later strokes paint over earlier ones.
        for (LinePath linePath : drawnPaths) {
            canvas.drawPath(linePath.path, linePath.paint);
        }
        if (currentPath != null) {
            canvas.drawPath(currentPath, drawPaint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!brushDrawMode && !eraserMode) {
            // Returning false lets views beneath this one receive the touch.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move or up that arrives without a preceding down, such as a gesture started
                // before drawing mode was switched on, finds no path and is ignored.
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    // The paint is copied so the stored stroke keeps its look as it was at this
                    // moment.
                    drawnPaths.push(new LinePath(currentPath, new Paint(drawPaint)));
                    currentPath = null;
                    if (brushViewChangeListener != null) {
                        brushViewChangeListener.onViewAdd(this);
                    }
                }
                break;
        }
        // Redraws after every handled event, so the stroke follows the finger.
        invalidate();
        // Returning true on the down is what makes the later move and up events arrive here.
        return true;
    }
}
