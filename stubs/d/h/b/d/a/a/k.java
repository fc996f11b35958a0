// Stand-in for the store's update info with its availability c (2: an update is available);
// no store here offers an update flow.
package d.h.b.d.a.a;

import android.app.PendingIntent;

public class k extends a {
    public int c;

    @Override
    public PendingIntent a(c_2 options) {
        return null;
    }
}
