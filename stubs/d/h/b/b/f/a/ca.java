// Stand-in for the ads SDK's initialiser: no ads service here, so it only notes the call.
package d.h.b.b.f.a;

import android.content.Context;
import android.util.Log;

public class ca {
    private static final ca instance = new ca();

    public static ca b() {
        return instance;
    }

    public void a(Context context, String applicationId, d.h.b.b.a.t.c_2 listener) {
        Log.i("Ads", "ads stand-in: initialize " + applicationId);
    }
}
