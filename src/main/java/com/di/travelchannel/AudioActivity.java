/*
 * Shows a full-screen, portrait play/stop screen that controls AudioService. It passes the stream
 * URL to the service as an intent extra and starts or stops it. Whether audio is playing is kept
 * in the static boolMusicPlaying, which lives longer than any one screen and is also reset by
 * HomeListActivity when the app quits. On launch the service is started only if it is not already
 * running, and the button icon is then set to match the flag.
 */
package com.di.travelchannel;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class AudioActivity extends Activity {
	
	
	/**
	 * Static, so each launch overwrites the stream URL that playAudio sends to the service.
	 */
	public static String audioURL;
	Intent serviceIntent;
    /**
     * Static, so a newly created AudioActivity still knows whether a stream started earlier is
     * playing.
     */
    public static boolean boolMusicPlaying = false;
    private Button buttonPlayStop;
    
  @Override
  protected void onCreate(Bundle savedInstanceState) {
  	super.onCreate(savedInstanceState);
  	// Must come before setContentView, because requestWindowFeature throws once content has been
  	// set.
  	initScreen();
  	setContentView(R.layout.activity_audio_avtivity);
  	
  	// HomeListActivity sends the stream URL under the "videoURL" key, for audio as well as video.
  	audioURL=getIntent().getStringExtra("videoURL");
  	
  	try
	{
		serviceIntent = new Intent(getApplicationContext(), AudioService.class);
		// Skipping the start when the service already runs keeps a reopened screen from restarting
		// the stream.
		if (!isMyServiceRunning(AudioService.class)) playAudio();
		InitView();
		setListeners();
	}
	catch(Exception e)
	{
		System.out.println("intent service error!");
	}
  }
  
  	private void initScreen()
    {
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
 
    
    private void InitView()
    {
    	buttonPlayStop= (Button) findViewById(R.id.button_play_stop);
    	String message = getIntent().getStringExtra("message");
    	if(boolMusicPlaying)
    	{
    		buttonPlayStop.setBackgroundResource(R.drawable.pause);
    	}
    	else
    	{
    		buttonPlayStop.setBackgroundResource(R.drawable.play);
    	}
    	// A "message" extra forces the pause icon whatever the flag says.
    	if(message != null)
         {
     		buttonPlayStop.setBackgroundResource(R.drawable.pause);
         }
    }
    
    private void setListeners() {
        buttonPlayStop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonPlayStopClick();
			}
        });   
    }
    
    private void buttonPlayStopClick() {
    	
    	if (!boolMusicPlaying)
    	{
    	    buttonPlayStop.setBackgroundResource(R.drawable.pause);
    	    playAudio();
    	    boolMusicPlaying = true;
    	}
    	else
    	{
    		buttonPlayStop.setBackgroundResource(R.drawable.play);
    	    stopAudioService();
    		boolMusicPlaying = false;
    	}
    }
    
    
    private void playAudio()
    {
    	// The URL travels as the "sentAudioLink" extra on the same intent that stopService later
    	// uses.
    	serviceIntent.putExtra("sentAudioLink", audioURL);
    	try
    	{
    		startService(serviceIntent);
    	}catch(Exception e)
    	{
    		System.out.println("start service error!");
    	}
    	// The flag is set to true even if startService threw, so the icon and flag can show
    	// playing while nothing plays.
    	boolMusicPlaying = true;
    }
    
    
    public void stopAudioService()
    {
    	try
        {
    	    stopService(serviceIntent);
    	}catch(Exception e)
    	{
    		System.out.println("stop service error!");
    	}
    	boolMusicPlaying = false;
    }
    
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Matches running services by fully qualified class name; Integer.MAX_VALUE asks for the
        // whole list.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    
}
