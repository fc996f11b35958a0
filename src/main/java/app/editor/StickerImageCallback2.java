package app.editor;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;

public class StickerImageCallback2 implements com.squareup.picasso.Callback {
    public final StickerDialogFragment.StickerAdapter.StickerViewHolder holder;
    public final StickerItem item;
    public StickerImageCallback2(StickerDialogFragment.StickerAdapter.StickerViewHolder holder, StickerItem item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * After a download succeeds, the displayed bitmap is saved under the item's title, so the next
     * bind loads the local file.
     */
    @Override
    public void onSuccess() {
        holder.loadingBar.setVisibility(View.GONE);
        StickerDialogFragment.saveTexture(((BitmapDrawable) holder.imageView.getDrawable()).getBitmap(),this.item.title);
    }

    /**
     * A failure only hides the spinner, and nothing is saved.
     */
    @Override
    public void onError(Exception e) {
        holder.loadingBar.setVisibility(View.GONE);
        Log.i("123321","192:"+e.getMessage());

    }
}
