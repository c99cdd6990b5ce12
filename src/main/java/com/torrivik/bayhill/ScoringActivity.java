/*
 * Runs the scoring screen, which loads quick or tournament scoring into a WebView and remembers
 * the last page of that mode in the "MenuActivity" shared preferences. onCreate reads the two
 * saved mode flags and replays the chosen mode only on a resume launch. onQuickScoring and
 * onTourneyScoring show the switcher's second child, load either the saved URL or a
 * string-resource default, and set their flag. onStop writes the WebView's current URL under each
 * flagged mode. erasePreferences wipes all four keys. The yardage guide button needs fine-location
 * permission and opens YardageGuideActivity either at once or after the grant comes back.
 */
package com.torrivik.bayhill;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

public class ScoringActivity extends Activity {

	public static final String PREF_IN_QUICK = "com.torrivik.lib.quick";
	public static final String PREF_IN_TOURNEY = "com.torrivik.lib.tourney";

	public static final String PREF_QUICK_URL = "com.torrivik.lib.quickurl";
	public static final String PREF_TOURNEY_URL = "com.torrivik.lib.tourneyurl";
	public static final String EXTRA_RESUME = "com.torrivik.lib.ScoringActivity.resume";

	private static final String TAG = "ScoringActivity";

	private static final int REQUEST_LOCATION = 0;

	private SharedPreferences mPrefs;
	private ViewSwitcher mViewSwitcher;
	private WebView mWebView;
	private boolean mInQuick;
	private boolean mInTourny;
	private Bundle mExtras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scoring);
		// SelectCourseActivity and VideoActivity also read and write this same preferences file,
		// so every key here shares one namespace with theirs.
		mPrefs = getSharedPreferences("MenuActivity",MODE_PRIVATE);
		mViewSwitcher = (ViewSwitcher)findViewById(R.id.view_switcher);
		mWebView = (WebView)findViewById(R.id.webview);
		mWebView.setWebViewClient(new BAWebClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.requestFocus(View.FOCUS_DOWN);
        // On a press or release the WebView takes focus if it lacks it, so key input goes to the
        // page after a tap. Returning false leaves the touch for the WebView's own handling.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
	            switch (event.getAction()) {
	                case MotionEvent.ACTION_DOWN:
	                case MotionEvent.ACTION_UP:
	                    if (!v.hasFocus()) {
	                        v.requestFocus();
	                    }
	                    break;
	            }
	            return false;
	        }
		});
        // These flags must be read before the resume check, because that check replays them or
        // else resets both to false.
        mInQuick = mPrefs.getBoolean(PREF_IN_QUICK, false);
        mInTourny = mPrefs.getBoolean(PREF_IN_TOURNEY, false);
        mExtras = getIntent().getExtras();
        // Only a launch carrying EXTRA_RESUME set to true reopens a saved mode. Any other launch
        // leaves the switcher on its first child and starts with neither mode set, so onStop saves
        // only the mode chosen now.
        if ((mExtras != null) && (mExtras.getBoolean(EXTRA_RESUME, false))) {
        	if (mInQuick) {
        		this.onQuickScoring(null);
        	}
        	if (mInTourny) {
        		this.onTourneyScoring(null);
        	}
        }
        else {
        	mInQuick = false;
        	mInTourny = false;
        }
	}

	public class BAWebClient extends WebViewClient {
	}

	/**
	 * onCreate calls this with a null view on resume, and the view is never read. On a fresh
	 * launch the toast warning shows, and on a resume it is skipped.
	 */
	public void onTourneyScoring(View v) {
	    mViewSwitcher.setDisplayedChild(1);
	    mWebView.loadUrl(mPrefs.getString(PREF_TOURNEY_URL, getString(R.string.escoring_url)));
	    // Setting the flag makes onStop save the current page for a later resume. A resume that
	    // found both modes saved opens quick scoring first, so its flag is cleared here to keep this
	    // page out of the quick URL.
	    mInTourny = true;
	    mInQuick = false;
	    if ((mExtras == null) || (!mExtras.getBoolean(EXTRA_RESUME, false))) {
	    	Toast.makeText(this, R.string.scoring_warning, Toast.LENGTH_LONG).show();
	    }		
	}

	/**
	 * Falls back to the scoring_url resource when no quick page has been saved. Unlike
	 * onTourneyScoring, it leaves the tournament flag as it is.
	 */
	public void onQuickScoring(View v) {
	    mViewSwitcher.setDisplayedChild(1);
	    mWebView.loadUrl(mPrefs.getString(PREF_QUICK_URL, getString(R.string.scoring_url)));
	    mInQuick = true;
	    if ((mExtras == null) || (!mExtras.getBoolean(EXTRA_RESUME, false))) {
	    	Toast.makeText(this, R.string.scoring_warning, Toast.LENGTH_LONG).show();
	    }
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Each flagged mode gets the same current URL and its flag, committed synchronously.
		// Example: after quick scoring reaches page X, this stores X under PREF_QUICK_URL, and a
		// later launch with EXTRA_RESUME true reopens X.
		if (mInQuick)
			mPrefs.edit().putString(PREF_QUICK_URL, mWebView.getUrl()).putBoolean(PREF_IN_QUICK, mInQuick).commit();
		if (mInTourny)
			mPrefs.edit().putString(PREF_TOURNEY_URL, mWebView.getUrl()).putBoolean(PREF_IN_TOURNEY, mInTourny).commit();
	}

	/**
	 * Static, so other screens can clear scoring state without an instance. Afterwards both modes
	 * load their resource defaults and a resume launch opens nothing.
	 */
	static public void erasePreferences(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("MenuActivity",MODE_PRIVATE);

		prefs.edit()
		.remove(PREF_IN_TOURNEY)
		.remove(PREF_IN_QUICK)
		.remove(PREF_TOURNEY_URL)
		.remove(PREF_QUICK_URL)
		.commit();

	}

	/**
	 * Closes this screen, and onStop still saves the current page on the way out.
	 */
	public void onHome(View v) {
		finish();
	}

	public void onYardageGuide(View v) {
		Log.i(TAG, "Yardage Guide button pressed. Checking location permission.");
		// Check permission
		if (ActivityCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			requestLocationPermission();
		}
		else {
			Log.i(TAG, "Location permission has already been granted. Displaying camera preview.");
			launchGuide();
		}

	}

	/**
	 * Both branches send the same one-item request with REQUEST_LOCATION. The rationale case
	 * differs only by its log line.
	 */
	private void requestLocationPermission() {
		Log.i(TAG, "Location permission has NOT been granted. Requesting permission.");
		if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission.ACCESS_FINE_LOCATION)) {
			Log.i(TAG, "Displaying location permission rationale to provide additional context.");
			ActivityCompat.requestPermissions(this, new String[] { permission.ACCESS_FINE_LOCATION }, REQUEST_LOCATION);
		}
		else {
			ActivityCompat.requestPermissions(this, new String[] { permission.ACCESS_FINE_LOCATION }, REQUEST_LOCATION);
		}
	}

	/**
	 * Finishing here drops the scoring screen from the back stack, so leaving the guide does not
	 * return to it.
	 */
	private void launchGuide() {
		startActivity(new Intent(this, YardageGuideActivity.class));
		finish();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only REQUEST_LOCATION is handled here, and other codes go to the superclass.
		if (requestCode == REQUEST_LOCATION) {
			Log.i(TAG, "Received response for Location permission request.");

			// Check if the only required permission has been granted
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Log.i(TAG, "Location permission has now been granted.");
				startActivity(new Intent(this, YardageGuideActivity.class));
				finish();
			} else {
				Log.i(TAG, "Location permission was NOT granted.");
			}

		}
		else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

}
