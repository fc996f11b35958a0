/*
 * Base activity providing a short message helper, a null-checked progress dismiss and a
 * permission-result hook that subclasses override.
 */
package app.editor;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

public class BaseActivity extends AppCompatActivity {

	public ProgressDialog progressDialog;

	public void showMessage(String message) {
		View parentLayout = findViewById(android.R.id.content);
		// Uses a Snackbar on the content view when it is found, and a Toast otherwise.
		if (parentLayout != null) {
			Snackbar snackbar = Snackbar.make(parentLayout, message, Snackbar.LENGTH_SHORT);
			snackbar.show();
		}else{
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}

	public void onPermissionResult(boolean granted, String permission) {

	}

	public void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		// Only request code 52 is forwarded, and only the first permission's result. An empty
		// grantResults array, as when the request is interrupted, triggers no callback.
		switch (requestCode) {
			case 52:
				if (grantResults.length > 0) {
					onPermissionResult(grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0]);
				}
				break;
		}

	}
}
