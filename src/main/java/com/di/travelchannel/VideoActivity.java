/*
 * Plays the address passed in the "videoURL" extra full screen in a VideoView. A MediaController
 * provides the playback controls, and playback is requested as soon as the view is set up.
 */
package com.di.travelchannel;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoActivity extends Activity {
	VideoView vidView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, because Android throws if
		// a window feature is requested after content is added.
		initScreen();
		setContentView(R.layout.activity_video);
		initVideoView(getIntent().getStringExtra("videoURL"));
	}

	private void initScreen(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	private void initVideoView(String videoAddress){
		Uri videoUri = Uri.parse(videoAddress);
		vidView = (VideoView)findViewById(R.id.videoView);
		vidView.setVideoURI(videoUri);
		MediaController vidControl = new MediaController(this);
		vidView.setMediaController(vidControl);
		vidView.requestFocus();
		vidView.start();
	}
	

}
