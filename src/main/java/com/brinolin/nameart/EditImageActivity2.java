/*
 * Runs a single-picture editor screen. onCreate requests the storage-write permission, starts an
 * update-info request and a banner ad, builds a PhotoEditorManager over the PhotoEditorView, adds
 * a starting text item, and registers this activity as the listener for tools, sheets and editor
 * events. When a text view is selected, onViewSelected copies its text, texture, height, width and
 * size into the static fields and seek bars. Later texture or image picks re-render that same view
 * through redrawActiveText, which reads those fields. Undo and redo move views between the
 * manager's addedViews and redoViews lists; brush strokes move through the drawing view's own path
 * stacks instead. Saving writes a PNG into an app-named folder in external storage, but only once
 * the write permission is granted.
 */
package com.brinolin.nameart;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinolin.nameart.lib.PhotoEditorView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.gun0912.tedpermission.TedPermissionActivity;

import app.editor.AboutMenuClickListener;
import app.editor.AdLoadListenerStub;
import app.editor.BackgroundSheet;
import app.editor.BaseActivity;
import app.editor.BottomSheetToggleListener;
import app.editor.DismissDialogListener;
import app.editor.ExitConfirmListener;
import app.editor.FinishActivityListener;
import app.editor.HeightSeekBarListener;
import app.editor.LoggingListener;
import app.editor.PermissionDeniedListener;
import app.editor.PropertiesSheet;
import app.editor.QuietBottomSheetCallback;
import app.editor.ResolutionSuccessListener;
import app.editor.SizeSeekBarListener;
import app.editor.StickerSheet;
import app.editor.TabSwitchListener;
import app.editor.TextChangeWatcher;
import app.editor.TextureClickListener;
import app.editor.TextureSheet;
import app.editor.WidthSeekBarListener;
import app.editor.photo.BrushDrawingView;
import app.editor.photo.BrushViewChangeListener;
import app.editor.photo.OnPhotoEditorListener;
import app.editor.photo.PhotoEditorManager;
import app.editor.photo.SaveSettings;
import app.editor.photo.TextProperties;
import app.editor.photo.ViewType;
import app.editor.tools.ToolType;
import app.editor.tools.ToolsAdapter;
import d.h.b.b.f.a.ca;
import d.h.b.d.a.a.g_2;
import d.h.b.d.a.h.d_2;
import d.i.a.e_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Objects;

/**
 * Editor screen for one picture with text, stickers, brush strokes and a background. The selected
 * text view and its settings live in static fields, so they are shared by every instance of this
 * activity; the settings outlive it, and the view is let go when its screen is destroyed.
 */
public class EditImageActivity2 extends BaseActivity implements OnPhotoEditorListener, View.OnClickListener, PropertiesSheet.PropertiesListener
        , BackgroundSheet.BackgroundListener, TextureSheet.OnTextureSelectedListener,
        StickerSheet.StickerListener, ToolsAdapter.OnToolSelectedListener {

    /**
     * The class's simple name, used as the log tag for the editor callbacks and the save results.
     */
    public static final String TAG = EditImageActivity2.class.getSimpleName();
    public static boolean flag;
    /**
     * Set by onViewSelected, and cleared by onDestroy only when it belongs to the instance being
     * destroyed. hideBorderControls and redrawActiveText read it with no null check, so a view
     * must have been selected before they run.
     */
    public static View activeView;
    /**
     * Texture passed to addText and updateText. onCreate loads it from R.drawable.texture; it is
     * then replaced by onViewSelected, by a texture-sheet pick, or by a request-code-54 image
     * result.
     */
    public static Bitmap currentBitmap;
    /**
     * Text of the selected view. redrawActiveText resends it, and the TEXT tool resets it to the
     * default caption.
     */
    public static String activeText;
    /**
     * Box height and width handed to addText and updateText. onViewSelected overwrites them with
     * the selected view's values. Because they are static, a new instance starts from whatever the
     * last one left here.
     */
    public static int textHeight=220,textWidth=500;
    /**
     * Text size handed to addText and updateText. onViewSelected also mirrors it onto sizeSeekBar.
     */
    public static float textSize=90f;
    public PhotoEditorManager photoEditor;
    public PhotoEditorView photoEditorView;
    public RecyclerView filterRecycler,toolsRecycler;
    /**
     * Built at field initialisation with this activity as its listener, so taps on the tools list
     * arrive in onToolSelected.
     */
    public ToolsAdapter toolsAdapter = new ToolsAdapter(this);
    public TabLayout toolTabs;
    public LinearLayout bottomSheet;

    /**
     * onActivityResult has a parameter of the same name that shadows this field there. That method
     * compares against 52, 53 and 54, not against this value.
     */
    public int  requestCode=888;
    public PropertiesSheet propertiesSheet;
    public StickerSheet stickerSheet;
    public BackgroundSheet backgroundSheet;
    public TextureSheet textureSheet;
    public EditText textEditor;
    public Typeface  fontTypeface;
    public BottomSheetBehavior bottomSheetBehavior;
    public TextWatcher textWatcher;

    public LinearLayout textureLayout,fontLayout;
    public SeekBar heightSeekBar,widthSeekBar,sizeSeekBar;
    public ImageView textureButton,settingButton;



    public d.h.b.b.a.i_2 adInitializer;
    /**
     * Holds the object onCreate builds to request update info. Keeping it in a field keeps it
     * reachable after onCreate returns.
     */
    public d.h.b.d.a.a.b_2 updateManager;
    @Override
    public void onViewSelected(View view, String text,int type,float degree,Bitmap texture,int height,int width,float size) {
        activeView=view;
        Log.i("123321","457:" + size);
        textSize=size;
        // The float size is rounded for the integer seek bar; for example, 90.4 becomes 90 and
        // 90.5 becomes 91.
        sizeSeekBar.setProgress(Math.round(size));
        if(activeView!=null){
            FrameLayout frameBorder = view.findViewById(R.id.frmBorder);
            // The frmBorder tag must hold a Boolean, because it is unboxed here.
            // hideBorderControls stores false in it, so a tap on a view whose border was hidden
            // leaves the sheet alone.
            if((boolean)frameBorder.getTag()) {
                // Tapping a view that shows its border opens the sheet fully, or hides the sheet
                // if it is already expanded.
                if(bottomSheetBehavior.getState()!=BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                else {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
    }


        // setText fires every registered TextWatcher, including textWatcher, just as a typed
        // change would.
        textEditor.setText(text);
        Log.i("123321", "355:" + "listener");
        // The statics are filled before updateText, so a later redrawActiveText renders with the
        // same texture, text and box values.
        currentBitmap=texture;
        activeText=text;
        textureButton.setImageBitmap(texture);
        heightSeekBar.setProgress(height);
        widthSeekBar.setProgress(width);
        textHeight=height;
        textWidth=width;
        // A fresh TextProperties carrying only the application context is passed. The look comes
        // from the texture, box and size arguments.
        TextProperties textProperties = new TextProperties(getApplicationContext());
        photoEditor.updateText(view, text, textProperties, currentBitmap, textHeight, textWidth, textSize);
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onSizeChanged(int size) {
        // Brush changes from the properties sheet apply only when the manager has a drawing view;
        // otherwise they are dropped.
        BrushDrawingView brushDrawingView = photoEditor.brushDrawingView;
        if (brushDrawingView != null) {
            brushDrawingView.setBrushSize(size);
        }
    }

    @Override
    public void onColorSelected(int color) {
        BrushDrawingView brushDrawingView = photoEditor.brushDrawingView;
        if (brushDrawingView != null) {
            brushDrawingView.setBrushColor(color);
        }
    }

    @Override
    public void onOpacityChanged(int opacity) {
        BrushDrawingView brushDrawingView = photoEditor.brushDrawingView;
        // For example, 50 percent gives 50 / 100 * 255 = 127.5, which the int cast truncates to
        // 127. 100 gives 255.
        if (brushDrawingView != null) {
            // Opacity arrives as a percentage and is applied as an alpha value
            brushDrawingView.setOpacity((int) (opacity / 100.0 * 255.0));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch that goes down outside the expanded bottom sheet collapses it. The screen
        // coordinates of the touch are tested against the sheet's global visible rectangle.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            if(bottomSheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED) {
                Rect outRect = new Rect();
                bottomSheet.getGlobalVisibleRect(outRect);
                if(!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        }
        // The event is always passed on, so the same tap still reaches the view under it after the
        // sheet collapses.
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("MissingPermission")
    public final void saveImage() {

        // Without the permission, this call only asks for it and saves nothing. onPermissionResult
        // calls saveImage again after a grant.
        boolean isPermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if(!isPermissionGranted)
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 52);
        }
        if (isPermissionGranted) {
            // The spinner cannot be cancelled. It stays up until dismissProgress runs in a save
            // callback or in the catch block.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Saving...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Creates the app-named folder at the external storage root when it does not exist
            // yet.
            File fileStorage = new File(Environment.getExternalStorageDirectory()+ File.separator+getString(R.string.app_name)+ File.separator);
            if(!fileStorage.exists()){
                fileStorage.mkdirs();
            }

            // The file name is "out", then the current time in milliseconds, then ".png", so each
            // save gets a new name.
            File file = new File(Environment.getExternalStorageDirectory()
                    + File.separator+ getString(R.string.app_name)+ File.separator+ File.separator + "out" + System.currentTimeMillis()
                    + ".png");
            try {
                // createNewFile throws IOException when the file cannot be made. That skips
                // saveAsFile and lands in the catch, which closes the spinner and shows the error.
                file.createNewFile();

                SaveSettings.SaveSettingsBuilder saveSettingsBuilder = new SaveSettings.SaveSettingsBuilder();
                saveSettingsBuilder.transparencyEnabled = true;
                saveSettingsBuilder.clearViewsEnabled = true;
                SaveSettings saveSettings = new SaveSettings(saveSettingsBuilder);

                // The result comes back through the listener. Both success and failure close the
                // spinner; only failure shows a message.
                photoEditor.saveAsFile(file.getAbsolutePath(), saveSettings, new PhotoEditorManager.OnSaveListener() {
                        @Override
                        public void onSuccess(@NonNull String imagePath) {
                        Log.d(TAG, "onSuccess: "+imagePath);
                        dismissProgress();
                    }

                @Override
                        public void onFailure(@Nullable Exception exception) {
                        Log.e(TAG, "onFailure: "+exception.getMessage());
                        dismissProgress();
                        showMessage("Failed to save Image");
                    }
                    });


            } catch (IOException e) {
                e.printStackTrace();
                dismissProgress();
                showMessage(Objects.requireNonNull(e.getMessage()));
            }
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("123321", "453:" + "Request Code is " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            Log.i("123321", "" + resultCode);
            if (requestCode == 52) {
                // ACTION_IMAGE_CAPTURE without an output URI returns a small thumbnail Bitmap in
                // the "data" extra. requireNonNull throws if the extras are missing.
                Bitmap bitmap = (Bitmap) Objects.requireNonNull(data.getExtras()).get("data");
                photoEditor.addSticker(bitmap);
            } else if (requestCode == 53) {
                try {
                    Uri selectedImage = data.getData();
                    // Decodes the full picked image from its content URI. A read failure is
                    // printed and nothing is added.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(EditImageActivity2.this.getContentResolver(), selectedImage);
                    photoEditor.addSticker(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 54) {
                try {
                    Uri selectedImage = data.getData();
                    // The new texture replaces currentBitmap before redrawActiveText, which reads
                    // it to re-render activeView.
                    currentBitmap = MediaStore.Images.Media.getBitmap(EditImageActivity2.this.getContentResolver(), selectedImage);
                    redrawActiveText();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // activeView is static, so only this instance's own view is released. A view selected in a
        // newer instance of this activity is left in place.
        if (activeView != null && activeView.getContext() == this) {
            activeView = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog appears when either list holds a view. For example, after adding one text and
        // undoing it, addedViews has 0 and redoViews has 1, so the dialog still shows.
        if (!(photoEditor.addedViews.size() == 0 && photoEditor.redoViews.size() == 0)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("Are you want to exit without saving image ?");
            alertDialog.setPositiveButton("Save", new ExitConfirmListener(this));
            alertDialog.setNegativeButton("Cancel", new DismissDialogListener(this));
            alertDialog.setNeutralButton("Discard", new FinishActivityListener(this));
            alertDialog.create().show();
        } else {
            // With nothing added and nothing to redo, PostsListActivity is started.
            // super.onBackPressed is not called, so this activity is not finished here.
            startActivity(new Intent(this,PostsListActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            // Undo looks at the most recently added view. A brush view undoes one stroke and stops
            // at the break. Any other view is taken off the canvas and queued for redo.
            case R.id.imgUndo: {
                PhotoEditorManager editor = photoEditor;
                if (editor.addedViews.size() > 0) {
                    List<View> addedViews = editor.addedViews;
                    View removeView = addedViews.get(addedViews.size() - 1);
                    if (removeView instanceof BrushDrawingView) {
                        BrushDrawingView brushDrawingView = editor.brushDrawingView;
                        if (brushDrawingView != null) {
                            if (!brushDrawingView.drawnPaths.empty()) {
                                // The last drawn stroke moves onto redoPaths, and invalidate
                                // redraws the brush layer without it.
                                brushDrawingView.redoPaths.push(brushDrawingView.drawnPaths.pop());
                                brushDrawingView.invalidate();
                            }
                            BrushViewChangeListener changeListener = brushDrawingView.brushViewChangeListener;
                            if (changeListener != null) {
                                // This cast requires the brush view's change listener to be a
                                // PhotoEditorManager; any other listener type throws
                                // ClassCastException.
                                PhotoEditorManager listeningEditor = (PhotoEditorManager) changeListener;
                                if (listeningEditor.addedViews.size() > 0) {
                                    List<View> editorViews = listeningEditor.addedViews;
                                    // The brush view stays in the layout because its remaining
                                    // strokes still show. Its entry moves to redoViews as the
                                    // marker that redo checks.
                                    View lastView = editorViews.remove(editorViews.size() - 1);
                                    if (!(lastView instanceof BrushDrawingView)) {
                                        listeningEditor.parentView.removeView(lastView);
                                    }
                                    listeningEditor.redoViews.add(lastView);
                                }
                                OnPhotoEditorListener editorListener = listeningEditor.onPhotoEditorListener;
                                if (editorListener != null) {
                                    editorListener.onRemoveViewListener(ViewType.BRUSH_DRAWING, listeningEditor.addedViews.size());
                                }
                            }
                        }
                        break;
                    }
                    // Non-brush views are removed from addedViews, from the canvas, and pushed
                    // onto redoViews, so the last undone view is the first redone.
                    List<View> views = editor.addedViews;
                    views.remove(views.size() - 1);
                    editor.parentView.removeView(removeView);
                    editor.redoViews.add(removeView);
                    if (editor.onPhotoEditorListener != null) {
                        Object tag = removeView.getTag();
                        // Only views tagged with a ViewType report their removal, along with the
                        // new count of added views.
                        if (tag != null && tag instanceof ViewType) {
                            editor.onPhotoEditorListener.onRemoveViewListener((ViewType) tag, editor.addedViews.size());
                        }
                    }
                }
                break;
            }

            case R.id.imgRedo: {
                PhotoEditorManager editor = photoEditor;
                // Redo takes the most recently undone view. A brush view restores one stroke from
                // redoPaths and notifies its change listener through onViewAdd.
                if (editor.redoViews.size() > 0) {
                    List<View> redoViews = editor.redoViews;
                    View redoView = redoViews.get(redoViews.size() - 1);
                    if (redoView instanceof BrushDrawingView) {
                        BrushDrawingView brushDrawingView = editor.brushDrawingView;
                        if (brushDrawingView != null) {
                            if (!brushDrawingView.redoPaths.empty()) {
                                brushDrawingView.drawnPaths.push(brushDrawingView.redoPaths.pop());
                                brushDrawingView.invalidate();
                            }
                            BrushViewChangeListener changeListener = brushDrawingView.brushViewChangeListener;
                            if (changeListener != null) {
                                changeListener.onViewAdd(brushDrawingView);
                            }
                        }
                        break;
                    }
                    List<View> views = editor.redoViews;
                    views.remove(views.size() - 1);
                    // addView without an index appends the view as the top child. The view also
                    // returns to the end of addedViews, so it is the next one undo would remove.
                    editor.parentView.addView(redoView);
                    editor.addedViews.add(redoView);
                    Object tag = redoView.getTag();
                    OnPhotoEditorListener editorListener = editor.onPhotoEditorListener;
                    if (editorListener != null && tag != null && tag instanceof ViewType) {
                        editorListener.onAddViewListener((ViewType) tag, editor.addedViews.size());
                    }
                }
                break;
            }

            // The result arrives in onActivityResult under code 52, where the thumbnail becomes a
            // sticker.
            case R.id.imgCamera:
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 52);
                break;

            // The chooser's result arrives under code 53, where the picked image becomes a
            // sticker.
            case R.id.imgGallery:
                intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 53);
                break;

            default:
                //ignore
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);

        ca.b().a(this, "ca-app-pub-0000000000000000~0000000000", null);


        adInitializer = new d.h.b.b.a.i_2(this);

        AdLoadListenerStub stubAdLoadListener = new AdLoadListenerStub(this);

        ca.b().a(this, null,stubAdLoadListener);

        // The builder's b field is sent as the "permissions" extra and its c field as the
        // "deny_message" extra below. a is the listener that is either called directly or queued.
        d.i.a.b_2 permissionListener = new PermissionDeniedListener(this);
        d.i.a.a builder = e_2.a(this);
        builder.a = permissionListener;
        builder.c = "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]";

        builder.b =  new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (d.h.b.c.f0.h_2.b(builder.b)) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }

        // Before Android 6.0, permissions are granted at install time, so the listener is invoked
        // at once and no request screen opens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            builder.a.a();
        } else {
            // From Android 6.0 on, TedPermissionActivity is started with the permission list and
            // the deny message as extras. The extras set to null carry no custom titles or button
            // text.
            Intent permissionIntent = new Intent(builder.h, TedPermissionActivity.class);
            permissionIntent.putExtra("permissions", builder.b);
            permissionIntent.putExtra("rationale_title", (CharSequence) null);
            permissionIntent.putExtra("rationale_message", (CharSequence) null);
            permissionIntent.putExtra("deny_title", (CharSequence) null);
            permissionIntent.putExtra("deny_message", builder.c);
            permissionIntent.putExtra("package_name", builder.h.getPackageName());
            permissionIntent.putExtra("setting_button", builder.d_5);
            permissionIntent.putExtra("denied_dialog_close_text", builder.e);
            permissionIntent.putExtra("rationale_confirm_text", builder.f);
            permissionIntent.putExtra("setting_button_text", (CharSequence) null);
            permissionIntent.putExtra("screen_orientation", builder.g);
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            Context permissionContext = builder.h;
            d.i.a.b_2 pendingListener = builder.a;
            // The pending listener is pushed onto the static deque D, which is created on first
            // use, before the activity is started.
            if (TedPermissionActivity.D == null) {
                TedPermissionActivity.D = new ArrayDeque<>();
            }
            TedPermissionActivity.D.push(pendingListener);
            permissionContext.startActivity(permissionIntent);
            Context prefsContext = builder.h;
            // Marks each requested permission as already asked. For example, it writes
            // IS_FIRST_REQUEST_android.permission.WRITE_EXTERNAL_STORAGE = false into the
            // PREFS_NAME_PERMISSION preferences.
            for (String permission : builder.b) {
                prefsContext.getSharedPreferences("PREFS_NAME_PERMISSION", Context.MODE_PRIVATE).edit().putBoolean("IS_FIRST_REQUEST_" + permission, false).apply();
            }
        }



        // Request update info; without a service connection the task fails with error code -9
        d.h.b.d.a.a.e_2 updateManagerImpl = new d.h.b.d.a.a.e_2(new d.h.b.d.a.a.i_2(this),this) ;
        updateManager = updateManagerImpl;
        d.h.b.d.a.a.i_2 updateService = updateManagerImpl.a;
        String packageName = updateManagerImpl.b.getPackageName();
        d.h.b.d.a.h.o updateTask;
        // With a service connection, a new task source is created, the request is queued on that
        // connection, and the task comes from the source.
        if (updateService.a != null) {
            d.h.b.d.a.a.i_2.e.a(Log.INFO, "requestUpdateInfo(%s)", new Object[]{packageName});
            d.h.b.d.a.h.k taskSource = new d.h.b.d.a.h.k<>();
            updateService.a.a(new g_2(updateService, taskSource, packageName, taskSource));
            updateTask = taskSource.a;
        } else {
            d.h.b.d.a.a.i_2.e.a(Log.ERROR, "onError(%d)", new Object[]{-9});
            d.h.b.d.a.d.a updateError = new d.h.b.d.a.d.a(-9);
            updateTask = new d.h.b.d.a.h.o();
            updateTask.a(updateError);
        }
        ResolutionSuccessListener listener = new ResolutionSuccessListener(this);
        // The listener is attached in both branches, so it also runs for the task that has already
        // failed.
        updateTask.a(d_2.a, listener);
        // The banner ad is loaded with a default request.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        textureLayout=findViewById(R.id.texture_layout);
        fontLayout=findViewById(R.id.font);
        fontLayout.setVisibility(View.GONE);
        toolTabs = findViewById(R.id.tab);
        sizeSeekBar = findViewById(R.id.size_seekbar);
        heightSeekBar = findViewById(R.id.height_seekbar);
        widthSeekBar = findViewById(R.id.width_seekbar);
        textureButton = findViewById(R.id.texture_btn);
        settingButton = findViewById(R.id.setting);
        photoEditorView = findViewById(R.id.photoEditorView);
        // The default texture must be decoded before the starting text is added below, because
        // addText receives it both as an argument and as the TEXTURE style.
        currentBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.texture);
        PhotoEditorManager.Builder editorBuilder = new PhotoEditorManager.Builder(this, photoEditorView);
        photoEditor = new PhotoEditorManager(editorBuilder);
        toolsRecycler = findViewById(R.id.rvConstraintTools);

        filterRecycler=findViewById(R.id.rvFilterView);
        Log.i("123321", "here");
        bottomSheet = findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // Typeface.createFromAsset throws if font.ttf is missing from the assets, which would stop
        // onCreate here.
        fontTypeface = Typeface.createFromAsset(getAssets(), "font.ttf");
        d.h.c.i.g_2.b().a("stiker").a(new LoggingListener(this));

        // activeView is static, so here it can still refer to a view shown by another instance of
        // this activity. Its close, rotate and expand handles and its border are hidden.
        if(activeView!=null){
            FrameLayout frameBorder = activeView.findViewById(R.id.frmBorder);
            ImageView imgClose = activeView.findViewById(R.id.imgPhotoEditorClose);
            ImageView rotate = activeView.findViewById(R.id.imageView);
            ImageView expand = activeView.findViewById(R.id.expend);
            rotate.setVisibility(View.GONE);
            imgClose.setVisibility(View.GONE);
            expand.setVisibility(View.GONE);

            frameBorder.setBackgroundResource(0);
    }
        else
        {
            Log.i("123321","457:null");
        }
        // The starting text item is blue, uses the asset font and the current texture, and takes
        // its box and size from the statics. Those are 500 by 220 at size 90 unless an earlier
        // instance changed them.
        TextProperties textProperties = new TextProperties(getApplicationContext());
        textProperties.setTextColor(Color.BLUE);
        textProperties.values.put(TextProperties.TextStyle.FONT_FAMILY, fontTypeface);
        textProperties.values.put(TextProperties.TextStyle.TEXTURE, currentBitmap);
        photoEditor.addText("নতুন লেখা", textProperties, currentBitmap, textHeight, textWidth, textSize);
        // hideBorderControls dereferences activeView, so a selected view must exist by this point.
        hideBorderControls();

        ImageView imgUndo = findViewById(R.id.imgUndo);
        imgUndo.setOnClickListener(this);

        ImageView imgRedo = findViewById(R.id.imgRedo);
        imgRedo.setOnClickListener(this);

        ImageView imgCamera = findViewById(R.id.imgCamera);
        textEditor = findViewById(R.id.editText);

        imgCamera.setOnClickListener(this);
        ImageView imgGallery = findViewById(R.id.imgGallery);
        imgGallery.setOnClickListener(this);

        BottomAppBar bottomAppBar = findViewById(R.id.bottomAppBar);
        // Making the bottom app bar the support action bar lets onCreateOptionsMenu inflate the
        // navigation menu into it.
        setSupportActionBar(bottomAppBar);

        // With setFitToContents(false), the sheet can rest half expanded instead of only fully
        // expanded or collapsed.
        bottomSheetBehavior.setFitToContents(false);
        bottomSheetBehavior.addBottomSheetCallback(new QuietBottomSheetCallback(this));


        settingButton.setVisibility(View.GONE);
        imgGallery.setVisibility(View.GONE);
        imgUndo.setVisibility(View.GONE);


        textWatcher=new TextChangeWatcher(this);
        textEditor.addTextChangedListener(textWatcher);
        settingButton.setOnClickListener(new BottomSheetToggleListener(this));
        heightSeekBar.setOnSeekBarChangeListener(new HeightSeekBarListener(this));
        widthSeekBar.setOnSeekBarChangeListener(new WidthSeekBarListener(this));
        sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this));
        textureButton.setOnClickListener(new TextureClickListener(this));
        // addOnTabSelectedListener keeps the same tab listener from being registered twice.
        toolTabs.addOnTabSelectedListener(new TabSwitchListener(this));
        ImageView more=findViewById(R.id.more);
        more.setVisibility(View.GONE);
        more.setOnClickListener(new AboutMenuClickListener(this));


        // The four sheets are created once and reused. Their listener fields point back to this
        // activity, so picks arrive in onTextureSelected, onStickerSelected, onBackgroundSelected
        // and the brush callbacks.
        propertiesSheet = new PropertiesSheet();
        stickerSheet = new StickerSheet();
        backgroundSheet = new BackgroundSheet();
        textureSheet = new TextureSheet();
        textureSheet.textureListener = this;
        stickerSheet.listener = this;
        backgroundSheet.listener = this;
        propertiesSheet.listener = this;
        // The tools list scrolls horizontally, left to right.
        LinearLayoutManager llmTools = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        toolsRecycler.setLayoutManager(llmTools);
        toolsRecycler.setAdapter(toolsAdapter);


        LinearLayoutManager llmFilters = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        filterRecycler.setLayoutManager(llmFilters);

        photoEditor.onPhotoEditorListener = this;

        //Set Image Dynamically
        photoEditorView.getSource().setImageResource(R.drawable.bg);


        //click listener
        photoEditorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    hideBorderControls();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation, menu);

        // Return true to display menu
        return true;
    }



    /**
     * The privacy item opens its page in a browser through ACTION_VIEW. The about item shows the
     * dev_info text in a dialog. Other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // Handle item selection
        switch (menuItem.getItemId()) {
            case R.id.privecy:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://policies.example/privacy"));
                startActivity(intent);
                return true;

            case R.id.about:
                androidx.appcompat.app.AlertDialog.Builder about = new androidx.appcompat.app.AlertDialog.Builder(this);
                about.setTitle("Developed By");
                about.setMessage(about.getContext().getText(R.string.dev_info));
                about.setPositiveButton("ok", null);
                about.show();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onToolSelected(ToolType toolType) {
        switch (toolType) {
            case TEXT:
                // Before a new text is added, the handles and border of the current selection are
                // hidden, the same steps onCreate takes.
                if(activeView!=null){
                    FrameLayout frameBorder = activeView.findViewById(R.id.frmBorder);
                    ImageView imgClose = activeView.findViewById(R.id.imgPhotoEditorClose);
                    ImageView rotate = activeView.findViewById(R.id.imageView);
                    ImageView expand = activeView.findViewById(R.id.expend);
                    rotate.setVisibility(View.GONE);
                    imgClose.setVisibility(View.GONE);
                    expand.setVisibility(View.GONE);

                    frameBorder.setBackgroundResource(0);
                }
                else
                {
                    Log.i("123321","457:null");
                }
                TextProperties textProperties = new TextProperties(getApplicationContext());
                textProperties.setTextColor(Color.BLUE);
                textProperties.values.put(TextProperties.TextStyle.FONT_FAMILY, fontTypeface);
                textProperties.values.put(TextProperties.TextStyle.TEXTURE, currentBitmap);
                // activeText is reset to the default caption, the same text passed to addText.
                activeText="নতুন লেখা";
                photoEditor.addText("নতুন লেখা", textProperties, currentBitmap, textHeight, textWidth, textSize);
                hideBorderControls();
                break;

            case EMOJI:
                hideBorderControls();
                stickerSheet.show(getSupportFragmentManager(), stickerSheet.getTag());
                break;

            case PEN:
                BrushDrawingView drawingView = photoEditor.brushDrawingView;
                if (drawingView != null) {
                    // Turns on drawing and opens the properties sheet, whose size, color and
                    // opacity choices reach onSizeChanged, onColorSelected and onOpacityChanged.
                    drawingView.setBrushDrawingMode(true);
                }
                propertiesSheet.show(getSupportFragmentManager(), propertiesSheet.getTag());
                break;

            case BACKGROUND:
                hideBorderControls();
                backgroundSheet.show(getSupportFragmentManager(), backgroundSheet.getTag());
                break;

            case ERASER:
                BrushDrawingView eraserView = photoEditor.brushDrawingView;
                if (eraserView != null) {
                    // Eraser mode sets the stroke width to eraserSize and the CLEAR transfer mode,
                    // so strokes make the brush layer's pixels transparent instead of painting.
                    eraserView.eraserMode = true;
                    eraserView.drawPaint.setStrokeWidth(eraserView.eraserSize);
                    eraserView.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                break;

            case SAVE:
                saveImage();
                break;
        }
    }
    /**
     * Re-renders activeView from the statics. The text sent is activeText with one trailing space;
     * for example, "abc" is sent as "abc ". activeView must be set.
     */
    public final void redrawActiveText(){
        TextProperties textProperties = new TextProperties(getApplicationContext());

        Log.i("123321", "324:" + activeText);
        photoEditor.updateText(activeView, activeText + " ", textProperties, currentBitmap, textHeight, textWidth, textSize);
    }

    @Override
    public void onBackgroundSelected(Bitmap bitmap) {
        // The chosen bitmap replaces the source image under all added views.
        photoEditorView.getSource().setImageBitmap(bitmap);


    }

    /**
     * Hides the flip, rotate, close and expand handles that exist on the selected view and clears
     * its border background. It then stores false in the border's tag, which onViewSelected reads
     * to decide whether to toggle the sheet.
     */
    public final void hideBorderControls()
    {
        FrameLayout frameBorder = activeView.findViewById(R.id.frmBorder);
        ImageView imgClose = activeView.findViewById(R.id.imgPhotoEditorClose);
        ImageView rotate = activeView.findViewById(R.id.imageView);
        ImageView flip = activeView.findViewById(R.id.flip);
        ImageView expand = activeView.findViewById(R.id.expend);
        if(flip!=null){
            flip.setVisibility(View.GONE);
        }
        if(rotate!=null){
            rotate.setVisibility(View.GONE);
        }
        if(imgClose!=null){
            imgClose.setVisibility(View.GONE);
        }
        if(expand!=null){
            expand.setVisibility(View.GONE);
        }
        if(frameBorder!=null) {
            frameBorder.setBackgroundResource(0);
        }
        frameBorder.setTag(false);
    }

    @Override
    public void onTextureSelected(Bitmap bitmap) {
        // The texture button previews the chosen texture, and the selected text is redrawn with
        // it.
        textureButton.setImageBitmap(bitmap);
        currentBitmap=bitmap;
        redrawActiveText();
    }

    @Override
    public void onStickerSelected(Bitmap bitmap) {
        // The chosen sticker is handed to the manager's addSticker.
        photoEditor.addSticker(bitmap);
        Log.i("123321", "811");
    }

    /**
     * The Save button of the leave dialog: saves the picture as the SAVE tool does.
     */
    public static void onSaveRequested(EditImageActivity2 activity) {
        activity.saveImage();
    }

    @Override
    public void onPermissionResult(boolean isSuccess, String note) {
        // A grant runs saveImage again so the save the user asked for goes through. A refusal does
        // nothing here.
        if(isSuccess) {
            saveImage();
        }
    }

}
