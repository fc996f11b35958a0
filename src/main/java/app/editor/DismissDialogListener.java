/*
 * Dialog button handler that closes the dialog it belongs to, whichever button fired; the activity
 * argument is not kept.
 */
package app.editor;

import android.content.DialogInterface;

import com.brinolin.nameart.EditImageActivity2;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(EditImageActivity2 activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
