/*
 * Picasso callback for stickers fetched from their url. Success hides the spinner and saves the
 * shown bitmap under the pair's second value, so later binds load the local file; errors are only
 * logged.
 */
package app.editor;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;

import com.squareup.picasso.Callback;

public class StickerSaveCallback implements Callback {
    public final StickerSheet.StickerAdapter.StickerHolder holder;
    public final TextPair item;

    public StickerSaveCallback(StickerSheet.StickerAdapter.StickerHolder holder, TextPair item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onSuccess() {
        holder.progressBar.setVisibility(View.GONE);
        // saveBitmap adds the "sticker_" prefix and ".PNG".
        StickerSheet.saveBitmap(((BitmapDrawable)holder.image.getDrawable()).getBitmap(),item.second);
    }

    @Override
    public void onError(Exception e) {
        Log.i("123321","269:"+e.getMessage());
    }
}
