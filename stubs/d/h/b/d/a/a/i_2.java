// Stand-in for the store's update service: there is no store here, so it is never connected
// (a stays null) and a request for update info fails with -9.
package d.h.b.d.a.a;

import android.content.Context;
import android.util.Log;

public class i_2 {
    public static final Logger e = new Logger();
    public final Context context;
    public Connection a;

    public i_2(Context context) {
        this.context = context;
    }

    /** A bound connection to the store, which runs requests; none exists here. */
    public interface Connection {
        void a(Runnable request);
    }

    public static class Logger {
        public void a(int priority, String format, Object[] args) {
            Log.println(priority, "AppUpdateService", String.format(format, args));
        }
    }
}
