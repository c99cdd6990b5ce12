/*
 * Lets the user pick one of two courses and stores the choice as pref_course in the shared
 * "MenuActivity" preferences. Each creation first clears the stored course and hole, then requests
 * write access to external storage if it is missing. Picking a course commits the number, opens
 * MenuActivity and closes this screen. The permission result is only logged and nothing depends on
 * it.
 */
package com.torrivik.bayhill;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

public class SelectCourseActivity extends Activity {
	private static final String TAG = "SelectCourseActivity";

	private static final int REQUEST_STORAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clear the selected course/hole from preferences
		SharedPreferences prefs = getSharedPreferences("MenuActivity",MODE_PRIVATE);
		// The old course and hole are removed before any choice is made. A reader that defaults a
		// missing course, like VideoActivity's default of 1, gets that default until a button is
		// tapped.
		prefs.edit()
		.remove("pref_course")
		.remove("pref_hole")
		.commit();
	    setContentView(R.layout.activity_selectcourse);

	    // Check external storage permission
	 	Log.i(TAG, "Checking Storage permission.");
	 	if (ActivityCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
	 		requestStoragePermission();
	 	}
	 	else {
	 		Log.i(TAG, "Storage permission has already been granted. Do nothing.");
	 	}
	}

	public void onCourse(View v) {
		SharedPreferences prefs = getSharedPreferences("MenuActivity",MODE_PRIVATE);
		SharedPreferences.Editor prefs_editor = prefs.edit();
		// A view with neither id writes nothing, so pref_course stays removed, yet MenuActivity
		// still opens.
		if (v.getId() == R.id.course1)
			prefs_editor.putInt("pref_course", 1);
		else if (v.getId() == R.id.course2)
			prefs_editor.putInt("pref_course", 2);

		prefs_editor.commit();
		startActivity(new Intent(this, MenuActivity.class));
		// Finishing means going back from MenuActivity does not return to the picker.
		finish();
	}

	public void onPrivacy(View v) {
		// JumbaBrowserActivity reads the page address from the "jpath" extra. This screen stays on
		// the stack, so going back returns here.
		Intent intent = new Intent(this, JumbaBrowserActivity.class);
		intent.putExtra("jpath","https://www.golf-app.example/privacy");
		startActivity(intent);
	}

	/**
	 * Requests the external storage permission.
	 */
	private void requestStoragePermission() {

		Log.i(TAG, "Storage permission has NOT been granted. Requesting permission.");

		// Both branches send the same request. The rationale case only adds a log line.
		if (ActivityCompat.shouldShowRequestPermissionRationale(this,
				permission.WRITE_EXTERNAL_STORAGE)) {
			Log.i(TAG, "Displaying storage permission rationale to provide additional context.");
			ActivityCompat.requestPermissions(this, new String[]{permission.WRITE_EXTERNAL_STORAGE},
					REQUEST_STORAGE);
		} else {

			// Storage permission has not been granted yet. Request it directly.
			ActivityCompat.requestPermissions(this, new String[]{permission.WRITE_EXTERNAL_STORAGE},
					REQUEST_STORAGE);

		}
	}

	// Receive from the permission system
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Either outcome only logs, and the screen keeps working without the grant.
		if (requestCode == REQUEST_STORAGE) {
			// Received permission result for storage permission.
			Log.i(TAG, "Received response for Storage permission request.");

			// Check if the only required permission has been granted
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Storage permission has been granted
				Log.i(TAG, "Storage permission has now been granted. Showing preview.");
			} else {
				Log.i(TAG, "Storage permission was NOT granted.");
			}

		}
		else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

}
