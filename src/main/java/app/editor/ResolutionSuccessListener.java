/*
 * On success, casts the result and checks that its c field equals 2. Only then, and only when an
 * intent is offered for the flow built from c_2.a(1), does it start that intent sender for a
 * result under the activity's requestCode.
 */
package app.editor;

import android.content.IntentSender;

import com.brinolin.nameart.EditImageActivity2;

public class ResolutionSuccessListener implements d.h.b.d.a.h.b_2 {

    public final EditImageActivity2 activity;

    public ResolutionSuccessListener(EditImageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object result) {
        d.h.b.d.a.a.a updateInfo = (d.h.b.d.a.a.a) result;
        boolean isUpdateAvailable = ((d.h.b.d.a.a.k) updateInfo).c == 2;

        if (isUpdateAvailable) {
            // the flow is only started when it offers an intent
            boolean isAllowed = updateInfo.a(d.h.b.d.a.a.c_2.a(1)) != null;

            if (isAllowed) {
                try {
                    d.h.b.d.a.a.c_2 flow = d.h.b.d.a.a.c_2.a(1);
                    if (updateInfo.a(flow) != null) {
                        // If sending fails, the stack trace is only printed, so nothing starts and
                        // no error reaches the user.
                        activity.startIntentSenderForResult(updateInfo.a(flow).getIntentSender(), activity.requestCode, null, 0, 0, 0, null);
                    }
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
