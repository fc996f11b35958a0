// Stand-in for FirebaseUI's snapshot parser: turns one snapshot into a model object.
package d.f.a.b;

public interface f_2 {
    Object a(Object snapshot);
}
