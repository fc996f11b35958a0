/*
 * Checks the editor's state right after launch. The default text is added, tagged TEXT and drawn
 * with the texture over the background, but it starts unselected. The tool row has one cell per
 * tool. The start has also requested storage permission, filled the ad view and hidden the more
 * button.
 */
package com.brinolin.nameart;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.Test;

import app.editor.photo.ViewType;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditorTest extends EditorTestBase {

    @Test
    public void opensWithTheDefaultTextOnTheBackgroundAndTheSixTools() {
        View text = EditImageActivity2.activeView;
        assertEquals(ViewType.TEXT, text.getTag());
        assertTrue(activity.photoEditor.addedViews.contains(text));
        Bitmap picture = draw(activity.photoEditorView);
        // The background must fill more than half of the rendered pixels, and the texture must
        // show inside the text.
        assertTrue("bg behind", count(picture, BG) > picture.getWidth() * picture.getHeight() / 2);
        assertTrue("text filled with the texture", count(picture, TEXTURE) > 1000);
        // A FALSE tag on the border frame and a hidden close icon mean the text starts unselected.
        assertEquals(Boolean.FALSE, text.findViewById(R.id.frmBorder).getTag());
        assertEquals(View.GONE, text.findViewById(R.id.imgPhotoEditorClose).getVisibility());

        RecyclerView tools = activity.findViewById(R.id.rvConstraintTools);
        // Six cells, one per ToolType constant, each labelled with the constant's name.
        assertEquals(6, tools.getAdapter().getItemCount());
        assertEquals("TEXT", ((TextView) tools.getChildAt(0)).getText().toString());

        // The first activity started on launch is the permission request, which carries the
        // permissions as a string array extra.
        Intent permission = shadowOf(activity).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), permission.getComponent().getClassName());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permission.getStringArrayExtra("permissions"));
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        assertEquals(View.GONE, ((ImageView) activity.findViewById(R.id.more)).getVisibility());
    }
}
