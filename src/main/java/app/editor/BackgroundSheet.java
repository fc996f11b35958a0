/*
 * Shows a bottom-sheet grid of background images and reports the chosen one as a Bitmap through
 * BackgroundListener. setupDialog builds the view, clears the item list and registers
 * BackgroundLoadCallback on an l built from copied query params, and that callback later fills
 * items and installs a BackgroundAdapter. Each row shows a cached PNG from external storage when
 * one exists; otherwise it downloads the url and lets BackgroundSaveCallback cache it. Tapping a
 * row, or picking an image from the system chooser with request code 52, hands a bitmap to the
 * listener and dismisses the sheet.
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
import java.util.Objects;

public class BackgroundSheet extends BottomSheetDialogFragment
{
    /**
     * Assigned in setupDialog and used by BackgroundLoadCallback, which attaches the adapter once
     * data arrives.
     */
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public BackgroundAdapter adapter;
    /**
     * The same list object is held by BackgroundAdapter and filled by BackgroundLoadCallback.
     * setupDialog empties it before each load.
     */
    public List<ImageItem>items = new ArrayList<>();
    private List<Bitmap> emojiBitmaps = new ArrayList<>();

    /**
     * Writes the bitmap to <external storage>/.Name Art/data/bg_<filename>.PNG. For example,
     * "sunset" becomes bg_sunset.PNG, the exact path that hasSavedImage("bg_sunset") and
     * onBindViewHolder look for. Any exception is only logged, so callers get no sign of failure.
     */
    public static void saveBitmap(Bitmap bitmap,String filename) {

        filename = "bg_"+filename;

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(System.currentTimeMillis());
        File fileDepot = Environment.getExternalStorageDirectory();
        File myDir = new File(fileDepot+"/.Name Art/data/");
        // Creates every missing folder on the path. If that fails, the stream open below throws
        // and the catch logs it.
        myDir.mkdirs();

        // An empty .nomedia file tells the Android media scanner to skip this folder, which keeps
        // cached images out of gallery apps.
        File f2 = new File(myDir,".nomedia");

        filename = filename+".PNG";

        File f = new File(myDir,filename);
        try {
            f2.createNewFile();
            OutputStream outStream = new FileOutputStream(f);
            try {
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.flush();
            } finally {
                outStream.close();
            }
        }
        catch (Exception e)
        {
            Log.i("123321",""+e.getMessage());
        }

    }

    /**
     * Only STATE_HIDDEN is acted on, by calling dismiss(). Every other state and all slide offsets are
     * ignored.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback=new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    BackgroundSheet.this.dismiss();
                    break;
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }
    };

    /**
     * Does nothing; the content view and all wiring come from setupDialog.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    /**
     * Acts only on RESULT_OK with request code 52, the code the pick button starts the chooser
     * with. Other results are logged and ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.i("123321", "453:Request Code is "+requestCode);

        if(resultCode== Activity.RESULT_OK){
            Log.i("123321", resultCode+"");
            if(requestCode==52){
                try {
                    Uri getUri = data.getData();
                    // Decodes the picked content Uri into a full Bitmap through the content
                    // resolver. An IOException is printed and leaves the sheet open.
                    Bitmap content = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), getUri);

                    listener.onBackgroundSelected(content);
                    dismiss();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * The whole sheet is built here rather than in onCreateView: inflate into the dialog, hook the
     * sheet behavior, start the remote load, then wire the pick button. The annotation silences
     * lint about overriding this restricted library method.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(contentView);

        // The content view's parent is the sheet container inside the dialog's CoordinatorLayout,
        // so its layout params carry the BottomSheetBehavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        // Clearing here keeps rows from an earlier showing of this fragment out of the new grid.
        items.clear();
        // Registers sheetCallback, so swiping the sheet to hidden dismisses the fragment.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(sheetCallback);
        }
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));


        recyclerView=contentView.findViewById(R.id.rvEmoji);
        progressBar=contentView.findViewById(R.id.progressBar);
        // Three cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        Log.i("123321","93:"+items.size());

        // The params c of this reference are read and copied below; the reference itself is not
        // modified.
        d.h.c.i.l databaseReference = d.h.c.i.g_2.b().a("background");

        // order by key: copy the query params with the key index, then check the start and end bounds
        if (databaseReference.d_5) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        d.h.c.i.t.b1.j_2 queryParams = databaseReference.c;
        d.h.c.i.v.j_2 keyIndex = d.h.c.i.v.j_2.c;
        // The fresh j_2 receives every field of queryParams, and then its g is overwritten with
        // keyIndex.
        d.h.c.i.t.b1.j_2 orderedParams = new d.h.c.i.t.b1.j_2();
        orderedParams.a_5 = queryParams.a_5;
        orderedParams.c = queryParams.c;
        orderedParams.d_5 = queryParams.d_5;
        orderedParams.e = queryParams.e;
        orderedParams.f = queryParams.f;
        orderedParams.b = queryParams.b;
        orderedParams.g = queryParams.g;
        orderedParams.g = keyIndex;
        // With g equal to j_2.c, a start bound (h()) needs c() equal to b_2.d_5 and a q start
        // node. An end bound (f()) needs a() equal to b_2.e and a q end node. Anything else throws
        // IllegalArgumentException, and params with neither bound pass unchecked.
        if (keyIndex.equals(d.h.c.i.v.j_2.c)) {
            if (orderedParams.h()) {
                d.h.c.i.v.n startNode = orderedParams.d();
                if (!Objects.equals(orderedParams.c(), d.h.c.i.v.b_2.d_5) || !(startNode instanceof d.h.c.i.v.q)) {
                    throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
                }
            }
            if (orderedParams.f()) {
                d.h.c.i.v.n endNode = orderedParams.b();
                if (!orderedParams.a().equals(d.h.c.i.v.b_2.e) || !(endNode instanceof d.h.c.i.v.q)) {
                    throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
                }
            }
        } else if (orderedParams.g.equals(d.h.c.i.v.o.c)
                && (orderedParams.h() && !d.h.b.c.f0.h_2.a(orderedParams.d()) || orderedParams.f() && !d.h.b.c.f0.h_2.a(orderedParams.b()))) {
            throw new IllegalArgumentException("When using orderByPriority(), values provided to startAt(), endAt(), or equalTo() must be valid priorities.");
        }

        // Builds a new l from the reference's a_5 and b, the checked params and the flag true,
        // then registers BackgroundLoadCallback on it. Filling items and setting the adapter
        // happen in that callback, not in this method.
        new d.h.c.i.l(databaseReference.a_5, databaseReference.b, orderedParams, true).a(new BackgroundLoadCallback(this));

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
    public BackgroundListener listener;

    /**
     * Binds ImageItems to grid cells. Each cell shows either the cached file or the downloaded
     * url, which then gets cached.
     */
    public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundHolder> {

        /**
         * This is the list reference passed in, the sheet's own items, so getItemCount reflects
         * later changes to sheet.items.
         */
        public List<ImageItem> items;

        public class BackgroundHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public ProgressBar progressBar;

            public BackgroundHolder(View itemView) {
                super(itemView);

                image = itemView.findViewById(R.id.imgSticker);
                progressBar = itemView.findViewById(R.id.progressBar);

                // A tap forwards the displayed bitmap only when a listener is set and an image has
                // been loaded. The sheet is dismissed either way.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (BackgroundAdapter.this.sheet().listener != null && image.getDrawable() != null) {
                            // The drawable must be a BitmapDrawable, or the cast throws
                            // ClassCastException.
                            BackgroundAdapter.this.sheet().listener.onBackgroundSelected(((BitmapDrawable) image.getDrawable()).getBitmap());

                        }
                        BackgroundSheet.this.dismiss();
                    }
                });
            }
        }

        public BackgroundAdapter(List<ImageItem> items) {
            this.items = items;
        }

        @Override
        public BackgroundAdapter.BackgroundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_background, parent, false);
            return new BackgroundAdapter.BackgroundHolder(view);
        }

        @Override
        public void onBindViewHolder(final BackgroundHolder holder, int position) {

            final ImageItem item = items.get(position);

            // The "bg_" prefix must match saveBitmap's naming. For example, item "sunset" is
            // looked up as bg_sunset.PNG.
            if (hasSavedImage("bg_"+item.name)) {
                String path = Environment.getExternalStorageDirectory()+"/.Name Art/data/bg_"+item.name+".PNG";
                File imgFile = new  File(path);
                // Cached branch: HolderImageCallback only hides the spinner, and nothing is saved
                // again.
                Picasso.get().load(imgFile).into(holder.image, new HolderImageCallback(holder));

            } else {
                // Uncached branch: loads the url, and BackgroundSaveCallback writes the result so
                // the next bind takes the file branch.
                Picasso.get().load(item.url).into(holder.image, new BackgroundSaveCallback(holder, item));
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Gives the holder's click handler the enclosing sheet instance.
         */
        final BackgroundSheet sheet() {
            return BackgroundSheet.this;
        }
    }

    /**
     * Expects the already prefixed name; only the folder and ".PNG" are added here.
     */
    public static boolean hasSavedImage(String name) {

        String path = Environment.getExternalStorageDirectory() + "/.Name Art/data/" + name + ".PNG";
        File file = new File(path);
        return file.exists();
    }

    public interface BackgroundListener {
        void onBackgroundSelected(Bitmap backgroundBitmap);
    }
}
