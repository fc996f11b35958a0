/*
 * Checks the editor's menus, its settings sheet and what the start leaves behind. The options menu
 * and the more button's popup both reach the policy page or the about dialog. The settings button
 * toggles a bottom sheet, and a touch outside collapses it. The storage permission request started
 * at launch is replayed as denied and as granted, and the logs show the update check's error and
 * the ad calls. Several tests first take the launch's permission request off the queue, so the
 * next started activity is the one under test.
 */
package com.brinolin.nameart;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends EditorTestBase {

    @Test
    public void optionsMenuOpensThePolicyAndTheAboutDialog() {
        BottomAppBar bar = activity.findViewById(R.id.bottomAppBar);
        assertNotNull(bar.getMenu().findItem(R.id.privecy));
        // Clears the permission request from launch, so the next started activity is the one the
        // menu item starts.
        shadowOf(activity).getNextStartedActivity();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.privecy));
        Intent policy = shadowOf(activity).getNextStartedActivity();
        // The policy item opens its address with a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(Uri.parse("https://policies.example/privacy"), policy.getData());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
        idle();
        // The about dialog is the latest dialog, and its texts are searched in its own window, not
        // in the activity's.
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        View window = about.getWindow().getDecorView();
        assertTrue(SaveTest.showsText(window, "Developed By"));
        assertTrue(SaveTest.showsText(window, activity.getString(R.string.dev_info)));
    }

    @Test
    public void moreButtonShowsThePowerMenuWhoseAboutOpensTheDialog() {
        // The more button shows a PowerMenu popup rather than the options menu.
        activity.findViewById(R.id.more).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(SaveTest.showsText(popup.getContentView(), "About"));
        assertTrue(SaveTest.showsText(popup.getContentView(), "Privacy & Policy"));
        ListView items = popup.getContentView().findViewById(com.skydoves.powermenu.R.id.power_menu_listView);
        // Item 0 is About; clicking it must open the same dialog as the options menu, which is
        // found by its title.
        items.performItemClick(items.getChildAt(0), 0, 0);
        idle();
        assertEquals("Developed By", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void settingButtonTogglesTheSheetAndATouchOutsideCollapsesIt() throws Exception {
        // Each click toggles between expanded and hidden; the states are polled because the sheet
        // animates.
        activity.settingButton.performClick();
        waitFor(() -> activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
        activity.settingButton.performClick();
        waitFor(() -> activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN);

        activity.settingButton.performClick();
        waitFor(() -> activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
        int[] sheet = new int[2];
        activity.bottomSheet.getLocationOnScreen(sheet);
        // A touch 5 px inside the sheet's corner leaves it expanded.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sheet[0] + 5, sheet[1] + 5, 0));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.getState());
        // Picks a point outside the sheet. It is 5 px from the top when the sheet starts more than
        // 10 px down, otherwise 5 px above the window's bottom. With the sheet at y 1200, the
        // touch goes to (5, 5).
        float outside = sheet[1] > 10 ? 5 : activity.getWindow().getDecorView().getHeight() - 5;
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, outside, 0));
        // A touch outside collapses the sheet rather than hiding it.
        waitFor(() -> activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Test
    public void startPermissionRequestDeniedOrGranted() {
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // The permission request from launch, reused to start the permission activity the way the
        // system would.
        Intent request = shadowOf(activity).getNextStartedActivity();
        Activity denied = Robolectric.buildActivity(TedPermissionActivity.class, request).setup().get();
        assertEquals(write, shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);
        // -1 is PERMISSION_DENIED; a denial shows the request's deny_message in a dialog.
        denied.onRequestPermissionsResult(10, new String[]{write}, new int[]{-1});
        android.app.AlertDialog deny = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(request.getStringExtra("deny_message"), shadowOf(deny).getMessage().toString());
        // Confirming the dialog finishes the permission activity and shows a toast naming the
        // denied permission in brackets.
        deny.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(denied.isFinishing());
        assertEquals("Permission Denied\n[" + write + "]", ShadowToast.getTextOfLatestToast());

        // Cleared so the final null check sees only toasts from the granted run.
        ShadowToast.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(write);
        // With the permission already granted, the activity finishes at once and shows no toast.
        Activity granted = Robolectric.buildActivity(TedPermissionActivity.class, request).setup().get();
        assertTrue(granted.isFinishing());
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void updateCheckFailsWithMinus9AndAdsRunThroughTheStandIn() {
        // The update check's failure is only logged, under AppUpdateService.
        assertTrue(ShadowLog.getLogsForTag("AppUpdateService").stream().anyMatch(log -> log.msg.equals("onError(-9)")));
        shadowOf(activity).getNextStartedActivity();
        // After the permission request, the launch starts no other activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Exactly two log lines appear under the Ads tag.
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
    }
}
