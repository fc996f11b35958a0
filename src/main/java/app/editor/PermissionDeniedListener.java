/*
 * Of its two callbacks, the no-argument one does nothing. The list one shows a short toast reading
 * Permission Denied, followed by the denied names in the list's toString form, such as [A, B],
 * using the application context.
 */
package app.editor;

import android.widget.Toast;

import com.brinolin.nameart.EditImageActivity2;

import java.util.List;

public class PermissionDeniedListener implements d.i.a.b_2 {

    public final EditImageActivity2 activity;

    public PermissionDeniedListener(EditImageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(List<String> permissionsDenied) {
        Toast.makeText(activity.getApplicationContext(),
                "Permission Denied\n" + permissionsDenied.toString(), Toast.LENGTH_SHORT)
                .show();
    }
}
