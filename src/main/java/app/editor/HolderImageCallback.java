/*
 * Picasso callback for rows loaded from the cached file. Success hides the row spinner, while a
 * failure changes nothing and leaves the spinner visible.
 */
package app.editor;

import android.view.View;

import com.squareup.picasso.Callback;

public class HolderImageCallback implements Callback {
    public final BackgroundSheet.BackgroundAdapter.BackgroundHolder holder;

    public HolderImageCallback(BackgroundSheet.BackgroundAdapter.BackgroundHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {

    }
}
