/*
 * Names the three kinds of views the picture holds: brush strokes, texts and images.
 */
package app.editor.photo;

/**
 * What a view added to the picture is; each added view carries its type as its tag.
 */
public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE
}
