/*
 * When clicked, toggles the activity's bottom sheet between expanded and hidden, but only while
 * the shared static active view exists and contains a child with the expend id.
 */
package app.editor;

import android.view.View;

import com.brinolin.nameart.EditImageActivity2;
import com.brinolin.nameart.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetToggleListener implements View.OnClickListener {

    public final EditImageActivity2 activity;

    public BottomSheetToggleListener(EditImageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(EditImageActivity2.activeView != null && EditImageActivity2.activeView.findViewById(R.id.expend) != null ){
                // Any state other than expanded, including collapsed or dragging, expands the
                // sheet; only an already expanded sheet is hidden.
                if(activity.bottomSheetBehavior.getState() !=BottomSheetBehavior.STATE_EXPANDED ){
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }else{
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
        }
    }
}
