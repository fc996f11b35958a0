// Stand-in for the Firebase Realtime Database entry point (not served by any registry): the
// database is a JSON file named by the system property "nameart.database" (default
// stubs/database.json), read each time a query is listened to.
package d.h.c.i;

public class g_2 {
    private static g_2 instance;
    public final String file;

    g_2(String file) {
        this.file = file;
    }

    public static synchronized g_2 b() {
        if (instance == null) {
            instance = new g_2(System.getProperty("nameart.database", "stubs/database.json"));
        }
        return instance;
    }

    /** A reference to the node at path, with no ordering yet. */
    public l a(String path) {
        return new l(this, path, new d.h.c.i.t.b1.j_2(), false);
    }
}
