// Stand-in for Firebase Realtime Database's key index (order by key).
package d.h.c.i.v;

public class j_2 {
    public static final j_2 c = new j_2();
}
