// Stand-in for Firebase Realtime Database's string node.
package d.h.c.i.v;

public class q implements n {
    public final String value;

    public q(String value) {
        this.value = value;
    }
}
