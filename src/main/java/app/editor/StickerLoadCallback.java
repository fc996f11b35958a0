/*
 * Fills the sticker grid from a loaded b_2. Each child becomes a TextPair, with the "link" value
 * first and ds.b() second, and is added when contains finds no match. The spinner is then hidden
 * and a new StickerAdapter over the shared list is installed.
 */
package app.editor;

import android.util.Log;
import android.view.View;

import d.h.c.i.b_2;
import d.h.c.i.c_2;
import d.h.c.i.p;

public class StickerLoadCallback implements p {

    public final StickerSheet sheet;

    public StickerLoadCallback(StickerSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void a(c_2 error) {
        // A failure is only logged through error.b, and the spinner stays visible.
        Log.i("123321","174:"+error.b);
    }

    @Override
    public void a(b_2 dataSnapshot) {
        Log.i("123321","155");
        for (final b_2 ds : dataSnapshot.a()) {
            TextPair model = new TextPair(ds.a("link").c().toString(),ds.b());
            if (!sheet.items.contains(model)) {
                sheet.items.add(model);
            }
            Log.i("123321","104:"+ds.b());
        }

        sheet.progressBar.setVisibility(View.GONE);

        sheet.adapter = sheet.new StickerAdapter(sheet.items);
        sheet.recyclerView.setAdapter(sheet.adapter);
    }
}
