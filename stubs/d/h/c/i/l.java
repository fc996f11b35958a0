// Stand-in for a Firebase Realtime Database query: reads the database file and delivers the
// asked node's snapshot on the main thread, children in key order; a missing or bad file
// arrives as the error.
package d.h.c.i;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class l {
    public final g_2 a_5;
    public final String b;
    public final d.h.c.i.t.b1.j_2 c;
    public final boolean d_5;

    public l(g_2 database, String path, d.h.c.i.t.b1.j_2 params, boolean orderByCalled) {
        this.a_5 = database;
        this.b = path;
        this.c = params;
        this.d_5 = orderByCalled;
    }

    /** Listens for the node's value once it is read. */
    public void a(final p listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object root;
                try {
                    String json = new String(Files.readAllBytes(Paths.get(a_5.file())), StandardCharsets.UTF_8);
                    root = new JSONTokener(json).nextValue();
                    if (!(root instanceof JSONObject)) {
                        throw new IllegalStateException("not a JSON object: " + a_5.file());
                    }
                } catch (Exception e) {
                    listener.a(new c_2(e.toString()));
                    return;
                }
                // Ignores the query parameters and the order flag, which Firebase applies; a path
                // with slashes is looked up as one root key instead of being followed.
                listener.a(new b_2(b, ((JSONObject) root).opt(b)));
            }
        });
    }
}
