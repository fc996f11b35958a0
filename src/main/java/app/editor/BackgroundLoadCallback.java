/*
 * Turns a loaded b_2 result into the background grid. Each child becomes an ImageItem and is added
 * to the sheet's list unless contains reports a match. The spinner is then hidden and a new
 * adapter over that same list is installed.
 */
package app.editor;

import android.util.Log;
import android.view.View;

import d.h.c.i.b_2;
import d.h.c.i.c_2;
import d.h.c.i.p;

public class BackgroundLoadCallback implements p {

    public final BackgroundSheet sheet;

    public BackgroundLoadCallback(BackgroundSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void a(c_2 error) {

    }

    @Override
    public void a(b_2 dataSnapshot) {
        for (final b_2 ds : dataSnapshot.a()) {
            // The url is the child's "link" entry converted to a string, and the name is ds.b().
            ImageItem model = new ImageItem(ds.a("link").c().toString(),ds.b());
            if (!sheet.items.contains(model)) {
                sheet.items.add(model);
            }
            Log.i("123321","104:"+ds.b());
        }

        sheet.progressBar.setVisibility(View.GONE);

        sheet.adapter = sheet.new BackgroundAdapter(sheet.items);
        sheet.recyclerView.setAdapter(sheet.adapter);
    }
}
