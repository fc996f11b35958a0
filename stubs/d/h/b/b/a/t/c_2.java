// Stand-in for the ads SDK's initialisation listener: no ads service here.
package d.h.b.b.a.t;

public interface c_2 {
}
