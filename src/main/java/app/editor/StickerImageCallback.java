package app.editor;

import android.util.Log;
import android.view.View;

import d.k.a.e_2;

/**
 * Shows a cached sticker file. A failure only logs, and the spinner stays.
 */
public class StickerImageCallback implements e_2 {
    public final StickerSheet.StickerAdapter.StickerHolder holder;

    public StickerImageCallback(StickerSheet.StickerAdapter.StickerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a() {
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(Exception e) {
        Log.i("123321","250:"+e.getMessage());
    }
}
