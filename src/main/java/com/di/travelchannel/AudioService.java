package com.di.travelchannel;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;

/**
 * Streams the "sentAudioLink" extra that AudioActivity starts it with; stopping the service stops
 * playback. The player is created once, so callers may ask it whether it plays at any time.
 */
public class AudioService extends Service implements MediaPlayer.OnPreparedListener {
	public static MediaPlayer mediaPlayer = new MediaPlayer();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		mediaPlayer.reset();
		mediaPlayer.setOnPreparedListener(this);
		try {
			mediaPlayer.setDataSource(intent.getStringExtra("sentAudioLink"));
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			stopSelf();
		}
		return START_NOT_STICKY;
	}

	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

	@Override
	public void onDestroy() {
		mediaPlayer.reset();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
