// Stand-in for TedPermission's builder: what the request asks for and says.
package d.i.a;

import android.content.Context;
import android.content.pm.ActivityInfo;

public class a {
    public final Context h;
    public b_2 a;
    public String[] b;
    public String c;
    public boolean d_5 = true;
    public String e = "close";
    public String f = "confirm";
    public int g = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public a(Context context) {
        this.h = context;
    }
}
