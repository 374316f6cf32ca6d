/*
 * Drives each user-facing job of the app under Robolectric, starting from the launcher screen fed
 * by the local sample-data server that AppRun starts. Most tests open a screen, tap a row or view,
 * check the intent that the tap started, and then build the target activity from that intent to
 * check what it shows or loads. State is shared through statics, namely Common's URLs and PLAYER,
 * the stored HD preference, UserAuthen's feed and HomeListActivity.ListSocial. The @Before method
 * therefore points the URLs back at the travel feed, sets PLAYER to 0 and turns HD on, and a test
 * that switches channel does so before the next openHome or refresh.
 */
package com.di.travelchannel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.VideoView;

import com.oblevio.data.Common;
import com.oblevio.data.UserAuthen;
import com.oblevio.model.YoutubeData;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** One test a job of the app, each run from the launcher against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/** Home rows of the sample feed, by the type that each one has. */
	static final int IMAGE = 1, PDF = 2, TEXT = 3, VDO = 4, LIST = 5, GALLERY = 6;

	/**
	 * Runs before every test: startStandIn launches the server only once per JVM, but it always
	 * resets LINK_URL to the travel channel and PLAYLIST_URL to the server, undoing a channel
	 * switch or dead address left by an earlier test.
	 */
	@Before
	public void pointAtStandIn() throws IOException {
		AppRun.startStandIn();
		Common.PLAYER = 0;
		hdPreference(true);
	}

	/**
	 * Writes the HD setting straight into the app's shared preferences; commit stores it at once,
	 * so the next screen that opens reads the new value.
	 */
	static void hdPreference(boolean on) {
		RuntimeEnvironment.getApplication().getSharedPreferences(Common.PREF_STRING, Context.MODE_PRIVATE).edit()
				.putBoolean(Common.GETAPP_HD, on).commit();
	}

	/** Taps a home row and returns the intent that it started. */
	static Intent tapRow(HomeListActivity home, int position) {
		ListView list = (ListView) home.findViewById(R.id.feedList);
		list.performItemClick(null, position, position);
		// getNextStartedActivity takes the intent off Robolectric's queue, so each call returns
		// the next start not yet seen, or null when there is none.
		return shadowOf(home).getNextStartedActivity();
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// The target class is checked before the activity is built, so a tap that started a
		// different screen fails here rather than with a confusing error later.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup runs create, start, post-create, resume and visible, so the screen's onCreate
		// work, such as the WebView's loadUrl, has already happened on return.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String loadedUrl(WebViewActivity screen) {
		// WebViewActivity sets a bare WebView as its content view, which makes it the first child
		// of the content frame; its shadow reports the last URL passed to loadUrl.
		ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
		return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
	}

	static Intent tap(Activity screen, View view) {
		// performClick returns false when the view has no click listener, so the assertion catches
		// a view that the screen left unwired.
		assertTrue(view.performClick());
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Pulls the home list down, as a swipe does. */
	static void refresh(HomeListActivity home) throws Exception {
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) home.findViewById(R.id.pull_refresh);
		// The refresh listener is read from the private field by reflection, and calling onRefresh
		// runs the same code that a pull would, without simulating the gesture.
		java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
	}

	/** Long-presses a list screen's header and picks the one entry of its menu. */
	static void pickHeaderMenu(Activity screen) {
		// The long press must be handled, which the assertion checks, and must open an AlertDialog
		// whose first item is then picked.
		assertTrue(screen.findViewById(R.id.headerlayout2).performLongClick());
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		// Idling the main looper runs whatever the item click posted before the description's
		// visibility is read.
		AppRun.idle();
		assertEquals(View.GONE, screen.findViewById(R.id.desctext).getVisibility());
	}

	@Test
	public void homeFeed() {
		// HD is turned off before the screen opens, so the last assertion shows that the home
		// screen copies the stored preference into UserAuthen.hdstatus.
		hdPreference(false);
		HomeListActivity home = AppRun.openHome();
		ListView list = (ListView) home.findViewById(R.id.feedList);
		// The sample feed has seven rows, and the type constants above index them, so row PDF is
		// index 2.
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("Brochure", AppRun.rowTitle(list, PDF));
		assertEquals(0xFF1E6FA8, ((ColorDrawable) home.findViewById(R.id.headerlayout1).getBackground()).getColor());
		assertEquals("Travel Channel", ((TextView) home.findViewById(R.id.appText)).getText().toString());
		// The about text is read from the feed object that the activity stored in UserAuthen, not
		// from a view.
		assertEquals("Trips, guides and films from the road.", UserAuthen.jsonData.getAbout().getAbout_desc());
		assertFalse(UserAuthen.hdstatus);
	}

	@Test
	public void feedFailure() throws IOException {
		// deadAddress returns a port that was free a moment ago and is now closed, so the
		// connection is refused and the feed fetch fails.
		Common.LINK_URL = AppRun.deadAddress() + "/services/?channel=travel";
		HomeListActivity home = AppRun.openHome();
		AlertDialog dialog = AppRun.failureDialog();
		assertEquals("Connection failed!", shadowOf(dialog).getTitle().toString());
		// The dialog's positive button ends the home screen; waitFor keeps idling the looper until
		// isFinishing turns true.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.waitFor(home::isFinishing);

		// An error page, and an empty reply, are no feed either.
		AppRun.channel("nowhere");
		AppRun.openHome();
		assertEquals("Connection failed!", shadowOf(AppRun.failureDialog()).getTitle().toString());
		try (MockWebServer server = new MockWebServer()) {
			// A MockResponse with nothing set answers 200 with an empty body.
			server.enqueue(new MockResponse());
			Common.LINK_URL = server.url("/services/").toString();
			AppRun.openHome();
			assertEquals("Connection failed!", shadowOf(AppRun.failureDialog()).getTitle().toString());
		}
	}

	@Test
	public void pullToRefresh() throws Exception {
		HomeListActivity home = AppRun.openHome();
		// The channel changes only after the screen is open, so the row count dropping to the
		// islands feed's single row shows that the refresh reloaded the feed.
		AppRun.channel("islands");
		refresh(home);
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) home.findViewById(R.id.pull_refresh);
		ListView list = (ListView) home.findViewById(R.id.feedList);
		AppRun.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("Ferry times", AppRun.rowTitle(list, 0));
		// The refresh spinner must be stopped once the new rows are shown.
		assertFalse(swipe.isRefreshing());
		// As the banners test shows, 1.2 seconds lets the banner rotation advance once; idling
		// after it runs that step against a feed with no banners, and the test fails if the step
		// throws.
		Thread.sleep(1200);
		AppRun.idle();
	}

	@Test
	public void banners() throws Exception {
		HomeListActivity home = AppRun.openHome();
		View banner = home.findViewById(R.id.banner);
		assertEquals("http://travel.example/offers", tap(home, banner).getStringExtra("WEBURL"));
		// After one rotation step the same banner view links to the second banner, so the tapped
		// URL tells which banner is current.
		Thread.sleep(1200);
		AppRun.idle();
		Intent web = tap(home, banner);
		assertEquals("http://travel.example/islands", web.getStringExtra("WEBURL"));
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());

		// A refresh to fewer banners starts again at the first of them.
		AppRun.channel("harbour");
		refresh(home);
		// The refresh loads on a background thread, so the test polls until the one-banner harbour
		// feed is in.
		AppRun.waitFor(() -> UserAuthen.jsonData.getBanner().size() == 1);
		// The rotation stood at index 1 before the refresh; with one banner only index 0 exists,
		// and the tap must open it.
		assertEquals("http://harbour.example/tours", tap(home, banner).getStringExtra("WEBURL"));

		AppRun.channel("islands");
		home = AppRun.openHome();
		// A feed with no banners hides the banner view, and refreshing to the travel feed's two
		// banners must show it again.
		assertEquals(View.GONE, home.findViewById(R.id.banner).getVisibility());
		AppRun.channel("travel");
		refresh(home);
		AppRun.waitFor(() -> UserAuthen.jsonData.getBanner().size() == 2);
		assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());
	}

	@Test
	public void webOrImageItem() {
		Intent intent = tapRow(AppRun.openHome(), IMAGE);
		assertEquals("web", intent.getStringExtra("type"));
		// The space in "route map.jpg" arrives encoded as %20, and the "web" type loads the
		// address unchanged.
		assertEquals("http://media.example/travel/route%20map.jpg", loadedUrl(open(WebViewActivity.class, intent)));
	}

	@Test
	public void pdfItem() {
		Intent intent = tapRow(AppRun.openHome(), PDF);
		assertEquals("pdf", intent.getStringExtra("type"));
		// For a "pdf" row the whole document address goes through Uri.encode, turning ':' into %3A
		// and '/' into %2F, before it is appended to PDF_VIEWER.
		assertEquals(WebViewActivity.PDF_VIEWER + "http%3A%2F%2Ftravel.example%2Fbrochure.pdf",
				loadedUrl(open(WebViewActivity.class, intent)));
	}

	@Test
	public void textItem() {
		HomeListActivity home = AppRun.openHome();
		// The dialog fragment is looked up by its tag on each call of the supplier, so the waits
		// below can see it appear and go.
		Supplier<DialogFragment> shown = () -> (DialogFragment) home.getFragmentManager().findFragmentByTag("2131099699");
		tapRow(home, TEXT);
		// The fragment is shown through a fragment transaction, so the test waits for it rather
		// than reading it at once.
		AppRun.waitFor(() -> shown.get() != null);
		AlertDialog dialog = (AlertDialog) shown.get().getDialog();
		// The dialog lists labels only, and item 1 is the second entry of the feed's social
		// string.
		assertEquals("Twitter", dialog.getListView().getAdapter().getItem(1));
		shadowOf(dialog).clickOnItem(1);
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals("http://twitter.example/travel", loadedUrl(open(WebViewActivity.class, web)));

		// An entry without its address opens nothing.
		AppRun.waitFor(() -> shown.get() == null);
		// Overwriting the static string feeds ListDialogFragment directly; the first entry has no
		// "--", so its split yields one part and the click returns before starting anything.
		HomeListActivity.ListSocial = "Facebook;;Twitter--http://twitter.example/travel";
		tapRow(home, TEXT);
		AppRun.waitFor(() -> shown.get() != null);
		shadowOf((AlertDialog) shown.get().getDialog()).clickOnItem(0);
		// null means no activity started after the earlier intent was taken off the queue.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void videoItem() {
		HomeListActivity home = AppRun.openHome();
		// With PLAYER 0 and HD on from @Before, the video row opens VideoActivity on the HD
		// stream.
		VideoActivity video = open(VideoActivity.class, tapRow(home, VDO));
		VideoView view = (VideoView) video.findViewById(R.id.videoView);
		assertEquals("http://media.example/travel/island-hd.mp4", shadowOf(view).getVideoURIString());

		// PLAYER 1 sends the same row to AudioActivity instead, carrying the same stream in the
		// "videoURL" extra.
		Common.PLAYER = 1;
		Intent audio = tapRow(home, VDO);
		assertEquals(AudioActivity.class.getName(), audio.getComponent().getClassName());
		assertEquals("http://media.example/travel/island-hd.mp4", audio.getStringExtra("videoURL"));

		// A video with one stream plays it, HD or not.
		AppRun.channel("harbour");
		// HD is still on here, and the harbour feed's first row has a single stream.
		assertEquals("http://media.example/harbour/dusk.mp4", tapRow(AppRun.openHome(), 0).getStringExtra("videoURL"));
	}

	@Test
	public void audio() {
		String url = "http://media.example/travel/radio.mp3";
		// ShadowMediaPlayer gets media info for this source: 60 000 ms long with no preparation
		// delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
		// The flag is static and may have been left set by another test, so it is cleared to start
		// from the not-playing state.
		AudioActivity.boolMusicPlaying = false;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioActivity.class).putExtra("videoURL", url);
		AudioActivity audio = Robolectric.buildActivity(AudioActivity.class, intent).setup().get();
		// Robolectric does not run a started service by itself, so the service is built and
		// started by hand from the intent taken off the queue.
		Intent started = shadowOf(audio).getNextStartedService();
		assertEquals(url, started.getStringExtra("sentAudioLink"));
		Robolectric.buildService(AudioService.class, started).create().startCommand(0, 1);
		// Idling runs the asynchronous prepare and then onPrepared, which starts playback.
		AppRun.idle();
		assertEquals(DataSource.toDataSource(url), shadowOf(AudioService.mediaPlayer).getDataSource());
		assertTrue(AudioService.mediaPlayer.isPlaying());

		Button button = (Button) audio.findViewById(R.id.button_play_stop);
		// The pause image marks playing; the first click stops the service and shows play, and the
		// second click starts it again with the same link.
		assertEquals(R.drawable.pause, shadowOf(button.getBackground()).getCreatedFromResId());
		button.performClick();
		assertEquals(AudioService.class.getName(), shadowOf(audio).getNextStoppedService().getComponent().getClassName());
		assertEquals(R.drawable.play, shadowOf(button.getBackground()).getCreatedFromResId());
		button.performClick();
		assertEquals(url, shadowOf(audio).getNextStartedService().getStringExtra("sentAudioLink"));

		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(audio, AudioService.class);
		ActivityManager manager = (ActivityManager) audio.getSystemService(Context.ACTIVITY_SERVICE);
		// Reporting AudioService as running makes the reopened screen show pause and start no
		// second service.
		shadowOf(manager).setServices(Collections.singletonList(running));
		AudioActivity reopened = Robolectric.buildActivity(AudioActivity.class, intent).setup().get();
		assertNull(shadowOf(reopened).getNextStartedService());
		assertEquals(R.drawable.pause, shadowOf(reopened.findViewById(R.id.button_play_stop).getBackground()).getCreatedFromResId());
	}

	@Test
	public void secondList() {
		// The LIST row starts SecondListActivity, whose rows come from "listtext" entries split on
		// ";;", each holding title, image and playlist id joined by "--", as the hand-made intent
		// below shows.
		SecondListActivity second = open(SecondListActivity.class, tapRow(AppRun.openHome(), LIST));
		ListView list = second.getListView();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Beach trips", AppRun.rowTitle(list, 0));
		View row = list.getAdapter().getView(1, null, list);
		// Both the row body and its "more" area open the playlist screen with the row's playlist
		// id.
		Intent playlist = tap(second, row.findViewById(R.id.layoutrow));
		assertEquals("PLmountains", playlist.getStringExtra("youtube"));
		assertEquals(YoutubeListActivity.class.getName(), playlist.getComponent().getClassName());
		assertEquals("PLmountains", tap(second, row.findViewById(R.id.morelayout)).getStringExtra("youtube"));
		pickHeaderMenu(second);

		// An entry without its playlist gets no row.
		Intent shortEntry = new Intent(second, SecondListActivity.class).putExtra("listtext",
				"Beach trips--http://media.example/travel/beaches.jpg--PLbeaches;;Harbour");
		// "Harbour" has no "--" parts, so only the complete first entry becomes a row.
		assertEquals(1, Robolectric.buildActivity(SecondListActivity.class, shortEntry).setup().get().getListAdapter().getCount());
	}

	@Test
	public void playlist() throws IOException {
		// The home feed is loaded first, as in the app's own flow, before the playlist screen is
		// built directly from an intent.
		AppRun.openHome();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeListActivity.class).putExtra("youtube", "PLbeaches");
		YoutubeListActivity playlist = Robolectric.buildActivity(YoutubeListActivity.class, intent).setup().get();
		ListView list = playlist.getListView();
		// The adapter is set only after the background fetch finishes, so null means the list is
		// still loading.
		AppRun.waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Snorkelling the reef", AppRun.rowTitle(list, 1));
		View row = list.getAdapter().getView(1, null, list);
		Intent watch = tap(playlist, row.findViewById(R.id.layoutrow));
		// A video row's tap opens WebViewActivity on a watch address built from that row's video
		// id.
		assertEquals("https://www.youtube.com/watch?v=beach00002", loadedUrl(open(WebViewActivity.class, watch)));
		pickHeaderMenu(playlist);

		// Closing the screen while it loads closes its progress dialog.
		try (MockWebServer server = new MockWebServer()) {
			// The 300 ms header delay keeps the request in flight while the screen is torn down.
			server.enqueue(new MockResponse().setBody("{\"items\":[]}").setHeadersDelay(300, TimeUnit.MILLISECONDS));
			Common.PLAYLIST_URL = server.url("/playlistItems").toString();
			ActivityController<YoutubeListActivity> loading = Robolectric.buildActivity(YoutubeListActivity.class, intent).setup();
			// The latest dialog at this point is the progress dialog that the screen showed while
			// loading.
			Dialog progress = ShadowDialog.getLatestDialog();
			loading.pause().stop().destroy();
			assertFalse(progress.isShowing());
			// Waiting for the adapter lets the delayed reply reach the destroyed screen before the
			// server closes, within this test.
			AppRun.waitFor(() -> loading.get().getListAdapter() != null);
		}

		Common.PLAYLIST_URL = AppRun.deadAddress() + "/youtube/v3/playlistItems";
		Robolectric.buildActivity(YoutubeListActivity.class, intent).setup();
		// The toast comes from the background load, so the test polls until it appears.
		AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Connection failed!"));
	}

	@Test
	public void gallery() {
		GalleryActivity gallery = open(GalleryActivity.class, tapRow(AppRun.openHome(), GALLERY));
		ViewPager pager = (ViewPager) gallery.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		// The pager builds its page views as the looper runs, so the test waits until both pages
		// are attached before tapping.
		AppRun.waitFor(() -> pager.getChildCount() == 2);
		Intent detail = tap(gallery, pager.getChildAt(0).findViewById(R.id.imagePager));
		GalleryDetailActivity shown = open(GalleryDetailActivity.class, detail);
		assertEquals("Sunrise over the bay", ((TextView) shown.findViewById(R.id.descriptTV)).getText().toString());

		// The second page has no description, so its tap starts nothing and a toast is shown
		// instead.
		assertNull(tap(gallery, pager.getChildAt(1).findViewById(R.id.imagePager)));
		assertEquals("No description", ShadowToast.getTextOfLatestToast());

		// An entry without its image gets no page.
		Intent broken = new Intent(gallery, GalleryActivity.class).putExtra("strGallery", "1--http://media.example/travel/sunrise.jpg;;2");
		ViewPager one = (ViewPager) Robolectric.buildActivity(GalleryActivity.class, broken).setup().get().findViewById(R.id.viewpager);
		assertEquals(1, one.getAdapter().getCount());
	}

	@Test
	public void settings() {
		HomeListActivity home = AppRun.openHome();
		SettingActivity settings = open(SettingActivity.class, tap(home, home.findViewById(R.id.setting)));
		ToggleButton hd = (ToggleButton) settings.findViewById(R.id.hdbutton);
		// The toggle starts checked because @Before stored HD on.
		assertTrue(hd.isChecked());
		hd.performClick();
		assertFalse(UserAuthen.hdstatus);
		// The default of true in getBoolean makes this check fail unless false was actually
		// written.
		assertFalse(settings.getSharedPreferences(Common.PREF_STRING, Context.MODE_PRIVATE).getBoolean(Common.GETAPP_HD, true));
		assertEquals("1.2", ((TextView) settings.findViewById(R.id.app_version)).getText().toString());

		Intent share = tap(settings, settings.findViewById(R.id.shareLayout));
		// Share goes through a chooser, so the app link sits in the wrapped intent's EXTRA_TEXT.
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals(Common.APPLINK, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		// Rate opens the app link as its data.
		assertEquals(Common.APPLINK, tap(settings, settings.findViewById(R.id.rateLayout)).getDataString());
		Intent mail = tap(settings, settings.findViewById(R.id.feedbackLayout));
		assertArrayEquals(new String[] {Common.SUPPORTEMAIL}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		Intent about = tap(settings, settings.findViewById(R.id.appnameLayout));
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		Intent getApp = tap(settings, settings.findViewById(R.id.getAppLayout));
		assertEquals(Common.GETAPPFBPAGE, loadedUrl(open(WebViewActivity.class, getApp)));
	}

	@Test
	public void about() {
		// The about text matches the feed's about description, as homeFeed shows, so the feed is
		// loaded before the screens are built.
		AppRun.openHome();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		AboutActivity about = open(AboutActivity.class, tap(settings, settings.findViewById(R.id.appnameLayout)));
		assertEquals("Trips, guides and films from the road.", ((TextView) about.findViewById(R.id.desctext)).getText().toString());
		Intent call = tap(about, about.findViewById(R.id.layouttel));
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+6620000000", call.getDataString());
		Intent mail = tap(about, about.findViewById(R.id.layoutemail));
		assertArrayEquals(new String[] {"hello@travel.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The address entry opens a static map URL built from the feed's coordinates, with each
		// '|' separator encoded as %7C.
		assertEquals("http://maps.googleapis.com/maps/api/staticmap?zoom=13&size=600x300&maptype=roadmap"
				+ "&markers=color:red%7Ccolor:red%7Clabel:C%7C13.7563,100.5018&sensor=false",
				tap(about, about.findViewById(R.id.layoutaddress)).getDataString());
		assertEquals("http://travel.example", tap(about, about.findViewById(R.id.layoutwebsite)).getDataString());
		assertEquals("1 River Road, Bangkok", ((TextView) about.findViewById(R.id.addresstext)).getText().toString());
	}

	@Test
	public void quit() throws InterruptedException {
		// Threads alive before the screen opens are recorded so that the ones it starts can be
		// told apart.
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		HomeListActivity home = AppRun.openHome();
		Set<Thread> rotation = new HashSet<>(Thread.getAllStackTraces().keySet());
		// What remains are new threads whose names start with "Timer", the default name of a
		// java.util.Timer thread; exactly one is expected, the banner rotation.
		rotation.removeIf(t -> before.contains(t) || !t.getName().startsWith("Timer"));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit App", shadowOf(ask).getMessage().toString());
		// The negative button keeps the app open.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppRun.idle();
		assertFalse(home.isFinishing());
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// On a second back press the positive button finishes the screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.waitFor(home::isFinishing);

		// The closed screen's banner rotation ends with it.
		AppRun.launched.pause().stop().destroy();
		assertEquals(1, rotation.size());
		for (Thread timer : rotation) {
			// join waits up to two seconds for the timer thread to end after destroy, and a thread
			// still alive fails the test.
			timer.join(2000);
			assertFalse(timer.isAlive());
		}
	}

	@Test
	public void oldPlaylistFormat() throws IOException {
		try (MockWebServer server = new MockWebServer()) {
			// The body uses the older layout: items under "data", with nested video, thumbnail and
			// player objects.
			server.enqueue(new MockResponse().setBody("{\"data\":{\"items\":[{\"id\":\"a1\",\"position\":\"1\",\"video\":{"
					+ "\"title\":\"Harbour walk\",\"category\":\"Travel\",\"thumbnail\":{\"sqDefault\":\"s.jpg\",\"hqDefault\":\"h.jpg\"},"
					+ "\"player\":{\"default\":\"http://v.example/a1\",\"mobile\":\"http://m.example/a1\"}}}]}}"));
			YoutubeData data = new YoutubeData();
			data.url = server.url("/feeds/playlist").toString();
			// Old_parse fetches data.url itself and adds one String array per item.
			data.Old_parse();
			assertEquals(1, data.item.size());
			// Field order of an old-format row: id, position, category, title, small and large
			// thumbnails, then default and mobile player links.
			assertArrayEquals(new String[] {"a1", "1", "Travel", "Harbour walk", "s.jpg", "h.jpg", "http://v.example/a1",
					"http://m.example/a1"}, data.item.get(0));
		}
	}
}
