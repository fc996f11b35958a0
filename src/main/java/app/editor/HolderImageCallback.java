package app.editor;

import android.view.View;

import d.k.a.e_2;

/**
 * Shows a cached background file. On failure nothing changes, so the spinner stays.
 */
public class HolderImageCallback implements e_2 {
    public final BackgroundSheet.BackgroundAdapter.BackgroundHolder holder;

    public HolderImageCallback(BackgroundSheet.BackgroundAdapter.BackgroundHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a() {
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(Exception e) {

    }
}
