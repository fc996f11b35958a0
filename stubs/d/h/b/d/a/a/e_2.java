// Stand-in for the store's in-app update manager: holds the update service and the app's context.
package d.h.b.d.a.a;

import android.content.Context;

public class e_2 implements b_2 {
    public final i_2 a;
    public final Context b;

    public e_2(i_2 service, Context context) {
        this.a = service;
        this.b = context;
    }
}
