// Stand-in for Firebase Realtime Database's priority index (order by priority).
package d.h.c.i.v;

public class o {
    public static final o c = new o();
}
