/*
 * Shows a golf course's main menu and sends each button to a screen or web page for the course
 * number stored in preferences. onCreate starts two background threads. One sends a HEAD request
 * and sets the static LICENSE flag to "Invalid" if the server answers 200. The other copies raw
 * hole videos to external storage when their stored version differs, then loads point files into
 * HoleManager. Most handlers check LICENSE before starting an activity. The yardage guide also
 * needs location permission, granted either at once or through onRequestPermissionsResult.
 * onDestroy clears the course choice and the scoring preferences.
 */
package com.torrivik.bayhill;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.torrivik.lib.helpers.HoleManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Activity which displays menu */
public class MenuActivity extends Activity {

	// Shared preferences
	public static final String PREFS = "MenuActivity";

	/** Tag used for debugging */
    private static final String TAG = "MenuActivity";

	private TabWidget mTabWidget;

	private String mTeeTimePage;
	
	/**
	 * Handlers and the logo only act for courses 1 and 2, so any other stored value makes the
	 * course-specific buttons do nothing.
	 */
	private int mCourseNumber;
	
	// Flag to see if we are copying files
	private boolean copyingFiles = false;

	// Handler to interact with UI thread
	private Handler mUIHandler = new Handler();

	/**
	 * Static, so every instance in the process shares it; it starts as "Valid", and nothing in
	 * this class sets it back after the license thread marks it "Invalid".
	 */
	public static String LICENSE = "Valid";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, or Android throws, so these two
		// calls cannot swap.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_menu);
		
		SharedPreferences prefs = getSharedPreferences(MenuActivity.PREFS, Context.MODE_PRIVATE);
		// Defaults to course 1 when no value is stored; onDestroy removes this key, so the next
		// creation falls back to 1 unless it is written again first.
		mCourseNumber = prefs.getInt("pref_course", 1);	
		
		// Set the course logo
		if (mCourseNumber == 1){
			((ImageView)findViewById(R.id.logo)).setImageResource(R.drawable.logo_1);
		}
		
			
		if (mCourseNumber == 2){
			((ImageView)findViewById(R.id.logo)).setImageResource(R.drawable.logo_2);
		}
		
		/*  CHECK IF APP LICENSE IS VALID FROM FILE ON SERVER */
		Thread thread = new Thread() {
		    // Runs off the UI thread because Android forbids network access on the main thread.
		    @Override public void run() {
				try {
					//Make sure we do not follow redirects
					HttpURLConnection.setFollowRedirects(false);
					//Open a connection to that URL.
					HttpURLConnection con = (HttpURLConnection) new URL("http://www.licensing.example/course/app/expired_license.txt").openConnection();
					// setFollowRedirects above is a static setting for every later
					// HttpURLConnection in the process; with it off, a redirect answers 3xx and is
					// not treated as 200. HEAD fetches only the status and headers, not the file
					// body.
					con.setRequestMethod("HEAD");
					//We are simply looking for the status code of http header 200 - 'all OK'
					if (con.getResponseCode() == HttpURLConnection.HTTP_OK){
					    // Only a 200 answer, meaning the marker file exists, changes LICENSE; any
					    // other status leaves it as it was.
					    Log.d("Menu FILE_EXISTS", "true");
					    LICENSE = "Invalid";
					}
					else {
				    	Log.d("Menu FILE_EXISTS", "false");
					}
				}
				catch (Exception e) {
					// A failure such as no network also leaves LICENSE at its current value.
					e.printStackTrace();
				    Log.d("Menu FILE_EXISTS", "false");
				}
		    }
		};
		// The thread is not joined, so button presses made before the response arrives still see
		// "Valid".
		thread.start();
		
		
		// Checking if the movies have been copied and copy if required
		// This takes some time so do it in the background
		Thread t = new Thread() {
			@Override
			public void run() {
				// Copying and hole loading run in order on the same thread, so points files load
				// only after the copy has finished or failed.
				try {
			    	// Check if we need to copy the files out. A failed copy is only printed, so the
			    	// holes below still load.
			    	checkAndCopyResources();
			    }
			    catch(IOException e) {
			    	e.printStackTrace();
			    }
				try {
			    	// Load the holes for up to 4 courses
			    	// Note we check for missing resources and break if we reach 
			    	// one.  This means that the course resources have to be 
			    	// sequential
			    	int resource;
			    	for(int i=1;i<5;i++) {
			    		// getIdentifier returns 0 when no raw resource has that name. For example,
			    		// with points1 and points2 present and points3 absent, two files load and
			    		// the loop stops, even if points4 exists.
			    		resource = getResources().getIdentifier(String.format("points%d", i), "raw", getPackageName());
			    		if (resource == 0) {
			    			break;
			    		}
				    	else {
				    		Log.d(TAG, "Loading point file " + i);
				    		HoleManager.loadHoles(MenuActivity.this, resource);
				    	}
			    	}
			    } 
			    catch(IOException e) {
			    	e.printStackTrace();
			    }
				
			}
		};
		t.start();
		
	}
	

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// commit writes synchronously, so the key is gone before the activity finishes tearing
		// down.
		getSharedPreferences(MenuActivity.PREFS, Context.MODE_PRIVATE).edit().remove("pref_course").commit();
		// Clear all scoring settings
		ScoringActivity.erasePreferences(MenuActivity.this);
	}


	// Cleaner method to build the StateListDrawable from single resource
	private Drawable buildStateDrawableFromResource(int res) {
		StateListDrawable sld = new StateListDrawable();
		// The resource must decode to a BitmapDrawable; any other drawable type makes this cast
		// throw ClassCastException.
		Bitmap bmp = ((BitmapDrawable)getResources().getDrawable(res)).getBitmap();
		Drawable brightBg = tintBitmap(bmp, 0xffb2e2ff, 0xff65c5ff);
		// Selected, focused and pressed states share the same bright gradient drawable.
		sld.addState(new int[]{android.R.attr.state_selected}, brightBg);
		sld.addState(new int[]{android.R.attr.state_focused}, brightBg);
		sld.addState(new int[]{android.R.attr.state_pressed}, brightBg);
		// The empty state set matches any state, and StateListDrawable uses the first entry that
		// matches, so this fallback has to be added last.
		sld.addState(new int[]{}, tintBitmap(bmp, 0xffdddddd));
		return sld;		
	}

	/**
	 * The one-colour forms pass 0xffdddddd as the gradient start and the given colour as its end.
	 */
	public Drawable tintBitmap(Bitmap bmp, int colour) {
		return tintBitmap(getResources(), bmp, colour);
	}
	
	public static Drawable tintBitmap(Resources resources, Bitmap bmp, int colour) {
		return tintBitmap(resources,bmp, 0xffdddddd, colour);
	}
		

	public Drawable tintBitmap(Bitmap bitmap, int startColour, int endColour) {
		return tintBitmap(getResources(), bitmap, startColour, endColour);
	}
	
	/**
	 * Copies the bitmap into a new ARGB_8888 bitmap, then paints a gradient over it with SRC_ATOP,
	 * which draws only where the copy already has pixels. Transparent areas stay transparent, so
	 * the icon's shape is kept. With opaque colours, each visible pixel takes the gradient colour
	 * scaled by its own alpha.
	 */
	public static Drawable tintBitmap(Resources resources, Bitmap bitmap, int startColour, int endColour) {
		Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Rect bmpRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		Canvas c = new Canvas(tinted);
		Paint p = new Paint();
		c.drawBitmap(bitmap, bmpRect, bmpRect, p);
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		// The gradient is centred at the top-left corner with radius equal to the height. For a
		// 100x50 bitmap, the pixel at (30,40) is 50 from the origin and gets endColour. CLAMP
		// gives endColour to everything farther out, such as the (100,50) corner.
		p.setShader(new RadialGradient(
				0, 0,
				bitmap.getHeight(), 
				startColour, endColour,
				Shader.TileMode.CLAMP));
		p.setDither(true);
		c.drawRect(bmpRect, p);
		return new BitmapDrawable(resources, tinted);
	}


	/**
	 * Same SRC_ATOP technique as tintBitmap, but with one solid colour instead of a gradient.
	 */
	private Drawable brightenDrawable(int res) {
		Bitmap bmp = ((BitmapDrawable)getResources().getDrawable(res)).getBitmap();
		Bitmap brightenedBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Rect bmpRect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		Canvas c = new Canvas(brightenedBmp);
		Paint p = new Paint();
		c.drawBitmap(bmp, bmpRect, bmpRect, p);
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		p.setColor(0xffdddddd);
		c.drawRect(bmpRect, p);
		return new BitmapDrawable(getResources(), brightenedBmp);
	}
	

	/**
	 * Built from the primary external storage root rather than the context's own files directory,
	 * though it follows the same layout.
	 */
	public static final String getExternalPath(Context ctx) {
		// The result always ends in a separator, e.g. <external
		// storage>/Android/data/com.torrivik.bayhill/files/, so callers can append a file name
		// directly.
		return Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/Android/data/" + ctx.getPackageName() + "/files/";
	}
	
	
	/**
	 * Preference key holding the video_version value of the last complete copy.
	 */
	private static final String PREF_VIDEO_VERSION = "video_version";
	// Routine to check if movies have been stored to SD card
	private void checkAndCopyResources() throws IOException {
	    Log.d(TAG, "Checking if movies have been copied");
		String state = Environment.getExternalStorageState();
		
		// Get installed version
		SharedPreferences prefs = getSharedPreferences(MenuActivity.PREFS, Context.MODE_PRIVATE);
		// -1 means no copy has been recorded, so a first run always copies unless the package
		// version is itself -1.
		int installedVersion = prefs.getInt(PREF_VIDEO_VERSION, -1);
		
		// Get version from the package media
		int packageVersion = 0;
		try {
			// If the string resource is not a number, the package version counts as 0.
			packageVersion = Integer.parseInt(getString(R.string.video_version));
		}
		catch(NumberFormatException e) {
			packageVersion = 0;
		}
		
		Log.d(TAG, String.format("Video: Installed version %d Package version %d", 
				installedVersion, packageVersion));

		
		// When external storage is not mounted, nothing is copied and no version is saved, so the
		// check repeats on the next launch.
		if(Environment.MEDIA_MOUNTED.equals(state)) {
			String path = getExternalPath(this);
			File dir = new File(path);
			Log.d(TAG, "Path points to: " + dir.getPath());
			Log.d(TAG, "Good for writing: " + dir.canWrite());
			// Both conditions are needed. A directory that does not exist reports canWrite false,
			// so the videos are copied again even when the versions match.
			if (dir.canWrite() && packageVersion == installedVersion) {
				// Directory is writeable and the videos are up to date
				return;
			}
			else {
				copyingFiles = true;
				// Files need to be copied
				dir.mkdirs();
				InputStream is;
				byte[] buf = new byte[4096];
				int len;
				FileOutputStream fout;
				// Tries every course 1..4 and hole 1..18 and skips missing names instead of
				// stopping, unlike the points loop. The version is saved only after all 72 names
				// are tried without an exception, so a failed copy is retried next launch.
				for(int i=1;i<=4;i++) {
					for(int j=1;j<=18;j++) {
						// The hole number is zero-padded to two digits and the course comes last,
						// so hole 7 of course 2 becomes hole07_2 and is written as hole07_2.mp4.
						String resourceName = String.format("hole%02d_%d", j, i);
						// Get the resource id
						int res = getResources().getIdentifier(resourceName, "raw", getPackageName());
						if (res != 0) {
							is = getResources().openRawResource(res);
							String fout_name = dir.getAbsolutePath() + File.separator + resourceName + ".mp4";
							Log.d(TAG, "Reading in: " + String.format("%s (%d)", resourceName, res)
									+ " Writing out: " + fout_name);
							// Opening the stream this way truncates any existing file, so a recopy
							// replaces old videos rather than appending to them.
							fout = new FileOutputStream(fout_name);
							try {
								while((len = is.read(buf, 0, 4096)) != -1) {
									fout.write(buf, 0, len);
								}
							}
							finally {
								// Both streams are closed even when a read or write throws, and
								// the exception then goes back to the caller in onCreate, which
								// prints it.
								is.close();
								fout.close();
							}
						}
						else {
							copyingFiles = false;
						}
					}
				}
				// Save the package version
				getSharedPreferences(MenuActivity.PREFS, Context.MODE_PRIVATE).edit().putInt(PREF_VIDEO_VERSION, packageVersion).commit();
			}
		}
	}
	
	
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
	
	/**
	 * An empty URL string for the course means tee times are booked by phone, so the dialer opens
	 * with that course's number; otherwise the in-app browser opens the URL.
	 */
	public void onTeeTimes(View v) {
		
		if (LICENSE == "Valid"){
			if (mCourseNumber ==1){
				String url = getResources().getString(R.string.teetimes_url_1);
				if ("".equals(url)){
					// Schedule by dialer
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("tel: %s",
							getResources().getString(R.string.teetimes_tel_1)))));
				}
				else {
					Intent i = new Intent(this, JumbaBrowserActivity.class);
					// The browser activity receives its address under the extra key "jpath", as in
					// every other handler that opens it.
					i.putExtra("jpath", url);
					startActivity(i);
				}
			}
			if (mCourseNumber ==2){
				String url = getResources().getString(R.string.teetimes_url_2);
				if ("".equals(url)){
					// Schedule by dialer
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("tel: %s",
							getResources().getString(R.string.teetimes_tel_2)))));
				}
				else {
					Intent i = new Intent(this, JumbaBrowserActivity.class);
					i.putExtra("jpath", url);
					startActivity(i);
				}
			}
		}
		else {
			Toast.makeText(getApplicationContext(), "License Expired.  Please contact the course for details.", 5000).show();
		}
	}
	
	public void onHandicap(View v) {
		
		if (LICENSE == "Valid"){
			Intent i = new Intent(this, JumbaBrowserActivity.class);
			i.putExtra("jpath", "http://www.golfapp.example/ghin");
			startActivity(i);
		}
		else {
			Toast.makeText(getApplicationContext(), "License Expired.  Please contact the course for details.", 5000).show();
		}
	}

	
	/**
	 * One of only two handlers, along with onLocation, that skip the license check.
	 */
	public void onPrivacy(View v) {
		
		Intent i = new Intent(this, JumbaBrowserActivity.class);
		i.putExtra("jpath", "https://www.golfapp.example/privacy");
		startActivity(i);

	}
	
	/**
	 * With no contest URL, a toast is shown and the contact screen opens instead. onContactUs then
	 * repeats the license check, which has already passed here.
	 */
	public void onContest(View v) {
		
		if (LICENSE == "Valid"){
			String url = getResources().getString(R.string.contest_url);
			if ("".equals(url)){
				Toast.makeText(this, R.string.tee_time_phone_toast, Toast.LENGTH_LONG).show();
				// Open the contact us dialog
				onContactUs(null);
			}
			else {
				// A non-empty URL opens in an external app through ACTION_VIEW, not in the in-app
				// browser.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		}
		else {
			Toast.makeText(getApplicationContext(), "License Expired.  Please contact the course for details.", 5000).show();
		}
	}
	
	
	/**
	 * The permission check comes before the license check in launchGuide, so an expired license
	 * still asks for location permission before the toast appears.
	 */
	public void onYardageGuide(View v) {
		Log.i(TAG, "Yardage Guide button pressed. Checking location permission.");
		// Check if the Location permission has been granted
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED) {
			// Permission is already available, start the yardage guide
			Log.i(TAG,
					"Location permission has already been granted. Displaying camera preview.");
			launchGuide();
		} else {
			// Location permission has not been granted yet. Request it directly.
			requestLocationPermission();
		}
	}

	/**
	 * Reached both directly and from onRequestPermissionsResult once permission arrives.
	 */
	private void launchGuide() {
		if (LICENSE == "Valid"){
			Intent i = new Intent(MenuActivity.this, YardageGuideActivity.class);
			startActivity(i);
		}
		else {
			Toast.makeText(getApplicationContext(), "License Expired.  Please contact the course for details.", 5000).show();
		}
	}

	
	/**
	 * Needs a maps-capable app to handle the view intent; without one, startActivity throws
	 * ActivityNotFoundException, which is shown as a toast.
	 */
	public void onLocation(View v) {
		if (mCourseNumber == 1){
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(getString(R.string.google_maps_locate_query_1))));
			}
			catch(ActivityNotFoundException e) {
				Toast.makeText(this, "Sorry no mapping application found.", Toast.LENGTH_SHORT).show();
			}
		}
		if (mCourseNumber == 2){
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(getString(R.string.google_maps_locate_query_2))));
			}
			catch(ActivityNotFoundException e) {
				Toast.makeText(this, "Sorry no mapping application found.", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	public void onContactUs(View v){
		if (LICENSE == "Valid"){
			Intent i = new Intent(MenuActivity.this, ContactActivity.class);
			startActivity(i);
		}
		else {
			Toast.makeText(getApplicationContext(), "License Expired.  Please contact the course for details.", 5000).show();
		}
	}
	
	
	/**
	 * Same pattern as the food, photos, info and weather handlers: a per-course URL string opened
	 * in the in-app browser.
	 */
	public void onGolfShop(View v) {
		if (LICENSE == "Valid"){
			if (mCourseNumber==1){
				String url = getResources().getString(R.string.promos_url_1);
				Intent i = new Intent(this, JumbaBrowserActivity.class);
				i.putExtra("jpath", url);
				startActivity(i);
			}
			if (mCourseNumber ==2){
				String url = getResources().getString(R.string.promos_url_2);
				Intent i = new Intent(this, JumbaBrowserActivity.class);
				i.putExtra("jpath", url);
				startActivity(i);
			}
		}
		else {
			Toast.makeText(getApplicationContext(), "License Expired.  Please contact the course for details.", 5000).show();
		}
	}
	
	public void onFoodAndBev(View v) {
		if (LICENSE == "Valid"){
			if (mCourseNumber==1){
				String url = getResources().getString(R.string.menu_url_1);
				Intent i = new Intent(this, JumbaBrowserActivity.class);
				i.putExtra("jpath", url);
				startActivity(i);
			}
			if (mCourseNumber ==2){
				String url = getResources().getString(R.string.menu_url_2);
				Intent i = new Intent(this, JumbaBrowserActivity.class);
				i.putExtra("jpath", url);
				startActivity(i);
			}
		}
		else {
			Toast.makeText(getApplicationContext(), "License Expired.  Please contact the course for details.", 5000).show();
		}
	}
	
	public void onPhotos(View v) {
		if (LICENSE == "Valid"){
			if (mCourseNumber==1){
				String url = getResources().getString(R.string.photos_url_1);
				Intent i = new Intent(this, JumbaBrowserActivity.class);
				i.putExtra("jpath", url);
				startActivity(i);
			}
			if (mCourseNumber ==2){
				String url = getResources().getString(R.string.photos_url_2);
				Intent i = new Intent(this, JumbaBrowserActivity.class);
				i.putExtra("jpath", url);
				startActivity(i);
			}
		}
		else {
			Toast.makeText(getApplicationContext(), "License Expired.  Please contact the course for details.", 5000).show();
		}
	}
	
	public void onEvents(View v) {
		if (LICENSE == "Valid"){		
			// Opens ApiActivity with no course-specific data attached.
			Intent i = new Intent(this, ApiActivity.class);
			startActivity(i);
		}
		else {
			Toast.makeText(getApplicationContext(), "License Expired.  Please contact the course for details.", 5000).show();
		}
	}
	
	public void onCourseInfo(View v) {
		if (LICENSE == "Valid"){
			if (mCourseNumber==1){
				String url = getResources().getString(R.string.info_url_1);
				Intent i = new Intent(this, JumbaBrowserActivity.class);
				i.putExtra("jpath", url);
				startActivity(i);
			}
			if (mCourseNumber ==2){
				String url = getResources().getString(R.string.info_url_2);
				Intent i = new Intent(this, JumbaBrowserActivity.class);
				i.putExtra("jpath", url);
				startActivity(i);
			}
		}
		else {
			Toast.makeText(getApplicationContext(), "License Expired.  Please contact the course for details.", 5000).show();
		}
	}
	

	public void onWeather(View v) {
		if (LICENSE == "Valid"){
			if (mCourseNumber==1){
				String url = getResources().getString(R.string.weather_url_1);
				Intent i = new Intent(this, JumbaBrowserActivity.class);
				i.putExtra("jpath", url);
				startActivity(i);
			}
			if (mCourseNumber ==2){
				String url = getResources().getString(R.string.weather_url_2);
				Intent i = new Intent(this, JumbaBrowserActivity.class);
				i.putExtra("jpath", url);
				startActivity(i);
			}
		}
		else {
			Toast.makeText(getApplicationContext(), "License Expired.  Please contact the course for details.", 5000).show();
		}
	}
	

	
	public void onScoring(View v) {
		if (LICENSE == "Valid"){
			Intent i = new Intent(MenuActivity.this, ScoringActivity.class);
			startActivity(i);
		}
		else {
			Toast.makeText(getApplicationContext(), "License Expired.  Please contact the course for details.", 5000).show();
		}
	}

	public void onSelectCourse(View v) {
		if (LICENSE == "Valid"){
			Intent i = new Intent(MenuActivity.this, SelectCourseActivity.class);
			startActivity(i);
			// finish() ends this menu so Back does not return to it; onDestroy then clears
			// pref_course and the scoring preferences before another course is chosen.
			finish();
		}
		else {
			Toast.makeText(getApplicationContext(), "License Expired.  Please contact the course for details.", 5000).show();
		}
	}
	
	public void onFlyovers(View v) {
		if (LICENSE == "Valid"){
			Intent i = new Intent(MenuActivity.this, FlyoverActivity.class);
			startActivity(i);
		}
		else {
			Toast.makeText(getApplicationContext(), "License Expired.  Please contact the course for details.", 5000).show();
		}
	}



	/**
	 * Request code that onRequestPermissionsResult matches to recognise this activity's location
	 * request.
	 */
	private static final int REQUEST_LOCATION = 0;
	/**
	 * Requests the Location permission.
	 */
	private void requestLocationPermission() {
		Log.i(TAG, "Location permission has NOT been granted. Requesting permission.");

		// Both branches send the same request; the rationale case differs only in what is logged.
		if (ActivityCompat.shouldShowRequestPermissionRationale(this,
				Manifest.permission.ACCESS_FINE_LOCATION)) {
			// The user denied the request previously; it is requested again without further UI.
			Log.i(TAG, "Displaying location permission rationale to provide additional context.");
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
					REQUEST_LOCATION);
		} else {
			// Location permissions have not been granted yet, request it directly.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
					REQUEST_LOCATION);
		}

	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

		// Results for other request codes go to the superclass.
		if (requestCode != REQUEST_LOCATION) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		// Android returns empty result arrays when the request is cancelled, so the length check
		// treats that as a denial. A denial only logs, and the guide is not opened.
		Log.i(TAG, "Received response for Location permissions request.");

		// Check if the permission has been granted
		if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// Permission has been granted. Start the yardage guide
			Log.i(TAG, "Location permission has now been granted. Showing preview.");
			launchGuide();
		} else {
			Log.i(TAG, "Storage permission was NOT granted.");		}
	}

}
