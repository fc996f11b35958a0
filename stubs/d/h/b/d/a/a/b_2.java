// Stand-in for the store's in-app update manager (not served here): no store on this machine.
package d.h.b.d.a.a;

public interface b_2 {
}
