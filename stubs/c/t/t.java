// Stand-in for the null-safe equality helper that the database query check calls.
package c.t;

import java.util.Objects;

public class t {
    public static boolean b(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
