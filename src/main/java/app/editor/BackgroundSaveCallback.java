/*
 * Picasso callback for a background fetched from its url. On success it hides the row spinner and
 * writes the shown bitmap to disk, so the next bind of that item loads the local file instead.
 */
package app.editor;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;

import com.squareup.picasso.Callback;

public class BackgroundSaveCallback implements Callback {
    public final BackgroundSheet.BackgroundAdapter.BackgroundHolder holder;
    public final ImageItem item;

    public BackgroundSaveCallback(BackgroundSheet.BackgroundAdapter.BackgroundHolder holder, ImageItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onSuccess() {
        holder.progressBar.setVisibility(View.GONE);
        // Passes the bare name, and saveBitmap adds the "bg_" prefix and ".PNG".
        BackgroundSheet.saveBitmap(((BitmapDrawable)holder.image.getDrawable()).getBitmap(),item.name);
    }

    @Override
    public void onError(Exception e) {
        holder.progressBar.setVisibility(View.GONE);
        Log.i("123321","192:"+e.getMessage());
    }
}
