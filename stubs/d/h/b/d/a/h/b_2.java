// Stand-in for the store's task success listener.
package d.h.b.d.a.h;

public interface b_2 {
    void a(Object result);
}
