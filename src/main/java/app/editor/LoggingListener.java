/*
 * Of its two callbacks, the snapshot one logs the snapshot's string form at info level, and the
 * error one is empty.
 */
package app.editor;

import android.util.Log;

import com.brinolin.nameart.EditImageActivity2;

public class LoggingListener implements d.h.c.i.p {

    public LoggingListener(EditImageActivity2 activity) {
    }

    @Override
    public void a(d.h.c.i.b_2 snapshot) {
        Log.i("123321","287:"+snapshot);
    }

    @Override
    public void a(d.h.c.i.c_2 error) {
    }

}
