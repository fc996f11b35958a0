// Stand-in for Firebase Realtime Database's query parameters: bounds and the index to order by.
package d.h.c.i.t.b1;

import d.h.c.i.v.b_2;
import d.h.c.i.v.n;

public class j_2 {
    public Integer a_5;
    public String b;
    public n c;
    public b_2 d_5;
    public n e;
    public b_2 f;
    public Object g;

    public boolean h() {
        return c != null;
    }

    public n d() {
        return c;
    }

    public b_2 c() {
        return d_5;
    }

    public boolean f() {
        return e != null;
    }

    public n b() {
        return e;
    }

    public b_2 a() {
        return f;
    }
}
