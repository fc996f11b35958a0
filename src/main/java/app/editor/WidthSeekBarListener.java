/*
 * Seek bar listener that copies the bar's position into the editor activity's text width and asks
 * for a redraw of the active text whenever the width is above zero.
 */
package app.editor;

import android.util.Log;
import android.widget.SeekBar;

import com.brinolin.nameart.EditImageActivity2;

/**
 * Stores progress as the activity's textWidth. Zero is stored but triggers no redraw; only values
 * above zero redraw the active text.
 */
public class WidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity2 activity;

    public WidthSeekBarListener(EditImageActivity2 activity) {
        this.activity = activity;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.i("123321", progress+"");
        // Stored as the raw progress, unscaled, so the field's range is exactly the seek bar's
        // range and needs no conversion here.
        activity.textWidth =progress;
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
