// Stand-in for the ads SDK's interstitial ad: no ads service here, so it holds only its context.
package d.h.b.b.a;

import android.content.Context;

public class i_2 {
    public final Context context;

    public i_2(Context context) {
        this.context = context;
    }
}
