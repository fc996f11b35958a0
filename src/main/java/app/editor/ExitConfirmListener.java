/*
 * Dialog button handler that passes the stored activity to the static
 * EditImageActivity2.onSaveRequested, whichever button fired; it does not dismiss the dialog
 * itself.
 */
package app.editor;

import android.content.DialogInterface;

import com.brinolin.nameart.EditImageActivity2;

public class ExitConfirmListener implements DialogInterface.OnClickListener {

    public final EditImageActivity2 activity;

    public ExitConfirmListener(EditImageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditImageActivity2.onSaveRequested(activity);
    }
}
