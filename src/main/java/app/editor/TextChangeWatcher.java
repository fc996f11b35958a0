/*
 * Re-renders the active text view on every keystroke by sending the whole current text to the
 * activity's photo editor, together with the shared bitmap, height, width and size values. The
 * before and after hooks are empty.
 */
package app.editor;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import app.editor.photo.TextProperties;

import com.brinolin.nameart.EditImageActivity2;

public class TextChangeWatcher implements TextWatcher {
    public final EditImageActivity2 activity;

    public TextChangeWatcher(EditImageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // A fresh TextProperties set to red is built on each change, so every call passes red
        // regardless of earlier choices.
        TextProperties textProperties=new TextProperties(activity.getApplicationContext());
        textProperties.setTextColor(Color.RED);
        activity.photoEditor.editText(EditImageActivity2.activeView,charSequence.toString(), textProperties, EditImageActivity2.currentBitmap, EditImageActivity2.textHeight, EditImageActivity2.textWidth, EditImageActivity2.textSize);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
