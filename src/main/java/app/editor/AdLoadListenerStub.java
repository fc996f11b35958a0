/*
 * An empty implementation whose constructor ignores the activity and keeps no state.
 */
package app.editor;

import com.brinolin.nameart.EditImageActivity2;

public class AdLoadListenerStub implements d.h.b.b.a.t.c_2 {

    public AdLoadListenerStub(EditImageActivity2 activity) {
    }
}
