/*
 * Builds the picture's base layers in code: a full-size image view for the source, and a full-size
 * brush view above it.
 */
package com.brinolin.nameart.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.editor.photo.BrushDrawingView;

/**
 * The picture: the source image at the bottom, the brush view over it, and the texts and stickers
 * that PhotoEditorManager adds on top.
 */
public class PhotoEditorView extends RelativeLayout {

    private final ImageView source;
    public final BrushDrawingView brushDrawingView;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new ImageView(context);
        // CENTER_CROP fills the whole view and crops the image's overflow instead of leaving empty
        // bands.
        source.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, so it is drawn first; every later child, starting with the brush view,
        // paints over it.
        addView(source, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        brushDrawingView = new BrushDrawingView(context);
        // Added second, so it sits over the source and under every view added later, at the size
        // of the whole view.
        addView(brushDrawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getSource() {
        return source;
    }
}
