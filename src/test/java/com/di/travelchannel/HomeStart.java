/*
 * Runs the app once to show what its home screen holds, asserting nothing. It starts the local
 * sample-data server, opens the launcher screen and prints either the failure dialog's title or
 * the header text and colour, each row with its type, and each banner image.
 */
package com.di.travelchannel;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import com.oblevio.data.Common;
import com.oblevio.data.UserAuthen;
import com.oblevio.model.JsonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on this host (see the README): the stand-in with the sample data, then the
 * launcher screen under Robolectric pointed at it; prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStart {

	@Test
	public void start() throws Exception {
		AppRun.startStandIn();
		System.out.println("feed: " + Common.LINK_URL);
		HomeListActivity home = AppRun.openHome();
		// A null feed after openHome means its wait ended on the failure dialog instead.
		if (UserAuthen.jsonData == null) {
			System.out.println("dialog: " + shadowOf(AppRun.failureDialog()).getTitle());
		} else {
			TextView appText = (TextView) home.findViewById(R.id.appText);
			int colour = ((ColorDrawable) home.findViewById(R.id.headerlayout1).getBackground()).getColor();
			// The mask drops the alpha byte, so 0xFF1E6FA8 prints as #1E6FA8.
			System.out.printf("header: %s, colour #%06X%n", appText.getText(), colour & 0xFFFFFF);
			ListView list = (ListView) home.findViewById(R.id.feedList);
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				JsonData.ContentBean item = (JsonData.ContentBean) list.getAdapter().getItem(i);
				System.out.println("row " + i + ": " + AppRun.rowTitle(list, i) + " (" + item.getTypes() + ")");
			}
			for (JsonData.BannerBean banner : UserAuthen.jsonData.getBanner()) {
				System.out.println("banner image: " + banner.getBnn_bg());
			}
		}
		// stopStandIn clears the process field, so a later startStandIn starts a fresh server.
		AppRun.stopStandIn();
	}
}
