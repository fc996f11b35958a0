// Stand-in for the store's update options.
package d.h.b.d.a.a;

public class c_2 {
    public static c_2 a(int updateType) {
        return new c_2();
    }
}
