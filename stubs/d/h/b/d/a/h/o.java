// Stand-in for the store's task: with no store here it only ever ends in an error, so success
// listeners are kept by nobody and never called.
package d.h.b.d.a.h;

import java.util.concurrent.Executor;

public class o<T> {
    public Exception exception;

    public void a(Exception error) {
        exception = error;
    }

    public o<T> a(Executor executor, b_2 listener) {
        return this;
    }
}
