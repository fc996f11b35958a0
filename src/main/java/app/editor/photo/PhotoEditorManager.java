/*
 * Controls the overlay views on a PhotoEditorView. Texts are inflated from a layout with close,
 * rotate and enlarge controls, stickers are plain ImageViews, and addToPicture makes both
 * draggable. Each text's drawing values live in the texts map, so any redraw rebuilds the bitmap
 * from stored state. The manager also hears from the brush view to count strokes on addedViews,
 * and saveAsFile renders parentView into a PNG. Add and remove notifications are only sent while
 * onPhotoEditorListener is set.
 */
package app.editor.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinolin.nameart.EditImageActivity2;
import com.brinolin.nameart.R;
import com.brinolin.nameart.lib.PhotoEditorView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds texts and stickers to the picture, keeps them on addedViews and redoViews, and saves the
 * picture. A text is drawn into a bitmap of its height and width, filled with its texture.
 */
public class PhotoEditorManager implements BrushViewChangeListener {

    /**
     * Exactly one method runs per saveAsFile call: onFailure when writing throws, otherwise
     * onSuccess.
     */
    public interface OnSaveListener {
        void onSuccess(@NonNull String imagePath);

        void onFailure(@Nullable Exception exception);
    }

    /**
     * Only carries the two values, which the manager copies in its constructor.
     */
    public static class Builder {
        public final Context context;
        public final PhotoEditorView parentView;

        public Builder(Context context, PhotoEditorView parentView) {
            this.context = context;
            this.parentView = parentView;
        }
    }

    /** What a text on the picture shows. */
    static class TextState {
        String text;
        TextProperties properties;
        Bitmap texture;
        /**
         * Bitmap height and width in pixels; the text is centred in this box and anything outside
         * it is cut off.
         */
        int height;
        int width;
        /**
         * Text size in pixels, passed to Paint.setTextSize.
         */
        float size;
    }

    public final Context context;
    public final PhotoEditorView parentView;
    public final BrushDrawingView brushDrawingView;
    /**
     * Every added text and sticker, plus the brush view once for each finished stroke; its size is
     * the count listeners receive.
     */
    public final List<View> addedViews = new ArrayList<>();
    /**
     * Closed texts go here, and each new stroke takes one entry off.
     */
    public final List<View> redoViews = new ArrayList<>();
    public OnPhotoEditorListener onPhotoEditorListener;
    /**
     * Only texts are keys; stickers are absent, so updateText and select leave them alone.
     */
    final Map<View, TextState> texts = new HashMap<>();

    public PhotoEditorManager(Builder builder) {
        context = builder.context;
        parentView = builder.parentView;
        brushDrawingView = parentView.brushDrawingView;
        // Registers this manager for stroke callbacks; a second manager on the same view would
        // take its place.
        brushDrawingView.brushViewChangeListener = this;
    }

    /**
     * Adds a text with its controls showing and makes it and its words the active ones.
     */
    public void addText(String text, TextProperties properties, Bitmap texture, int height, int width, float size) {
        final View view = LayoutInflater.from(context).inflate(R.layout.view_photo_editor_text, parentView, false);
        view.setTag(ViewType.TEXT);
        // The state must exist before updateText runs, because updateText returns early for views
        // that are not in the map.
        texts.put(view, new TextState());
        EditImageActivity2.activeText = text;
        updateText(view, text, properties, texture, height, width, size);
        view.findViewById(R.id.imgPhotoEditorClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addedViews.remove(view);
                parentView.removeView(view);
                redoViews.add(view);
                if (onPhotoEditorListener != null) {
                    onPhotoEditorListener.onRemoveViewListener(ViewType.TEXT, addedViews.size());
                }
            }
        });
        view.findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds 15 degrees and wraps at 360: 350 becomes 5.
                view.setRotation((view.getRotation() + 15) % 360);
            }
        });
        view.findViewById(R.id.expend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextState state = texts.get(view);
                // Enlarges the box by a tenth in integer arithmetic, truncating: 200 by 100
                // becomes 220 by 110, while a 5-pixel side stays 5; the text size itself is
                // unchanged.
                updateText(view, state.text, state.properties, state.texture, state.height * 11 / 10, state.width * 11 / 10, state.size);
            }
        });
        setControlsVisible(view, true);
        addToPicture(view);
        EditImageActivity2.activeView = view;
    }

    public void addSticker(Bitmap bitmap) {
        ImageView view = new ImageView(context);
        view.setImageBitmap(bitmap);
        // Stickers get no TextState, so tapping one never selects it and it has no controls.
        view.setTag(ViewType.IMAGE);
        addToPicture(view);
    }

    /** Shows what was typed in the text field; the words become the active text. */
    public void editText(View view, String text, TextProperties properties, Bitmap texture, int height, int width, float size) {
        EditImageActivity2.activeText = text;
        updateText(view, text, properties, texture, height, width, size);
    }

    /**
     * Draws the text again with these values; a view that is not a text on this picture is left
     * as it is.
     */
    public void updateText(View view, String text, TextProperties properties, Bitmap texture, int height, int width, float size) {
        TextState state = texts.get(view);
        if (state == null) {
            return;
        }
        state.text = text;
        state.properties = properties;
        state.texture = texture;
        state.height = height;
        state.width = width;
        state.size = size;
        // Bitmap.createBitmap rejects a zero size, so each side is kept at 1 pixel or more.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size);
        // These casts need COLOR to hold an Integer and FONT_FAMILY a Typeface, as the
        // TextProperties constructor stores them.
        paint.setColor((Integer) properties.values.get(TextProperties.TextStyle.COLOR));
        paint.setTypeface((Typeface) properties.values.get(TextProperties.TextStyle.FONT_FAMILY));
        if (texture != null) {
            // The texture is stretched to the whole box rather than tiled, so CLAMP never has to
            // repeat edge pixels.
            Bitmap fill = Bitmap.createScaledBitmap(texture, bitmap.getWidth(), bitmap.getHeight(), true);
            paint.setShader(new BitmapShader(fill, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // Align.CENTER at half the width centres the text horizontally. The baseline centres it
        // vertically: for height 100, ascent -40 and descent 10, y = (100 + 40 - 10) / 2 = 65, so
        // the glyphs span 25 to 75.
        new Canvas(bitmap).drawText(text, bitmap.getWidth() / 2f, (bitmap.getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
        ((ImageView) view.findViewById(R.id.tvPhotoEditorText)).setImageBitmap(bitmap);
    }

    /**
     * Writes the whole picture, without the selection controls, as a PNG at imagePath.
     */
    public void saveAsFile(String imagePath, SaveSettings saveSettings, OnSaveListener onSaveListener) {
        // Controls of every text are hidden so they are not drawn into the file; they stay hidden
        // until a text is tapped again.
        for (View view : texts.keySet()) {
            setControlsVisible(view, false);
        }
        // The file is rendered at parentView's current size, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (!saveSettings.transparencyEnabled) {
            // Painting white first turns transparent areas of the picture white in the file.
            canvas.drawColor(Color.WHITE);
        }
        parentView.draw(canvas);
        // try-with-resources closes the stream on both paths; a write failure returns before any
        // views are cleared.
        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            onSaveListener.onFailure(e);
            return;
        }
        if (saveSettings.clearViewsEnabled) {
            for (View view : addedViews) {
                // The brush view stays in parentView, and it may be on addedViews once per stroke.
                if (view != brushDrawingView) {
                    parentView.removeView(view);
                }
            }
            // The strokes are cleared from the brush view instead, and invalidate makes it redraw
            // empty.
            addedViews.clear();
            redoViews.clear();
            brushDrawingView.drawnPaths.clear();
            brushDrawingView.redoPaths.clear();
            brushDrawingView.invalidate();
        }
        onSaveListener.onSuccess(imagePath);
    }

    /**
     * A stroke was drawn or redone: the brush view goes on addedViews and one entry comes off
     * redoViews.
     */
    @Override
    public void onViewAdd(BrushDrawingView brushDrawingView) {
        if (redoViews.size() > 0) {
            redoViews.remove(redoViews.size() - 1);
        }
        // The same brush view is added again for every stroke, so the count grows by one per
        // stroke.
        addedViews.add(brushDrawingView);
        if (onPhotoEditorListener != null) {
            onPhotoEditorListener.onAddViewListener(ViewType.BRUSH_DRAWING, addedViews.size());
        }
    }

    private void setControlsVisible(View view, boolean visible) {
        // Hidden controls are GONE rather than INVISIBLE, so they take no layout space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        view.findViewById(R.id.imgPhotoEditorClose).setVisibility(visibility);
        view.findViewById(R.id.imageView).setVisibility(visibility);
        view.findViewById(R.id.expend).setVisibility(visibility);
        View frameBorder = view.findViewById(R.id.frmBorder);
        // Resource id 0 removes the background.
        frameBorder.setBackgroundResource(visible ? R.drawable.text_border : 0);
        // The tag is the Boolean that was just applied.
        frameBorder.setTag(visible);
    }

    /**
     * Tapping a text reports it through onViewSelected, which reads whether it was already
     * selected from frmBorder's tag, and then selects it; other texts lose their controls.
     */
    private void select(View view) {
        TextState state = texts.get(view);
        if (state == null) {
            return;
        }
        if (onPhotoEditorListener != null) {
            onPhotoEditorListener.onViewSelected(view, state.text, ViewType.TEXT.ordinal(), view.getRotation(), state.texture, state.height, state.width, state.size);
        }
        // Every text, the tapped one included, is updated, so only the tapped text ends up with
        // its controls shown.
        for (View text : texts.keySet()) {
            setControlsVisible(text, text == view);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addToPicture(final View view) {
        // Every view starts centred in the parent; drags change only translation, so that rule
        // stays in place.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentView.addView(view, params);
        addedViews.add(view);
        // touchSlop is the system distance in pixels that a touch may wander and still count as a
        // tap.
        final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A drag moves the view; a touch that stays within the slop is a tap.
        view.setOnTouchListener(new View.OnTouchListener() {
            // These belong to this listener object, so each view has its own set, refreshed on
            // every down.
            float downX, downY, startX, startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewType type = (ViewType) view.getTag();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used because the view moves under the finger,
                        // and view-relative coordinates would shift with each translation.
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = view.getTranslationX();
                        startY = view.getTranslationY();
                        if (onPhotoEditorListener != null) {
                            onPhotoEditorListener.onStartViewChangeListener(type);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        view.setTranslationX(startX + event.getRawX() - downX);
                        view.setTranslationY(startY + event.getRawY() - downY);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (onPhotoEditorListener != null) {
                            onPhotoEditorListener.onStopViewChangeListener(type);
                        }
                        // The move must be strictly under the slop on both axes: with a slop of 8,
                        // a 7-pixel wobble selects the view, while 8 pixels only moves it.
                        if (Math.abs(event.getRawX() - downX) < touchSlop && Math.abs(event.getRawY() - downY) < touchSlop) {
                            select(view);
                        }
                        break;
                }
                // Every event is consumed, so the view keeps the whole gesture.
                return true;
            }
        });
        if (onPhotoEditorListener != null) {
            // Sent after the add, so the count already includes the new view.
            onPhotoEditorListener.onAddViewListener((ViewType) view.getTag(), addedViews.size());
        }
    }
}
