/*
 * Click handler that opens the activity's texture bottom sheet, passing the sheet's own tag as the
 * fragment tag.
 */
package app.editor;

import android.view.View;

import com.brinolin.nameart.EditImageActivity2;

public class TextureClickListener implements View.OnClickListener {

    public final EditImageActivity2 activity;

    public TextureClickListener(EditImageActivity2 activity) {
        this.activity = activity;
    }

    /**
     * textureSheet is read on each click, so it must be set before any tap.
     */
    @Override
    public void onClick(View v) {
        // Showing through the activity's fragment manager ties the sheet to the activity rather
        // than to the clicked view.
        activity.textureSheet.show(activity.getSupportFragmentManager(), activity.textureSheet.getTag());
    }
}
