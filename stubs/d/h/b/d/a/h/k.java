// Stand-in for the store's task source: the task it completes.
package d.h.b.d.a.h;

public class k<T> {
    public final o<T> a = new o<>();
}
