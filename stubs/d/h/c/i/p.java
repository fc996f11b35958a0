// Stand-in for Firebase Realtime Database's value listener: the node's snapshot, or the error.
package d.h.c.i;

public interface p {
    void a(b_2 snapshot);

    void a(c_2 error);
}
