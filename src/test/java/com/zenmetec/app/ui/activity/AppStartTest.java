/*
 * Follows a cold start: the launcher intent resolves to AdvertisementActivity, which shows its
 * layout but starts nothing until 3 s of main-looper time pass, then starts LoginActivity and
 * finishes itself. Building the login page from that intent checks that it opens.
 */
package com.zenmetec.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zenmetec.app.DemoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherShowsSplashThenLogin() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof DemoApplication);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(AdvertisementActivity.class.getName(), launch.getComponent().getClassName());

		ActivityController<AdvertisementActivity> splash = Robolectric.buildActivity(AdvertisementActivity.class, launch).setup();
		assertNotNull(shadowOf(splash.get()).getContentView());
		// Nothing is started straight away, so the move to login waits on a delayed task.
		assertEquals(null, shadowOf(app).getNextStartedActivity());

		// idleFor runs every task posted within 3000 ms of simulated looper time, with no real
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		Intent next = shadowOf(app).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
		Robolectric.buildActivity(LoginActivity.class, next).setup();
	}
}
