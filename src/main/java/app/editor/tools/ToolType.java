/*
 * A tool's ordinal is its position in the row, so PEN sits at position 2 and SAVE at 5.
 */
package app.editor.tools;

/**
 * The tools in the editor's tool row, in the order they are shown.
 */
public enum ToolType {
    TEXT,
    EMOJI,
    PEN,
    BACKGROUND,
    ERASER,
    SAVE
}
