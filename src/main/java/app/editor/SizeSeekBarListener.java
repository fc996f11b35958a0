/*
 * Keeps the activity's textSize in step with the seek bar, for user drags and programmatic changes
 * alike.
 */
package app.editor;

import android.widget.SeekBar;

import com.brinolin.nameart.EditImageActivity2;

public class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final EditImageActivity2 activity;

    public SizeSeekBarListener(EditImageActivity2 activity) {
        this.activity = activity;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The size is stored even at 0, but the redraw is skipped then, so the next positive value
        // triggers a redraw.
        activity.textSize =progress;
        if (progress > 0) {
            activity.redrawActiveText();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
