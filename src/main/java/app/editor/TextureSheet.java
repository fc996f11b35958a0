/*
 * Lets the user choose a texture bitmap, either from a three-column grid or from the device's
 * image picker, and hands it to textureListener before closing the sheet. setupDialog builds the
 * view, starts the texture load and wires the pick button, whose result comes back through
 * onActivityResult. Grid cells load a saved PNG from external storage when one exists, and
 * otherwise download the link and save it. The static saveTexture and textureExists build the same
 * folder and file name pattern, so both must change together.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinolin.nameart.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import d.h.c.i.g_2;
import com.squareup.picasso.Picasso;

/**
 * Bottom sheet that lists textures loaded under the key "texture", with a button to pick an image
 * from the device instead.
 */
public class TextureSheet extends BottomSheetDialogFragment {
    public RecyclerView textureRecycler;
    /**
     * Entries for the grid, emptied at the start of every setupDialog.
     */
    public List<TextureItem> textures=new ArrayList<>();
    public ProgressBar progressBar;
    /**
     * Assigned outside the sheet's own methods; the sheet never sets it itself.
     */
    public TextureAdapter textureAdapter;

    /**
     * Writes the bitmap as PNG to .Name Art/data/texture_<name>.PNG on external storage and
     * replaces any file of that name. For example, name "wood" gives texture_wood.PNG. Failures
     * are only logged.
     */
    public static void saveTexture(Bitmap Image, String TextureName) {
        String NewTextureName="texture_"+TextureName;
        String SupportedFormat=".PNG";
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(System.currentTimeMillis());
        File sd = Environment.getExternalStorageDirectory();
        // The folder name starts with a dot, so ordinary file listings hide it.
        File dest = new File(sd + "/.Name Art" + "/" + "data" + "/");
        // mkdirs also creates missing parent folders and just returns false when the folder
        // already exists, so it runs on every save.
        dest.mkdirs();
        // A .nomedia file in the folder keeps the media scanner from indexing the saved textures.
        File n = new File(dest, ".nomedia");
        NewTextureName=NewTextureName+SupportedFormat;
        File readfrom = new File(dest, NewTextureName);
        try {
            // createNewFile leaves an existing .nomedia file untouched; if it throws, the image
            // write below is skipped as well.
            n.createNewFile();
            // FileOutputStream truncates an existing file, which is how a later save replaces an
            // older texture of the same name.
            OutputStream fOut = new FileOutputStream(readfrom);
            try {
                // PNG is lossless, so the quality value 100 does not change the output.
                Image.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws; the
                // exception still reaches the outer catch.
                fOut.close();
            }
        }
        catch (Exception e){
            Log.i("123321",""+e.getMessage());

        }
    }

    /**
     * Checks the same path that saveTexture writes, but the caller must add the texture_ prefix,
     * e.g. "texture_wood" for title "wood".
     */
    public static boolean textureExists(String Link){
        String path=Environment.getExternalStorageDirectory()+ "/.Name Art" + "/" + "data" + "/" +Link+".PNG";
        File file = new File(path);
        // Only existence is tested, so any file at that path counts, whatever its size or content.
        return file.exists();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }










    /**
     * Receives the chosen bitmap, whether it came from a grid cell or from the device picker.
     */
    public interface OnTextureSelectedListener {
        void onTextureSelected(Bitmap bm);
    }
    /**
     * Assigned by the host; the grid's click path checks it for null before calling it.
     */
    public OnTextureSelectedListener textureListener;


    /**
     * Only an OK result with request code 52, the code used by the pick button, is handled.
     * Everything else is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("123321","453:Request Code is "+requestCode);
        if(resultCode== Activity.RESULT_OK){
            Log.i("123321",""+resultCode);
            if(requestCode==52) {

                // textureListener must be set before the picker returns, or this throws. A decode
                // IOException is only printed and dismiss() is skipped.
                Uri uri = data.getData();
                try {
                    // getBitmap decodes the whole picked image through the content resolver; an
                    // unreadable or missing item ends in the IOException branch.
                    Bitmap bm=MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri);
                    textureListener.onTextureSelected(bm);
                    dismiss();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }





    /**
     * dismiss() is called when the sheet reaches the hidden state. Slide offsets are ignored.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback= new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {

            // Only STATE_HIDDEN is acted on, so dragging the sheet down out of view also removes
            // the dialog fragment.
            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    break;
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }
    };




    /**
     * Rebuilds the sheet content on every setup and starts the texture load again.
     */
    @Override
    @SuppressLint("RestrictedApi")    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated without a parent; setContentView attaches it, and only after that does
        // getParent return the sheet container used next.
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(contentView);

        // The container's layout params must be CoordinatorLayout.LayoutParams, or this cast
        // throws.
        CoordinatorLayout.Behavior layoutParams = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();

        // The list is cleared before loading so an earlier setup's entries are not shown twice.
        textures.clear();

        // The callback is attached only when the parent's behavior is a BottomSheetBehavior. The
        // instanceof check also rules out null.
        if (layoutParams != null && layoutParams instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) layoutParams).addBottomSheetCallback(sheetCallback);
        }
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        textureRecycler = contentView.findViewById(R.id.rvEmoji);
        progressBar = contentView.findViewById(R.id.progressBar);
        // Three textures per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        textureRecycler.setLayoutManager(gridLayoutManager);
        Log.i("123321","93:"+textures.size());
        // The adapter is created only when data arrives, in TextureLoadCallback. Until then the
        // progress bar stays visible.
        g_2.b().a("texture").a(new TextureLoadCallback(this));



        Button pick=contentView.findViewById(R.id.pick);

        pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the activity from the fragment, not the host activity, sends the result
                // to this fragment's onActivityResult.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 52 must match the check in the result handler.
                startActivityForResult(Intent.createChooser(intent, "Select Texture"), 52);
            }
        });

    }


    /**
     * Grid of TextureItems. Each image comes from the saved texture file when it exists, otherwise
     * from the item's link.
     */
    public class TextureAdapter extends RecyclerView.Adapter {
        /**
         * The list given to the constructor is kept as the same reference, so later changes to it
         * show after the adapter is notified.
         */
        public List<TextureItem> textureList;

        /**
         * One grid cell: the image plus its own spinner, which the two Picasso callbacks hide.
         */
        public class TextureViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar loadingBar;
            public ImageView imageView;

            public TextureViewHolder(View view) {
                super(view);

                imageView = view.findViewById(R.id.imgSticker);
                loadingBar=  view.findViewById(R.id.progressBar);
                // The listener is attached once per holder, not per bind, so it reads whatever
                // drawable the cell shows at tap time rather than a bound item.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    
                        // A selection needs both a listener and a loaded image. The drawable is
                        // cast to BitmapDrawable.
                        if(getOuterAdapter().getOuterFragment().textureListener !=null &&imageView.getDrawable()!=null){
                            getOuterAdapter().getOuterFragment().textureListener.onTextureSelected(((BitmapDrawable) imageView.getDrawable()).getBitmap());
                        }

                        // dismiss() runs on every tap, even when nothing was selected.
                        TextureSheet.this.dismiss();
                    }
                });

            }

            /**
             * Gives the inner click listener a path to the fragment's textureListener.
             */
            final TextureAdapter getOuterAdapter() {
                return TextureAdapter.this;
            }
        }



        public TextureAdapter(List<TextureItem> textureList) {
            this.textureList = textureList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell uses row_background, which must contain imgSticker and progressBar for the
            // holder's lookups.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_background, parent, false);

            return new  TextureViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder only ever creates TextureViewHolder.
            TextureViewHolder holder = (TextureViewHolder) viewHolder;
            TextureItem texture = textureList.get(position);
            Log.i("123321","180:"+texture.link);
            // The file name is "texture_" plus the title, the same name saveTexture uses, so two
            // items with equal titles share one file.
            if(textureExists("texture_"+texture.title))
            {
                // The saved file is loaded with TextureImageCallback, which only hides the
                // spinner, so an existing file is never written again.
                Picasso.get().load(new File(Environment.getExternalStorageDirectory()+ "/.Name Art" + "/" + "data" + "/"+"texture_"+texture.title+".PNG")).into(holder.imageView, new TextureImageCallback(holder));
            }else{
            // On success TextureSaveCallback saves the downloaded image, so later binds read the
            // local file instead.
            Picasso.get().load(texture.link).into(holder.imageView,
                    new TextureSaveCallback(holder, texture));

            }
        }


        /**
         * The same instance as TextureSheet.this, reached through the adapter by the holder's
         * listener.
         */
        final TextureSheet getOuterFragment() {
            return TextureSheet.this;
        }



        @Override
        public int getItemCount() {
            // Counts textureList, the list given at construction.
            return textureList.size();
        }



    }
}
