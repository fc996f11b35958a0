// Stand-in for Firebase Realtime Database's error: the message of what went wrong.
package d.h.c.i;

public class c_2 {
    public final String b;

    public c_2(String message) {
        this.b = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + b;
    }
}
