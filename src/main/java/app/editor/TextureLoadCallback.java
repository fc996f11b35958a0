package app.editor;

import android.view.View;

/**
 * Hides the cell's progress bar once the saved texture file is shown. On error the bar stays
 * visible.
 */
public class TextureLoadCallback implements com.squareup.picasso.Callback {
    public  final StickerDialogFragment.StickerAdapter.StickerViewHolder holder ;

    public TextureLoadCallback(StickerDialogFragment.StickerAdapter.StickerViewHolder holder )
    {
        this.holder = holder;
    }


    @Override
    public void onSuccess() {
        holder.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {

    }
}
