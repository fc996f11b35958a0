/*
 * Callback from BrushDrawingView after each finished stroke.
 */
package app.editor.photo;

/**
 * Told when the brush view gains a stroke, drawn or redone.
 */
public interface BrushViewChangeListener {
    void onViewAdd(BrushDrawingView brushDrawingView);
}
