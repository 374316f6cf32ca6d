package com.di.travelchannel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	@Test
	public void launcherOpensHome() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.di.travelchannel");
		HomeListActivity home = Robolectric.buildActivity(HomeListActivity.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HomeListActivity.class.getName(), launch.getComponent().getClassName());
	}
}
