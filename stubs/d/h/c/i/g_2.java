// Stand-in for the Firebase Realtime Database entry point (not served by any registry): the
// database is a JSON file named by the system property "nameart.database" (default
// stubs/database.json), looked up and read each time a query is listened to.
package d.h.c.i;

public class g_2 {
    private static final g_2 instance = new g_2();

    public static g_2 b() {
        return instance;
    }

    public String file() {
        return System.getProperty("nameart.database", "stubs/database.json");
    }

    /** A reference to the node at path, with no ordering yet. */
    public l a(String path) {
        return new l(this, path, new d.h.c.i.t.b1.j_2(), false);
    }
}
