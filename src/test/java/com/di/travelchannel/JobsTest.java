package com.di.travelchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import com.oblevio.data.Common;
import com.oblevio.data.UserAuthen;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One test a job of the app, each run from the launcher against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	@Before
	public void pointAtStandIn() throws IOException {
		AppRun.startStandIn();
	}

	private static String rowTitle(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.toptext)).getText().toString();
	}

	@Test
	public void job01HomeFeed() {
		RuntimeEnvironment.getApplication().getSharedPreferences(Common.PREF_STRING, 0).edit()
				.putBoolean(Common.GETAPP_HD, false).commit();
		HomeListActivity home = AppRun.openHome();
		ListView list = (ListView) home.findViewById(R.id.feedList);
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("Brochure", rowTitle(list, 2));
		assertEquals(0xFF1E6FA8, ((ColorDrawable) home.findViewById(R.id.headerlayout1).getBackground()).getColor());
		assertEquals("Travel Channel", ((TextView) home.findViewById(R.id.appText)).getText().toString());
		assertEquals("Trips, guides and films from the road.", UserAuthen.jsonData.getAbout().getAbout_desc());
		assertFalse(UserAuthen.hdstatus);
	}
}
