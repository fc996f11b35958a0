// Stand-in for TedPermission's activity (not served by any registry): requests the permissions in
// its intent and tells the listener on D granted, or shows the deny message and tells it denied.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import d.i.a.b_2;

public class TedPermissionActivity extends Activity {
    public static Deque<b_2> D;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> needed = new ArrayList<>();
        for (String permission : getIntent().getStringArrayExtra("permissions")) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            finishWith(needed);
        } else {
            requestPermissions(needed.toArray(new String[0]), 10);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        String message = getIntent().getStringExtra("deny_message");
        if (denied.isEmpty() || message == null) {
            finishWith(denied);
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getIntent().getStringExtra("denied_dialog_close_text"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishWith(denied);
                    }
                })
                .show();
    }

    void finishWith(List<String> denied) {
        b_2 listener = D == null ? null : D.poll();
        if (listener != null) {
            if (denied.isEmpty()) {
                listener.a();
            } else {
                listener.a(denied);
            }
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
