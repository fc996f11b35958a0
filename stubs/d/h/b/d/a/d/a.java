// Stand-in for the store's install error, with its error code (-9: the service is not available).
package d.h.b.d.a.d;

public class a extends Exception {
    public final int errorCode;

    public a(int errorCode) {
        super("Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }
}
