/*
 * Drives the app's main menu, where each button handler starts another screen or an outside view
 * intent. onCreate starts a background thread that first copies the packaged hole videos to
 * external storage when needed and then loads hole point data into HoleManager, so the copy
 * finishes or fails before any points load. The static tintBitmap overloads recolour a bitmap with
 * a radial gradient; YardageGuideActivity also uses them for its GPS icon. onDestroy drops the
 * saved course and calls ScoringActivity.erasePreferences.
 */
package com.torrivik.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TabWidget;
import android.widget.Toast;

import com.torrivik.bayhill.ContactActivity;
import com.torrivik.bayhill.GalleryActivity;
import com.torrivik.bayhill.ScoringActivity;
import com.torrivik.bayhill.YardageGuideActivity;
import com.torrivik.lib.helpers.HoleManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MenuActivity extends Activity {
	
	/**
	 * Name of the preferences file shared with YardageGuideActivity, which keeps pref_course and
	 * pref_hole in it.
	 */
	public static final String PREFS = "MenuActivity";
	
	/**
	 * Key for the video_version value of the last completed copy, compared in
	 * checkAndCopyResources.
	 */
	private static final String PREF_VIDEO_VERSION = "video_version";

	private static final String TAG = "MenuActivity";
		
	private boolean copyingFiles = false;
	
	private TabWidget mTabWidget;
	
	private Handler mUIHandler = new Handler();
	
	private String mTeeTimePage;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_menu);
		
	    // The contest frame is shown only when contest_url is non-empty.
	    if (!"".equals(getString(R.string.contest_url))) {
			findViewById(R.id.contest_frame).setVisibility(View.VISIBLE);
	    }

		new Thread() {

			public void run() {
				// A failed copy is only printed, so the holes still load after it.
				try {
					checkAndCopyResources();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					HoleManager.loadHoles(MenuActivity.this, R.raw.points);
					
					// Optional point files point2 to point4 are loaded in order. getIdentifier
					// returns 0 for a missing one and the first gap ends the thread, so point4 is
					// skipped whenever point3 is absent.
					for (int n = 2; n < 5; n++) {
						int id = getResources().getIdentifier(String.format("point%d", n),
								"raw", getPackageName());
						
						if (id != 0) {
							Log.d(TAG, "Loading point file " + n);
							HoleManager.loadHoles(MenuActivity.this, id);
						} else {
							return;
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}.start();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Same key as YardageGuideActivity.PREF_COURSE; once it is removed, the next yardage guide
		// falls back to course 1, while the saved hole is kept.
		getSharedPreferences(PREFS, MODE_PRIVATE).edit().remove("pref_course").commit();
		
		ScoringActivity.erasePreferences(this);
	}
	
	/**
	 * Selected, focused and pressed states share one gradient tint. Any other state gets the same
	 * colour at both ends of the gradient, which gives a flat tint.
	 */
	private Drawable buildStateDrawableFromResource(int resource) {
		StateListDrawable states = new StateListDrawable();

		Resources res = getResources();

		Bitmap bmp = ((BitmapDrawable)res.getDrawable(resource)).getBitmap();
		
		Drawable selected_states = tintBitmap(bmp, 0xffb2e2ff, 0xff65c5ff);
		
		states.addState(new int[] { android.R.attr.state_selected } , selected_states);
		states.addState(new int[] { android.R.attr.state_focused }, selected_states);
		states.addState(new int[] { android.R.attr.state_pressed }, selected_states);
		states.addState(new int[] { }, tintBitmap(bmp, 0xffdddddd));

		return states;
	}
	
	public Drawable tintBitmap(Bitmap bitmap, int rgb) {
		return tintBitmap(getResources(), bitmap, rgb);
	}
	
	/**
	 * Single-colour form: the gradient starts at 0xffdddddd and ends at rgb.
	 */
	public static Drawable tintBitmap(Resources resources, Bitmap bitmap, int rgb) {
		return tintBitmap(resources, bitmap, 0xffdddddd, rgb);
	}
	
	public Drawable tintBitmap(Bitmap bitmap, int start_color, int end_color) {
		return tintBitmap(getResources(), bitmap, start_color, end_color);
	}

	/**
	 * Copies the bitmap into a new ARGB_8888 bitmap and paints a radial gradient over it with
	 * SRC_ATOP, so colour lands only where the copied pixels are not transparent and the icon's
	 * alpha shape is kept. The gradient is centred on the top-left corner with a radius equal to
	 * the height: start_color sits at the corner and end_color from that radius outward because of
	 * CLAMP. The input bitmap is only read.
	 */
	public static Drawable tintBitmap(Resources resources, Bitmap bitmap, int start_color, int end_color) {
		
		Bitmap new_bitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		Canvas canvas = new Canvas(new_bitmap);
		
		Paint paint = new Paint();
		
		canvas.drawBitmap(bitmap, rect, rect, paint);
		
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

		paint.setShader(new RadialGradient(0, 0, bitmap.getHeight(), start_color, end_color, Shader.TileMode.CLAMP));
		paint.setDither(true);

		canvas.drawRect(rect, paint);

		return new BitmapDrawable(resources, new_bitmap);
	}
	

	/**
	 * Flat form of the same SRC_ATOP tint, filling the icon's opaque area with a single colour.
	 */
	private Drawable brightenDrawable(int resource) {		
		Bitmap bmp = ((BitmapDrawable)getResources().getDrawable(resource)).getBitmap();
		

		Bitmap new_bitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
		
		Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		Canvas canvas = new Canvas(new_bitmap);
		
		Paint paint = new Paint();
		
		canvas.drawBitmap(bmp, rect, rect, paint);
		
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		paint.setColor(0xffdddddd);
		
		canvas.drawRect(rect, paint);
		
		return new BitmapDrawable(getResources(), new_bitmap);
	}
	
	/**
	 * Builds the app's folder under external storage as a string ending in a separator, so callers
	 * can append a file name directly.
	 */
	public static final String getExternalPath(Context context) {
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/Android/data/" + context.getPackageName() + "/files/";
	}

	/**
	 * Runs on the background thread started in onCreate and does nothing unless external storage
	 * is mounted.
	 */
	private void checkAndCopyResources() throws IOException {
		Log.d(TAG, "Checking if movies have been copied");

		String state = Environment.getExternalStorageState();
		
		// A missing stored version reads as -1 and an unparsable package value as 0, so a first
		// run always copies: stored -1 against package 0 differs. Stored 3 against package 4
		// copies again, while equal values skip the copy if the folder is writable.
		int current_version = getSharedPreferences(PREFS, MODE_PRIVATE).getInt(PREF_VIDEO_VERSION, -1);
		int video_version = 0;
		
		try {
			video_version = Integer.parseInt(getString(R.string.video_version));
		} catch (NumberFormatException e) { }
		
		Log.d(TAG, String.format("Video: Installed version %d Package version %d",
				                 current_version, video_version));
		
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			String path = getExternalPath(this);

			File base_path = new File(path);

			Log.d(TAG, "Path points to: " + base_path.getPath());
			Log.d(TAG, "Good for writing: " + base_path.canWrite());

			// A folder that is not writable also forces the copy; mkdirs creates the folder when
			// it is absent.
			if (!base_path.canWrite() || (video_version != current_version)) {
				copyingFiles = true;

				base_path.mkdirs();

				InputStream in;
				FileOutputStream out;

				byte[] buffer = new byte[4096];

				// Looks up raw resources hole01 to hole18 by name and writes each one that exists
				// as holeNN.mp4, overwriting older copies; missing ones are skipped.
				for (int i = 1; i <= 18; i++) {
					String name = String.format("hole%02d", i);

					int id = getResources().getIdentifier(name, "raw",
							getPackageName());

					if (id != 0) {
						in = getResources().openRawResource(id);

						String filename = base_path.getAbsolutePath()
								+ File.separator + name + ".mp4";

						Log.d(TAG, "Reading in: "
								+ String.format("%s (%d)", name, id)
								+ " Writing out: " + filename);

						out = new FileOutputStream(filename);

						int read = 0;

						try {
							// Copies in 4096-byte chunks until read returns -1. The finally block
							// closes both streams even when a write fails, and the exception then
							// reaches the thread's catch.
							while ((read = in.read(buffer, 0, 4096)) != -1) {
								out.write(buffer, 0, read);
							}
						} finally {
							in.close();
							out.close();
						}
					} else {
						copyingFiles = false;
					}
				}
				
				// The version is recorded only after the loop completes, so a failed copy leaves
				// the old value and the copy runs again on the next launch.
				getSharedPreferences(PREFS, MODE_PRIVATE).edit().putInt(PREF_VIDEO_VERSION, video_version).commit();
			}
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * With no webpage configured, it opens a tel: URI built from tee_time_phone; otherwise it
	 * opens the page.
	 */
	public void onTeeTimes(View view) {
		String tee_times = getResources().getString(R.string.tee_time_webpage);
		if ("".equals(tee_times)) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
				    		           Uri.parse(String.format("tel: %s", getResources().getString(R.string.tee_time_phone))));
			startActivity(intent);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tee_times));
		
			startActivity(intent);
		}
	}
	
	public void onHandicap(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.coursemaker.example/ghin"));
	
		startActivity(intent);
	}
	
	/**
	 * Without a contest URL, it shows a toast and opens the contact screen instead.
	 */
	public void onContest(View view) {
		String url = getResources().getString(R.string.contest_url);
		
		if ("".equals(url)) {
			Toast.makeText(this, R.string.tee_time_phone_toast, Toast.LENGTH_LONG).show();
			onContactUs(null);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		
			startActivity(intent);
		}
	}
	
	public void onYardageGuide(View view) {
		Intent intent = new Intent(this, YardageGuideActivity.class);
		
		startActivity(intent);
	}
	
	/**
	 * Opens the google_maps_locate_query URI; if no installed app handles it, the user gets a
	 * toast rather than a crash.
	 */
	public void onLocation(View view) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(getResources().getString(R.string.google_maps_locate_query)));
		
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "Sorry no mapping application found.", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void onContactUs(View view) {
		Intent intent = new Intent(this, ContactActivity.class);
		
		startActivity(intent);
	}
	
	public void onPhotos(View view) {
		Intent intent = new Intent(this, GalleryActivity.class);
		
		startActivity(intent);
	}
	
	public void onCourseInfo(View view) {
		Intent intent = new Intent(this, InfoActivity.class);
		
		startActivity(intent);
	}
	
	public void onEvents(View view) {
		
	}
	
	public void onFoodAndBev(View view) {
		
	}
	
	public void onGolfShop(View view) {
		
	}
	
	public void onWeather(View view) {
		Intent intent = new Intent(this, WeatherActivity.class);
		
		startActivity(intent);
	}
	
	public void onScoring(View view) {
		Intent intent = new Intent(this, ScoringActivity.class);
		
		startActivity(intent);
	}
}
