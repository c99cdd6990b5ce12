/*
 * Plays one video from a URI string that FlyoverActivity passes under "keyName", with playback
 * controls on screen. It closes itself when playback reaches the end, so the user lands back on
 * the hole list.
 */
package com.torrivik.bayhill;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

public class FlyoverVideoActivity extends Activity implements MediaPlayer.OnCompletionListener {
    private VideoView mVideoView;

    MediaController mediaController;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flyover_video);
        Intent intent = getIntent();

        String videoUri = intent.getStringExtra("keyName");

        mVideoView = (VideoView) findViewById(R.id.video_view);
        mVideoView.setVideoURI(Uri.parse(videoUri));

        mediaController = new MediaController(FlyoverVideoActivity.this);
        mediaController.findFocus();
        mediaController.setEnabled(true);
        // A timeout of 0 keeps the controller visible until hide() is called instead of fading out
        // after the default delay.
        mediaController.show(0);
        mediaController.setAnchorView(mVideoView);

        mVideoView.setMediaController(mediaController);
        mVideoView.setOnCompletionListener(this);
        mVideoView.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // This runs when the video ends because the activity registered itself as the completion
        // listener before start; finishing drops back to the hole list.
        finish();
    }
}
