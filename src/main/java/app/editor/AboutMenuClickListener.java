/*
 * Builds and shows a styled pop-up menu beside the clicked view each time that view is clicked.
 * The builder is configured first, including the item-click handler. Then the menu is built, its
 * two entries are added in order, and it is shown as a drop-down. Only the first entry, at
 * position 0, reacts: it opens an alert dialog with credits text and an ok button that just closes
 * it.
 */
package app.editor;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brinolin.nameart.EditImageActivity2;
import com.brinolin.nameart.R;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

public class AboutMenuClickListener implements View.OnClickListener {

    public final EditImageActivity2 activity;

    public AboutMenuClickListener(EditImageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PowerMenu.Builder builder =new PowerMenu.Builder(activity);
        builder.setAnimation(MenuAnimation.SHOWUP_BOTTOM_RIGHT);
        builder.setMenuRadius(10f);
        builder.setMenuShadow(10f);
        builder.setTextColor(Color.GRAY);
        builder.setTextGravity(Gravity.CENTER);
        builder.setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
        builder.setSelectedTextColor(Color.WHITE);
        builder.setMenuColor(Color.WHITE);
        // Selected rows get the app's primary color with white text, while unselected rows stay
        // white with gray text.
        builder.setSelectedMenuColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        builder.setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
            @Override
            public void onItemClick(int position, PowerMenuItem item) {
                // Position 1, the second entry added below, falls through and does nothing.
                if(position==0){
                    new AlertDialog.Builder(activity)
                            .setTitle("Developed By")
                            .setMessage("Jordan Lee\nprofile.example/jordanlee")
                            .setPositiveButton("ok",null)
                            .show();

                }
            }
        });




        // Items are added after build, so the order of these calls fixes the positions checked in
        // the click handler.
        PowerMenu powerMenu=builder.build();
        powerMenu.addItem(new PowerMenuItem("About"));
        powerMenu.addItem(new PowerMenuItem("Privacy & Policy"));

        // show the menu anchored to the clicked view
        powerMenu.showAsDropDown(v);
    }

}
