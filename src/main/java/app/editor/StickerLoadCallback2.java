package app.editor;

import android.util.Log;
import android.view.View;

/**
 * Copies each child of the snapshot into the fragment's sticker list, then installs a new adapter.
 */
public class StickerLoadCallback2 implements d.h.c.i.p {

    public final StickerDialogFragment fragment;

    public StickerLoadCallback2(StickerDialogFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void a(d.h.c.i.b_2 snapshot) {
        for(d.h.c.i.b_2 ds : snapshot.a()){

            StickerItem sticker=new StickerItem(ds.a("link").c().toString(),ds.b());
            if (!fragment.stickers.contains(sticker)){
                fragment.stickers.add(sticker);
            }
            Log.i("123321","104:"+ds.b());


            }
            // The adapter is rebuilt and the progress bar hidden on every delivery, even when the
            // snapshot has no children.
            fragment.stickerAdapter = fragment.new StickerAdapter(fragment.stickers);
            fragment.stickerRecycler.setAdapter(fragment.stickerAdapter);
            fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(d.h.c.i.c_2 error) {

    }
}
