package com.di.travelchannel;

import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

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
		System.out.println("feed: " + com.oblevio.data.Common.LINK_URL);
		HomeListActivity home = AppRun.openHome();
		if (UserAuthen.jsonData == null) {
			System.out.println("dialog: " + shadowTitle());
		} else {
			TextView appText = (TextView) home.findViewById(R.id.appText);
			int colour = ((ColorDrawable) home.findViewById(R.id.headerlayout1).getBackground()).getColor();
			System.out.printf("header: %s, colour #%06X%n", appText.getText(), colour & 0xFFFFFF);
			ListView list = (ListView) home.findViewById(R.id.feedList);
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				TextView title = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.toptext);
				JsonData.ContentBean item = (JsonData.ContentBean) list.getAdapter().getItem(i);
				System.out.println("row " + i + ": " + title.getText() + " (" + item.getTypes() + ")");
			}
			for (JsonData.BannerBean banner : UserAuthen.jsonData.getBanner()) {
				System.out.println("banner image: " + banner.getBnn_bg());
			}
		}
		AppRun.stopStandIn();
	}

	private static CharSequence shadowTitle() {
		return org.robolectric.Shadows.shadowOf(AppRun.failureDialog()).getTitle();
	}
}
