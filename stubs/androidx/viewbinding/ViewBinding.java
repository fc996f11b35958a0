// Stand-in for androidx.viewbinding.ViewBinding, which PowerMenu needs and no registry serves.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
