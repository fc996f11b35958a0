/*
 * Map-backed text style that PhotoEditorManager reads by key when it draws a text.
 */
package app.editor.photo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * How a text is drawn: its colour, font and texture. A fresh instance draws in black with the
 * app's font.ttf and no texture of its own.
 */
public class TextProperties {

    public enum TextStyle {
        COLOR,
        FONT_FAMILY,
        TEXTURE
    }

    /** font.ttf, read once: a fresh instance is made on every keystroke and seek bar step. */
    private static Typeface appFont;

    /**
     * Values differ in type by key: COLOR holds an Integer and FONT_FAMILY a Typeface, and this
     * class never stores TEXTURE.
     */
    public final Map<TextStyle, Object> values = new HashMap<>();

    public TextProperties(Context context) {
        if (appFont == null) {
            // The cache is static, so the assets of the first context serve every later instance.
            appFont = Typeface.createFromAsset(context.getAssets(), "font.ttf");
        }
        values.put(TextStyle.COLOR, Color.BLACK);
        values.put(TextStyle.FONT_FAMILY, appFont);
    }

    public void setTextColor(int color) {
        values.put(TextStyle.COLOR, color);
    }
}
