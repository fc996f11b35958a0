// Stand-in for the small checks that the permission builder and the database query call.
package d.h.b.c.f0;

public class h_2 {
    /** Whether no permission was given. */
    public static boolean b(String[] values) {
        return values == null || values.length == 0;
    }

    /** Whether a query bound is a valid priority: none, or a string. */
    public static boolean a(d.h.c.i.v.n node) {
        return node == null || node instanceof d.h.c.i.v.q;
    }
}
