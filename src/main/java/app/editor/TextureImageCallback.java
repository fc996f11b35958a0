/*
 * Picasso callback for a grid cell whose image comes from the already saved texture file, so
 * success only needs to hide the spinner.
 */
package app.editor;

import android.view.View;

/**
 * Hides the cell's progress bar once the saved texture file is shown. On error the bar stays
 * visible.
 */
public class TextureImageCallback implements com.squareup.picasso.Callback {
    public  final TextureSheet.TextureAdapter.TextureViewHolder holder ;

    public TextureImageCallback(TextureSheet.TextureAdapter.TextureViewHolder holder )
    {
        this.holder = holder;
    }


    @Override
    public void onSuccess() {
        // Nothing is saved here, because the image being shown was itself read from the saved
        // file.
        holder.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {

    }
}
