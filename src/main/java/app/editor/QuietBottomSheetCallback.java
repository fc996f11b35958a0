package app.editor;

import android.view.View;

import com.brinolin.nameart.EditImageActivity2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet callback that ignores both state changes and slide offsets. The activity is not
 * used.
 */
public class QuietBottomSheetCallback extends BottomSheetBehavior.d_2 {

    public QuietBottomSheetCallback(EditImageActivity2 activity) {
    }

    @Override
    public void a(View bottomSheet, int newState) {

    }

    @Override
    public void a(View bottomSheet, float slideOffset) {

    }
}
