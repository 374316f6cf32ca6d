/*
 * Pins down branches that the job tests leave out: the SD stream when HD is off, an about address
 * that is an image URL, quitting while audio plays, playlist parsing that stops at a broken item
 * in both feed formats, and JSONParser's null for a body that is not JSON. Each test starts from
 * the sample-data server and the travel channel that AppRun sets.
 */
package com.di.travelchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.oblevio.model.JSONParser;
import com.oblevio.model.YoutubeData;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The rules that the jobs rest on, at the branches and failures that the job tests do not take. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Before
	public void pointAtStandIn() throws IOException {
		// startStandIn resets the channel to travel every time, so one test's channel switch does
		// not carry into the next.
		AppRun.startStandIn();
	}

	@Test
	public void videoRowPlaysTheSdStreamWhenHdIsOff() {
		// With HD off, the same video row that JobsTest opens in HD carries the SD file.
		JobsTest.hdPreference(false);
		Intent video = JobsTest.tapRow(AppRun.openHome(), JobsTest.VDO);
		assertEquals("http://media.example/travel/island-sd.mp4", video.getStringExtra("videoURL"));
	}

	@Test
	public void aboutImageAddressOpensItsOwnUrl() {
		AppRun.channel("islands");
		AppRun.openHome();
		// With the islands feed, the address entry opens the feed's own URL rather than the
		// coordinate map link that JobsTest.about checks.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("http://media.example/islands/pier-map.jpg",
				JobsTest.tap(about, about.findViewById(R.id.layoutaddress)).getDataString());
	}

	@Test
	public void quitStopsAudioThatPlays() {
		String url = "http://media.example/travel/radio.mp3";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
		HomeListActivity home = AppRun.openHome();
		// The service is started directly on a playing stream and the static flag is set, as
		// AudioActivity would leave them, so quitting has audio to stop.
		Robolectric.buildService(AudioService.class, new Intent().putExtra("sentAudioLink", url)).create().startCommand(0, 1);
		AppRun.waitFor(AudioService.mediaPlayer::isPlaying);
		AudioActivity.boolMusicPlaying = true;
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.waitFor(home::isFinishing);
		assertFalse(AudioService.mediaPlayer.isPlaying());
		assertFalse(AudioActivity.boolMusicPlaying);
	}

	/**
	 * Format templates: %d fills in the number and %<d reuses it, so String.format(GOOD, 3) gives
	 * id "i3", position 3, title "t3" and video id "v3".
	 */
	private static final String GOOD = "{\"id\":\"i%d\",\"snippet\":{\"position\":%<d,\"title\":\"t%<d\","
			+ "\"thumbnails\":{\"default\":{\"url\":\"s\"},\"high\":{\"url\":\"h\"}},\"resourceId\":{\"videoId\":\"v%<d\"}}}";
	private static final String OLD = "{\"id\":\"i%d\",\"position\":\"%<d\",\"video\":{\"title\":\"t%<d\",\"category\":\"c\","
			+ "\"thumbnail\":{\"sqDefault\":\"s\",\"hqDefault\":\"h\"},\"player\":{\"default\":\"d\",\"mobile\":\"m\"}}}";

	@Test
	public void brokenPlaylistItemEndsParsingAndKeepsEarlierRows() throws IOException {
		try (MockWebServer server = new MockWebServer()) {
			server.enqueue(new MockResponse().setBody("{\"items\":[" + String.format(GOOD, 1)
					+ ",{\"id\":\"i2\",\"snippet\":{\"title\":\"no position\"}}," + String.format(GOOD, 3) + "]}"));
			server.enqueue(new MockResponse().setBody("{\"data\":{\"items\":[" + String.format(OLD, 1)
					+ ",{\"id\":\"i2\",\"position\":\"2\"}," + String.format(OLD, 3) + "]}}"));
			YoutubeData current = new YoutubeData();
			current.url = server.url("/playlistItems").toString();
			current.parse();
			assertEquals(1, current.item.size());
			// Index 8 of a current-format row holds the video id.
			assertEquals("v1", current.item.get(0)[8]);
			YoutubeData old = new YoutubeData();
			old.url = server.url("/feeds").toString();
			old.Old_parse();
			assertEquals(1, old.item.size());
			assertEquals("t1", old.item.get(0)[3]);
		}
	}

	@Test
	public void jsonParserGivesNullForABodyThatIsNotJson() throws IOException {
		try (MockWebServer server = new MockWebServer()) {
			server.enqueue(new MockResponse().setBody("<html>Service unavailable</html>"));
			assertNull(new JSONParser().getJSONFromUrl(server.url("/").toString()));
		}
	}
}
