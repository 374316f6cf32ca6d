package com.di.travelchannel;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.oblevio.data.Common;
import com.oblevio.data.UserAuthen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A run of the app as its users start it here: the stand-in of stubs/ with the sample data on a
 * free loopback port, both Common settings pointed at it, and the launcher screen under
 * Robolectric.
 */
final class AppRun {
	static String base;
	private static Process standIn;
	/** The launcher screen that openHome opened last. */
	static ActivityController<HomeListActivity> launched;

	static void startStandIn() throws IOException {
		if (standIn == null) {
			standIn = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
					"stubs/StandIn.java", "0", "stubs/data").redirectErrorStream(true).start();
			Runtime.getRuntime().addShutdownHook(new Thread(standIn::destroy));
			String line = new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
			base = "http://127.0.0.1:" + line.substring(line.lastIndexOf(' ') + 1);
		}
		channel("travel");
		Common.PLAYLIST_URL = base + "/youtube/v3/playlistItems";
	}

	static void stopStandIn() {
		standIn.destroy();
		standIn = null;
	}

	static void channel(String id) {
		Common.LINK_URL = base + "/services/?channel=" + id + "&deviceuid=run&platform=Tablet-HD&launch=Yes&load_view=Yes&version=1.2";
	}

	/** An address on this machine where nothing answers. */
	static String deadAddress() throws IOException {
		try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
			return "http://127.0.0.1:" + socket.getLocalPort();
		}
	}

	/** Opens the launcher activity and waits until its feed is in or its failure dialog shows. */
	static HomeListActivity openHome() {
		UserAuthen.jsonData = null;
		ShadowAlertDialog.reset();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.di.travelchannel");
		launched = Robolectric.buildActivity(HomeListActivity.class, launch).setup();
		waitFor(() -> UserAuthen.jsonData != null || failureDialog() != null);
		return launched.get();
	}

	/** The title that a row of a list with the app's row layouts shows. */
	static String rowTitle(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.toptext)).getText().toString();
	}

	static AlertDialog failureDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog instanceof ProgressDialog ? null : dialog;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds, for the app's background threads to answer. */
	static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
	}
}
