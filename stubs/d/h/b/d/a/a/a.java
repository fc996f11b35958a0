// Stand-in for the store's update info: the intent that starts an update flow, if any.
package d.h.b.d.a.a;

import android.app.PendingIntent;

public abstract class a {
    public abstract PendingIntent a(c_2 options);
}
