/*
 * Swaps which of two activity layouts is visible as tabs change. Selecting a tab hides one layout
 * and shows the other, while unselect and reselect events do nothing. The layouts are read from
 * the activity at each selection, so the swap acts on whatever layouts the activity holds at that
 * moment.
 */
package app.editor;

import android.view.View;
import android.widget.LinearLayout;

import com.brinolin.nameart.EditImageActivity2;
import com.google.android.material.tabs.TabLayout;

public class TabSwitchListener implements TabLayout.OnTabSelectedListener {

    public final EditImageActivity2 activity;

    public TabSwitchListener(EditImageActivity2 activity) {
        this.activity = activity;
    }

    /**
     * A position of 0 shows textures and 1 shows fonts. Any other value leaves both layouts
     * unchanged.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        LinearLayout fontLayout =activity.fontLayout;
        LinearLayout textureLayout=activity.textureLayout;
        switch (tab.getPosition()) {
            case 0:
                // GONE rather than INVISIBLE drops the hidden layout from measurement, so the
                // visible one can take its space.
                fontLayout.setVisibility(View.GONE);
                textureLayout.setVisibility(View.VISIBLE);
                break;

            case 1:

                textureLayout.setVisibility(View.GONE);
                fontLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
