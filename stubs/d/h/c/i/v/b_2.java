// Stand-in for Firebase Realtime Database's child key, with the lowest and highest keys.
package d.h.c.i.v;

public class b_2 {
    public static final b_2 d_5 = new b_2("[MIN_NAME]");
    public static final b_2 e = new b_2("[MAX_KEY]");
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}
