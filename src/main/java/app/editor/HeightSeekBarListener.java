/*
 * Seek bar listener that copies the bar's position into the editor activity's text height and asks
 * for a redraw of the active text on each nonzero step; touch start and stop need no handling.
 */
package app.editor;

import android.util.Log;
import android.widget.SeekBar;

import com.brinolin.nameart.EditImageActivity2;

/**
 * Stores progress as the activity's textHeight. Zero is stored but triggers no redraw of the
 * active text.
 */
public class HeightSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final EditImageActivity2 activity;

    public HeightSeekBarListener(EditImageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.i("123321", progress+"");
        // Stored as the raw progress, unscaled, so the field's range is exactly the seek bar's
        // range.
        activity.textHeight =progress;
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
