/*
 * Holds the two save options, copied once from a mutable builder that defaults both to true.
 */
package app.editor.photo;

/**
 * How the picture is saved: transparencyEnabled keeps transparent pixels (otherwise they become
 * white), clearViewsEnabled removes the added views and strokes once the file is written.
 */
public class SaveSettings {
    public final boolean transparencyEnabled;
    public final boolean clearViewsEnabled;

    public SaveSettings(SaveSettingsBuilder builder) {
        this.transparencyEnabled = builder.transparencyEnabled;
        this.clearViewsEnabled = builder.clearViewsEnabled;
    }

    /**
     * Its fields are set directly and then passed to SaveSettings; left unchanged, saving keeps
     * transparency and clears the picture.
     */
    public static class SaveSettingsBuilder {
        public boolean transparencyEnabled = true;
        public boolean clearViewsEnabled = true;
    }
}
