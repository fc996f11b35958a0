/*
 * Picasso callback for sticker rows loaded from the cached file. Success hides the row spinner,
 * while failure only logs the message and leaves the spinner visible.
 */
package app.editor;

import android.util.Log;
import android.view.View;

import com.squareup.picasso.Callback;

public class StickerImageCallback implements Callback {
    public final StickerSheet.StickerAdapter.StickerHolder holder;

    public StickerImageCallback(StickerSheet.StickerAdapter.StickerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        Log.i("123321","250:"+e.getMessage());
    }
}
