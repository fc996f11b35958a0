// Stand-in for the store's request for update info: with no store to answer, it fails with -9.
package d.h.b.d.a.a;

public class g_2 implements Runnable {
    public final d.h.b.d.a.h.k taskSource;

    public g_2(i_2 service, d.h.b.d.a.h.k taskSource, String packageName, d.h.b.d.a.h.k resultSource) {
        this.taskSource = taskSource;
    }

    @Override
    public void run() {
        taskSource.a.a(new d.h.b.d.a.d.a(-9));
    }
}
