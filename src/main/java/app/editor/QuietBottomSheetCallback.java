/*
 * Bottom sheet callback whose state-change and slide handlers are both empty, so registering it
 * causes no reaction when the sheet opens, closes or is dragged.
 */
package app.editor;

import android.view.View;

import com.brinolin.nameart.EditImageActivity2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class QuietBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public QuietBottomSheetCallback(EditImageActivity2 activity) {
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {

    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }
}
