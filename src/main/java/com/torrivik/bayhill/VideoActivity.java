/*
 * Plays a hole's flyover video full screen from the directory returned by
 * MenuActivity.getExternalPath, choosing the file by hole number and the stored course. Playback
 * starts when the video surface is created and the activity finishes when the video completes. An
 * orientation listener, live from onStart to onStop, arms once the device is seen turned to about
 * 250 to 280 degrees, then stops playback and exits when it leaves that side. The media controller
 * is attached on the first touch.
 */
package com.torrivik.bayhill;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

public class VideoActivity extends Activity implements SurfaceHolder.Callback {
	
	public static final String EXTRA_HOLE_NUMBER = "com.torrivik.extra.hole";
	private static final String TAG = "VideoActvity";
	private VideoView mVideoView;
	private MediaController mController;
	private int mHole;
	private int mCourseNumber;
	private OrientationEventListener mOrientationListener;
	private boolean mCancelable;
	private boolean mDisplayed = false;
	
	/**
	 * Looks only for the course 1 file, whatever course is selected. Example: hole 7 checks
	 * hole07_1.mp4.
	 */
	static public boolean videoExists(Context context, int hole) {
		String localPath = String.format("%s/hole%02d_1.mp4", MenuActivity.getExternalPath(context), hole);
		Log.d(TAG,"Checking " + localPath);
		File f = new File(localPath);
		return f.exists();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
	    getWindow().getDecorView().setBackgroundColor(Color.BLACK);
	    SharedPreferences prefs = this.getSharedPreferences("MenuActivity",MODE_PRIVATE);
	    // Defaults to course 1 when no course is stored, as right after SelectCourseActivity
	    // clears it.
	    mCourseNumber = prefs.getInt("pref_course",1);

		mVideoView = (VideoView)findViewById(R.id.video_view);
		mController = new MediaController(this);
		mController.setAnchorView(mVideoView);
		// VideoView hands itself to the controller only once its player is open, so a first touch
		// before that would show a controller with no player.
		mController.setMediaPlayer(mVideoView);
		// The first touch attaches and shows the controller for 3000 ms, then removes this
		// listener so later touches reach VideoView's own handling. Returning true consumes that
		// first touch.
		mVideoView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!mDisplayed) {
					mVideoView.setMediaController(mController);
					mController.show(3000);
					mDisplayed = true;
					mVideoView.setOnTouchListener(null);
				}
				return true;
			}
		});
		// Registering here makes surfaceCreated start playback once the display surface exists.
		mVideoView.getHolder().addCallback(this);

		// The hole is -1 if the extra is missing. Example: hole 3 on course 2 formats to
		// hole03_2.mp4.
		mHole = getIntent().getIntExtra(EXTRA_HOLE_NUMBER, -1);
		String videoPath = String.format("%s/hole%02d_%d.mp4",
				MenuActivity.getExternalPath(this),
				mHole,
				mCourseNumber);
		Log.d(TAG,"Playing: " + videoPath);
		mVideoView.setVideoPath(videoPath);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        	@Override
        	public void onCompletion(MediaPlayer mp) {
        		Log.d(TAG,"Finished");
        		finish();
        	}
        });
		// Exit by rotation stays off until the listener sees the arming range.
		mCancelable = false;
	}
	

	@Override
	public void onStart() {
		super.onStart();
		// A new listener is made on each start, and onStop disables it, so it reports only while
		// the activity is visible.
		mOrientationListener = new OrientationEventListener(this) {
			@Override
			public void onOrientationChanged(int orientation) {
				// The exit test runs before arming, so the reading that arms cannot also exit.
				// Example: 260 arms it, then 30 is below 45 and ends playback. ORIENTATION_UNKNOWN
				// is -1, so lying flat also exits once armed.
				if (mCancelable) {
					if ((orientation < 45) || (orientation > 280)) {
						mVideoView.stopPlayback();
						finish();
					}
				}
				if ((orientation > 250) && (orientation < 280)) {
					mCancelable = true;
				}
			}
		};
		mOrientationListener.enable();		
	}
	
	@Override
	public void onStop() {
		super.onStop();
		mOrientationListener.disable();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Starts playback on each new surface and hides the controller so none is on screen at the
	 * start.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mVideoView.start();
		mController.hide();
	}

	/**
	 * Left empty because only surface creation drives playback.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

}
