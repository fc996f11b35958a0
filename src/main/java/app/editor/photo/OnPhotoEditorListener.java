/*
 * Callbacks that PhotoEditorManager fires as views are added, removed, dragged or tapped on the
 * picture.
 */
package app.editor.photo;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Told what happens to the views on the picture.
 */
public interface OnPhotoEditorListener {
    /**
     * A text was tapped: its text, type, rotation, texture, height, width and text size.
     */
    void onViewSelected(View view, String text, int type, float degree, Bitmap texture, int height, int width, float size);

    /**
     * Called on the down, and its partner on the up, of every touch on an added view, whether drag
     * or tap.
     */
    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);

    /**
     * The count is the size of addedViews after the change.
     */
    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);
}
