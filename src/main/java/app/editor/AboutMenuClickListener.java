package app.editor;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brinolin.nameart.EditImageActivity2;
import com.brinolin.nameart.R;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

/**
 * Builds a new menu on every click, anchored to the clicked view, with two entries.
 */
public class AboutMenuClickListener implements View.OnClickListener {

    public final EditImageActivity2 activity;

    public AboutMenuClickListener(EditImageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PowerMenu.Builder m_ =new PowerMenu.Builder(activity);
        m_.setAnimation(MenuAnimation.SHOWUP_BOTTOM_RIGHT);
        m_.setMenuRadius(10f);
        m_.setMenuShadow(10f);
        m_.setTextColor(-7829368);
        m_.setTextGravity(17);
        m_.setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
        m_.setSelectedTextColor(-1);
        m_.setMenuColor(-1);
        m_.setSelectedMenuColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        m_.setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
            @Override
            public void onItemClick(int position, PowerMenuItem item) {
                // Only the first entry, About, opens a dialog. Selecting Privacy & Policy does
                // nothing.
                if(position==0){
                    new AlertDialog.Builder(activity)
                            .setTitle("Developed By")
                            .setMessage("Jordan Lee\nprofile.example/jordanlee")
                            .setPositiveButton("ok",null)
                            .show();

                }
            }
        });




        PowerMenu hj=m_.build();
        // Order matters: position 0 in the click handler is the first item added here.
        hj.addItem(new PowerMenuItem("About"));
        hj.addItem(new PowerMenuItem("Privacy & Policy"));

        // show the menu anchored to the clicked view
        hj.showAsDropDown(v);
    }

}
