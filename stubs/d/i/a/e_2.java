// Stand-in for TedPermission's entry point.
package d.i.a;

import android.content.Context;

public class e_2 {
    public static a a(Context context) {
        return new a(context);
    }
}
