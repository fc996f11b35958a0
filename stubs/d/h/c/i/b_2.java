// Stand-in for a Firebase Realtime Database snapshot: one node of the JSON file, its key and value.
package d.h.c.i;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class b_2 {
    public final String key;
    public final Object value;

    public b_2(String key, Object value) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
    }

    /** The children, in key order. */
    public Iterable<b_2> a() {
        List<b_2> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            // String order puts "10" before "2"; Firebase orders integer keys numerically, first.
            TreeSet<String> keys = new TreeSet<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            for (String childKey : keys) {
                children.add(new b_2(childKey, object.opt(childKey)));
            }
        }
        return children;
    }

    /** The child at path; a missing child has a null value. */
    public b_2 a(String path) {
        // Path is one key here; Firebase follows slashes.
        Object child = value instanceof JSONObject ? ((JSONObject) value).opt(path) : null;
        return new b_2(path, child);
    }

    public String b() {
        return key;
    }

    public Object c() {
        return value;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
