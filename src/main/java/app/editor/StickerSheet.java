/*
 * Shows a bottom-sheet grid of remote stickers from the "stiker" path, plus a gallery pick, and
 * reports the chosen Bitmap through StickerListener before dismissing. setupDialog builds the
 * view, clears items and registers StickerLoadCallback directly on the reference, without building
 * new params. Rows show a cached sticker_<name>.PNG when present; otherwise they download the url
 * and let StickerSaveCallback cache it. Cached stickers share the /.Name Art/data/ folder with
 * backgrounds, and the prefixes keep the names apart.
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

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StickerSheet extends BottomSheetDialogFragment
{
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public StickerAdapter adapter;
    /**
     * Shared with StickerAdapter and StickerLoadCallback, and cleared at each setupDialog.
     */
    public List<TextPair>items = new ArrayList<>();
    private List<Bitmap> emojiBitmaps = new ArrayList<>();

    /**
     * Writes <external storage>/.Name Art/data/sticker_<filename>.PNG. For example, "cat" becomes
     * sticker_cat.PNG, which matches hasSavedSticker("sticker_cat"). Failures are logged and
     * swallowed.
     */
    public static void saveBitmap(Bitmap bitmap,String filename) {

        filename = "sticker_"+filename;

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(System.currentTimeMillis());
        File fileDepot = Environment.getExternalStorageDirectory();
        File myDir = new File(fileDepot+"/.Name Art/data/");
        myDir.mkdirs();

        // The .nomedia file keeps the media scanner from indexing this folder.
        File f2 = new File(myDir,".nomedia");

        filename = filename+".PNG";

        File f = new File(myDir,filename);
        try {
            f2.createNewFile();
            OutputStream outStream = new FileOutputStream(f);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.flush();
            } finally {
                // Closes the stream even when compress or flush throws.
                outStream.close();
            }
        }
        catch (Exception e)
        {
            Log.i("123321",""+e.getMessage());
        }

    }

    /**
     * Only STATE_HIDDEN is acted on, by calling dismiss().
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback=new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    StickerSheet.this.dismiss();
                    break;
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    /**
     * Acts only on RESULT_OK with code 52, the chooser request from the pick button. The picked
     * image is delivered as the sticker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.i("123321", "453:Request Code is "+requestCode);

        if(resultCode== Activity.RESULT_OK){
            Log.i("123321", resultCode+"");
            if(requestCode==52){
                try {
                    Uri getUri = data.getData();
                    // An IOException while decoding is printed and leaves the sheet open.
                    Bitmap content = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), getUri);

                    listener.onStickerSelected(content);
                    dismiss();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(contentView);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        // Clearing first keeps stickers from an earlier showing out of the new grid.
        items.clear();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(sheetCallback);
        }
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));


        recyclerView=contentView.findViewById(R.id.rvEmoji);
        progressBar=contentView.findViewById(R.id.progressBar);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        Log.i("123321","93:"+items.size());

        // Registers the callback on the reference as returned; unlike BackgroundSheet, no copied
        // params are built.
        d.h.c.i.l databaseReference = d.h.c.i.g_2.b().a("stiker");
                    databaseReference.a(new StickerLoadCallback(this));

        Button button = contentView.findViewById(R.id.pick);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // 52 must match the request code tested in onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "Select Texture"), 52);
            }
        });
    }

    /**
     * Receives the chosen bitmap from a row tap or from the chooser result.
     */
    public StickerListener listener;

    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {

        /**
         * The sheet's own list reference, so the item count follows later changes to sheet.items.
         */
        public List<TextPair> items;

        public class StickerHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public ProgressBar progressBar;

            public StickerHolder(View itemView) {
                super(itemView);

                image = itemView.findViewById(R.id.imgSticker);
                progressBar = itemView.findViewById(R.id.progressBar);

                // A tap forwards the displayed bitmap only when a listener is set and an image has
                // loaded. The sheet is dismissed either way, and a drawable that is not a
                // BitmapDrawable makes the cast throw.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (StickerAdapter.this.sheet().listener != null && image.getDrawable() != null) {
                            StickerAdapter.this.sheet().listener.onStickerSelected(((BitmapDrawable) image.getDrawable()).getBitmap());
                        }
                        StickerSheet.this.dismiss();
                    }
                });
            }
        }

        public StickerAdapter(List<TextPair> items) {
            this.items = items;
        }

        @Override
        public StickerAdapter.StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_sticker, parent, false);
            return new StickerAdapter.StickerHolder(view);
        }

        @Override
        public void onBindViewHolder(final StickerHolder holder, int position) {

            final TextPair item = items.get(position);
            Log.i("123321", "180:"+hasSavedSticker("sticker_"+item.second));
            // The "sticker_" prefix must match saveBitmap. For example, a pair whose second is
            // "cat" is looked up as sticker_cat.PNG.
            if (hasSavedSticker("sticker_"+item.second)) {
                String path = Environment.getExternalStorageDirectory()+"/.Name Art/data/sticker_"+item.second+".PNG";
                File imgFile = new  File(path);
                // Cached branch: StickerImageCallback only hides the spinner.
                Picasso.get().load(imgFile).into(holder.image, new StickerImageCallback(holder));

            } else {
                // The pair's first value is the url. StickerSaveCallback caches the result so the
                // next bind loads the file.
                Picasso.get().load(item.first).into(holder.image, new StickerSaveCallback(holder, item));
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Gives the holder's click handler the enclosing sheet instance.
         */
        final StickerSheet sheet() {
            return StickerSheet.this;
        }
    }

    /**
     * Takes the already prefixed name, logs it, and checks only whether the file exists.
     */
    public static boolean hasSavedSticker(String name) {

        Log.i("123321","342:"+name);

        String path = Environment.getExternalStorageDirectory() + "/.Name Art/data/" + name + ".PNG";
        File file = new File(path);
        return file.exists();
    }

    public interface StickerListener {
        void onStickerSelected(Bitmap sticker);
    }
}
