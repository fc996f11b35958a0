// Stand-in for Firebase Realtime Database's node: a value used as a query bound.
package d.h.c.i.v;

public interface n {
}
