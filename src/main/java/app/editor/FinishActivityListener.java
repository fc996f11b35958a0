/*
 * Dialog button handler that calls finish on the stored activity, regardless of which button
 * triggered it.
 */
package app.editor;

import android.content.DialogInterface;

import com.brinolin.nameart.EditImageActivity2;

public class FinishActivityListener implements DialogInterface.OnClickListener {

    public final EditImageActivity2 activity;

    public FinishActivityListener(EditImageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
