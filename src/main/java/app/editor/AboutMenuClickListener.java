package app.editor;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.View;

import com.brinolin.nameart.EditImageActivity2;
import com.brinolin.nameart.R;
import com.skydoves.powermenu.PowerMenu;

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
        PowerMenu.b_2 m_ =new PowerMenu.b_2(activity);
        m_.f = d.j.a.f_2.SHOWUP_BOTTOM_RIGHT;
        m_.j = 10f;
        m_.k = 10f;
        m_.A = -7829368;
        m_.G = 17;
        m_.H = Typeface.create("sans-serif-medium", Typeface.BOLD);
        m_.D = -1;
        m_.B = -1;
        m_.E = c.h.f.a.a(activity, R.color.colorPrimary);
        m_.z = new d.j.a.k() {
            @Override
            public void a(int position, Object item) {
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
        };




        PowerMenu hj=new PowerMenu(m_.a, m_, null);
        // Order matters: position 0 in the click handler is the first item added here.
        hj.o_2.c_4.add(new d.j.a.l("About"));
        hj.o_2.notifyDataSetChanged();
        hj.o_2.c_4.add(new d.j.a.l("Privacy & Policy"));
        hj.o_2.notifyDataSetChanged();

        // show the menu anchored to the clicked view
        d.j.a.d_2 dropDownTask = new d.j.a.d_2(hj, v);
        if (!hj.r) {
            hj.r = true;
            v.post(new d.j.a.c_2(hj, v, dropDownTask));
        }
    }

}
