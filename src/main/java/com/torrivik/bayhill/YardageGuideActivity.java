/*
 * Shows one hole of the selected course: its image from the app's assets, the GPS yardages to the
 * front, middle and back of the green, and a flyover video on demand. The course and hole are read
 * from the preferences file named by MenuActivity.PREFS, and every hole change writes the hole
 * back there. Location fixes arrive through mLocationListener, which stores the coordinates, sets
 * mLockingGPS and recolours the GPS icon before calling setDistances. setDistances then uses those
 * fields with mHasGPS to show either a status message or three yardages. Location updates and the
 * orientation listener are registered in onResume and removed or disabled in onPause.
 */
package com.torrivik.bayhill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torrivik.lib.MenuActivity;
import com.torrivik.bayhill.ScoringActivity;
import com.torrivik.bayhill.VideoActivity;
import com.torrivik.lib.helpers.Hole;
import com.torrivik.lib.helpers.HoleManager;

import java.io.IOException;
import java.io.InputStream;

public class YardageGuideActivity extends Activity {

	public static final String EXTRA_COURSE_NUMBER = "com.torrivik.lib.YardageGuideActivity.COURSE_NUMBER";
	public static final String PREF_COURSE = "pref_course";
	public static final String PREF_HOLE = "pref_hole";
	/**
	 * Multiplier applied to each hole-point distance before display, so for example 100 becomes
	 * 109.36 and prints as 109.
	 */
	public static final double METER_TO_YARD = 1.0936133;
	
	private static final String TAG = "YargageGuideActivity";

	private TextView mFrontView;
	private TextView mMiddleView;
	private TextView mBackView;
	
	private ImageView mHoleView;

	private ImageButton mPrevious;
	private ImageButton mNext;
	
	private StateListDrawable mGPSState;

	/**
	 * Both numbers are 1-based; onCreate overwrites them from preferences, and onNavigate keeps
	 * mHoleNumber within 1 to 18.
	 */
	private int mCourseNumber = 1;
	private int mHoleNumber = 1;
	/**
	 * Set when the orientation listener sees the device upright or when onContinue runs, and
	 * cleared after a flyover is launched, so one turn plays one video.
	 */
	private boolean mPlayable = false;
	/**
	 * mHasGPS becomes true in onResume when the GPS provider is enabled; mLockingGPS stays true
	 * until a fix better than 14 m arrives and goes back to true on a worse one.
	 */
	private boolean mHasGPS = false;
	private boolean mLockingGPS = true;

	/**
	 * Latitude and longitude of the last accepted fix; setDistances reads them only once
	 * mLockingGPS is false.
	 */
	private double mCurrentLat;
	private double mCurrentLong;

	private LocationManager mLocationManager;

	/**
	 * Custom state values for mGPSState rather than Android state attributes; calling setState
	 * with one of the arrays below selects the matching tint.
	 */
	private static final int state_green = 3;
	private static final int state_yellow = 2;
	private static final int state_red = 1;

	private static final int[] STATE_ARRAY_GREEN = new int[] { state_green };
	private static final int[] STATE_ARRAY_YELLOW = new int[] { state_yellow };
	private static final int[] STATE_ARRAY_RED = new int[] { state_red };
	
	private OrientationEventListener mOrientationListener;
	
	/**
	 * Builds the GPS icon as a state list of three tinted copies of one bitmap. StateListDrawable
	 * uses the first entry whose spec matches, so the empty spec added last matches any other
	 * state and falls back to the red copy. The resource must decode to a BitmapDrawable or the
	 * cast throws.
	 */
	private StateListDrawable buildStateDrawableFromResource(int resource) {
		StateListDrawable states = new StateListDrawable();

		Resources res = getResources();

		BitmapDrawable bmp = (BitmapDrawable)res.getDrawable(resource);

		Bitmap iconBmp = bmp.getBitmap();

		Drawable red_states = MenuActivity.tintBitmap(res, iconBmp, 0xffff3333);
		Drawable yellow_states = MenuActivity.tintBitmap(res, iconBmp, 0xffffff33);
		Drawable green_states = MenuActivity.tintBitmap(res, iconBmp, 0xff33ff33);

		states.addState(STATE_ARRAY_GREEN, green_states);
		states.addState(STATE_ARRAY_YELLOW, yellow_states);
		states.addState(STATE_ARRAY_RED, red_states);
		states.addState(new int[0], red_states);

		return states;
	}

	/**
	 * Asset name for a hole image, with the hole zero-padded to two digits and placed first:
	 * course 2, hole 7 gives hole07-2.jpg.
	 */
	private String getHolePath(int course, int hole) {
		return String.format("hole%02d-%d.jpg", hole, course);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Course and hole both default to 1 when no value was saved.
		mCourseNumber = getSharedPreferences(MenuActivity.PREFS, MODE_PRIVATE).getInt(PREF_COURSE, 1);
		
		Log.d(TAG, "Course: " + mCourseNumber);
		
		mHoleNumber = getSharedPreferences(MenuActivity.PREFS, MODE_PRIVATE).getInt(PREF_HOLE, 1);

		// The icon starts red and changes only when onLocationChanged reports a fix.
		mGPSState = buildStateDrawableFromResource(android.R.drawable.ic_menu_mylocation);
		mGPSState.setState(STATE_ARRAY_RED);

		mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// Every findViewById call below needs the layout to be set first.
		setContentView(R.layout.activity_yardage_guide);

		ImageView gps = (ImageView) findViewById(R.id.gps_status_icon);
		gps.setImageDrawable(mGPSState);

		mPrevious = (ImageButton) findViewById(R.id.prev);
		mNext = (ImageButton) findViewById(R.id.next);
		
		// The scoring button is shown only when the escoring_url string is non-empty.
		if (!"".equals(getString(R.string.escoring_url))) {
			findViewById(R.id.scoring).setVisibility(View.VISIBLE);
		}
		
		mHoleView = (ImageView)findViewById(R.id.course_image);
		
		// Unless the admob string is exactly "true", the top padding of the hole image is dropped.
		if (!"true".equals(getString(R.string.admob))) {
			mHoleView.setPadding(mHoleView.getPaddingLeft(), 0, 
								 mHoleView.getPaddingRight(), mHoleView.getPaddingBottom());
		}

		mFrontView = (TextView) findViewById(R.id.front_distance);
		mMiddleView = (TextView) findViewById(R.id.middle_distance);
		mBackView = (TextView) findViewById(R.id.back_distance);

		// Must follow the view lookups: it enables the arrows, loads the image and calls
		// setDistances, which writes the three text views.
		displayCurrentHole();
		
		setDistances();
		
		// The hint depends only on whether hole 1 has a video.
		if (VideoActivity.videoExists(this, 1)) {
			Toast.makeText(this, R.string.flyover_toast, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// A fresh listener is built on each resume and disabled in onPause.
		mOrientationListener = new OrientationEventListener(this) {
			
			// Plays the hole flyover once the device is turned to landscape after being held upright.
			public void onOrientationChanged(int orientation) {
				// Near-upright readings (below 45 or above 280 degrees) arm the trigger;
				// OrientationEventListener.ORIENTATION_UNKNOWN is -1, so a flat device arms it
				// too.
				if (orientation < 45 || orientation > 280) {
					mPlayable = true;
				}
				
				if (mPlayable) {
					// Only the narrow band from 266 to 274 degrees fires, and disarming right away
					// stops repeated launches while the device is held there.
					if (orientation > 265 && orientation < 275) {
						onHoleClick(null);
						mPlayable = false;
					}
				}
			}
		};
		
		mOrientationListener.enable();
		
		mOrientationListener.enable();
		
		// mHasGPS is set only here and is never cleared, so the disabled message shows only while
		// GPS has not been on during this activity.
		boolean enabled = mLocationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);

		if (enabled) {
			mHasGPS = true;
			mLockingGPS = true;
			setDistances();
		}

		// Zero minimum time and distance ask for every fix; the same listener object is passed to
		// removeUpdates in onPause.
		mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				0, 0, mLocationListener);
	}

	@Override
	protected void onPause() {
		super.onPause();

		mOrientationListener.disable();
		
		mLocationManager.removeUpdates(mLocationListener);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}

	/**
	 * Chooses one of three displays: gps_disabled without GPS, gps_locking until an accurate fix
	 * arrives, and otherwise the yardages. In the message cases the two unused views are blanked.
	 */
	public void setDistances() {
		if (mHasGPS) {
			if (mLockingGPS) {
				mFrontView.setText(R.string.gps_locking);
				mMiddleView.setText("");
				mBackView.setText("");
			} else {
				try {

					// HoleManager is indexed with the course made zero-based while the hole number
					// is passed as is. Any exception from the lookup or the distance calls is
					// printed and leaves the views as they were.
					Hole hole = HoleManager.getHole(mCourseNumber - 1, mHoleNumber);

					// Each point's distance to the stored fix is scaled by METER_TO_YARD; for
					// example 150.0 becomes 164.04 and prints as 164.
					double front_distance = hole.getFront().distanceTo(mCurrentLat, mCurrentLong) * METER_TO_YARD;
					double middle_distance = hole.getMiddle().distanceTo(mCurrentLat, mCurrentLong) * METER_TO_YARD;
					double back_distance = hole.getBack().distanceTo(mCurrentLat, mCurrentLong) * METER_TO_YARD;

					// Only the front distance is tested: beyond 1000 yards, all three numbers are
					// replaced by the too-far message.
					if (front_distance > 1000)  {
						mFrontView.setText(R.string.gps_too_far_away);
						mMiddleView.setText("");
						mBackView.setText("");
					} else {
						mFrontView.setText(String.format("%.0f", front_distance));
						mMiddleView.setText(String.format("%.0f", middle_distance));
						mBackView.setText(String.format("%.0f", back_distance));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			mFrontView.setText(R.string.gps_disabled);
			mMiddleView.setText("");
			mBackView.setText("");
		}
	}

	public void displayCurrentHole() {
		
		
		// Previous stays enabled even on hole 1, because onNavigate itself refuses to go below 1.
		// Next is enabled only when the next hole's image asset exists.
		if (hasNextHole() == false) {
			mPrevious.setEnabled(true);
			mNext.setEnabled(false);
		} else {
			mPrevious.setEnabled(true);
			mNext.setEnabled(true);
		}
		
		// Saved before the image loads, so the hole is persisted even if its asset is missing.
		saveHoleNumber();

		String image_asset = getHolePath(mCourseNumber, mHoleNumber);

		// Try-with-resources closes the asset stream; a missing image is only printed, and the
		// previous image stays on screen.
		try (InputStream is = getAssets().open(image_asset)) {
			Drawable d = Drawable.createFromStream(is, image_asset);
			mHoleView.setImageDrawable(d);
		} catch (IOException e) {
			e.printStackTrace();
		}

		setDistances();
	}
	
	/**
	 * Probes for the next hole's image by opening and closing the asset; any IOException counts as
	 * no next hole.
	 */
	private boolean hasNextHole() {
		String image_asset = getHolePath(mCourseNumber, mHoleNumber + 1);
		
		try {
			getAssets().open(image_asset).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Arms the flyover trigger directly, so the next turn into the 266 to 274 band plays the
	 * video.
	 */
	public void onContinue(View view) {
		mPlayable = true;
		mOrientationListener.enable();
	}
	
	/**
	 * Launches VideoActivity for the current hole when a video exists. The orientation listener
	 * also calls it with null, so the view argument is not read.
	 */
	public void onHoleClick(View view) {
		if (VideoActivity.videoExists(this, mHoleNumber)) {
			Intent intent = new Intent(this, VideoActivity.class);
			intent.putExtra(VideoActivity.EXTRA_HOLE_NUMBER, mHoleNumber);
			startActivity(intent);
		} else {
			Log.d(TAG, "No Video");
		}
	}
	
	public void onHome(View view) {
		finish();
	}

	public void onInfo(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle(R.string.yardage_guide);
		
		// Picks the help text by whether hole 1 has a flyover video.
		if (!VideoActivity.videoExists(this, 1)) {
			builder.setMessage(R.string.yardage_guide_text_no_flyover);
		} else {
			builder.setMessage(R.string.yardage_guide_text);
		}
		
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		AlertDialog dialog = builder.create();
		
		dialog.show();
		

	}

	/**
	 * Resumes scoring and finishes this screen, so Back does not return to the yardage guide.
	 */
	public void onScoring(View view) {
		Intent intent = new Intent(this, ScoringActivity.class);
		intent.putExtra(ScoringActivity.EXTRA_RESUME, true);
		startActivity(intent);
		finish();

	}

	/**
	 * Click handler shared by both arrows, which it tells apart by view id. Previous stops at 1;
	 * next is clamped, so 18 plus one becomes 18 again.
	 */
	public void onNavigate(View view) {

		if (view.getId() == R.id.prev) {
			if (mHoleNumber != 1) {
				mHoleNumber--;
			}
		} else if (view.getId() == R.id.next) {
			mHoleNumber++;

			if (mHoleNumber >= 19) {
				mHoleNumber = 18;
			}
		}

		displayCurrentHole();
	}
	
	private void saveHoleNumber() {
		// commit writes synchronously, so the hole is stored before the call returns, and onCreate
		// reads it back on the next visit.
		getSharedPreferences(MenuActivity.PREFS, MODE_PRIVATE).edit().putInt(PREF_HOLE, mHoleNumber).commit();
	}

	/**
	 * Fix accuracy (a radius in meters) picks the icon colour: below 7 is green, below 14 is
	 * yellow, and anything else is red. For example, an accuracy of 10.0 fails the first test and
	 * passes the second, so the icon turns yellow and the distances are recomputed.
	 */
	private final LocationListener mLocationListener = new LocationListener() {

		public void onLocationChanged(Location nLocation) {
			Log.d(TAG, String.format("New GPS Location %f, %f", nLocation.getLatitude(), nLocation.getLongitude()));
			if (nLocation.getAccuracy() < 7.0f) {
				mLockingGPS = false;
				mGPSState.setState(STATE_ARRAY_GREEN);

				mCurrentLat = nLocation.getLatitude();
				mCurrentLong = nLocation.getLongitude();

				setDistances();

			} else if (nLocation.getAccuracy() < 14.0f) {
				mLockingGPS = false;
				mGPSState.setState(STATE_ARRAY_YELLOW);

				mCurrentLat = nLocation.getLatitude();
				mCurrentLong = nLocation.getLongitude();

				setDistances();

			} else {
				// A poor fix leaves the coordinates at the last accepted fix and does not call
				// setDistances, so the text views keep what they showed until the next refresh.
				mLockingGPS = true;
				mGPSState.setState(STATE_ARRAY_RED);
			}
		}

		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
			Log.d(TAG, "Provider " + provider + " changed to " + status);
		}
	};
}
