/*
 * Picasso callback for a grid cell whose image is downloaded from the item's link. It hides the
 * cell's spinner on either outcome and, on success, writes the bitmap to disk through
 * TextureSheet.saveTexture.
 */
package app.editor;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;

public class TextureSaveCallback implements com.squareup.picasso.Callback {
    public final TextureSheet.TextureAdapter.TextureViewHolder holder;
    public final TextureItem item;
    public TextureSaveCallback(TextureSheet.TextureAdapter.TextureViewHolder holder, TextureItem item) {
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
        // The bitmap is read back from the ImageView that Picasso has just filled, so the save can
        // only run here, after the image is set; the item's title picks the file name.
        TextureSheet.saveTexture(((BitmapDrawable) holder.imageView.getDrawable()).getBitmap(),this.item.title);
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
