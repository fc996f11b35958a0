// Stand-in for TedPermission's listener (not served by any registry): told granted, or the refused permissions.
package d.i.a;

import java.util.List;

public interface b_2 {
    void a();

    void a(List<String> deniedPermissions);
}
