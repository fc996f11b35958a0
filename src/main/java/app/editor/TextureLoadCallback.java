/*
 * Fills the texture sheet from a loaded snapshot and then hides its progress bar; the error
 * callback is empty, so on failure the bar stays visible.
 */
package app.editor;

import android.util.Log;
import android.view.View;

/**
 * Copies each child of the snapshot into the fragment's texture list, then installs a new adapter.
 */
public class TextureLoadCallback implements d.h.c.i.p {

    public final TextureSheet fragment;

    public TextureLoadCallback(TextureSheet fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void a(d.h.c.i.b_2 snapshot) {
        for(d.h.c.i.b_2 ds : snapshot.a()){

            TextureItem texture=new TextureItem(ds.a("link").c().toString(),ds.b());
            // The contains check uses TextureItem equality, so only items that compare equal are
            // skipped as duplicates.
            if (!fragment.textures.contains(texture)){
                fragment.textures.add(texture);
            }
            Log.i("123321","104:"+ds.b());


            }
            // The adapter is rebuilt even when nothing was added, so an empty snapshot still hides
            // the progress bar.
            fragment.textureAdapter = fragment.new TextureAdapter(fragment.textures);
            fragment.textureRecycler.setAdapter(fragment.textureAdapter);
            fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(d.h.c.i.c_2 error) {

    }
}
