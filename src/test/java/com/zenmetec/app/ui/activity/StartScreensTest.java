/*
 * Checks where the start pages lead. AdvertisementActivity routes a remembered user with a gesture
 * to GestureLockActivity; BannerActivity counts down on the advert given in its intent, can be
 * skipped to the login page, and starts nothing more once the advert has been tapped. A tap on a
 * push notification opens TmriActivity, which then shows the buffered advert. keepAdvertPicture
 * writes the picture file those pages show and records its name in preferences.
 */
package com.zenmetec.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.common.utils.ConfigKey;
import com.zenmetec.app.common.utils.PrefsHelper;
import com.zenmetec.app.common.utils.StorageUtils;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.zenmetec.app.services.entity.AdvertGroup;
import com.zenmetec.app.services.entity.AdvertResult;
import com.zenmetec.app.support.databuffer.BufService;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.FileNameUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Splash and advert page: where the app goes after its start page, and the advert's countdown
 * and skip.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

	@Test
	public void loggedInUserWithGestureIsSentToTheGestureLock() {
		Application app = RuntimeEnvironment.getApplication();
		AppPreferences.init(app);
		AppPreferences.getInstance().setUsername("440101199001011234");
		AppPreferences.getInstance().setGesturePassword("0125");

		// Even with is_first_setting set on the launch intent, the kept username and gesture send
		// the user to the lock.
		Intent launch = new Intent(app, AdvertisementActivity.class).putExtra("is_first_setting", true);
		AdvertisementActivity splash = Robolectric.buildActivity(AdvertisementActivity.class, launch).setup().get();
		// 3000 ms of looper time, the same wait after which a fresh start moves on to login.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

		assertEquals(GestureLockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void advertCountsDownAndCanBeSkipped() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppPreferences.init(app);
		AppPreferences.getInstance().setUsername("");
		keepAdvertPicture(app, "advert.png");
		AdvertGroup group = new AdvertGroup();
		// The display time is given as text.
		group.zssj = "3";

		BannerActivity banner = Robolectric.buildActivity(BannerActivity.class,
				new Intent(app, BannerActivity.class).putExtra(BaseActivity.ENTITY_KEY, group)).setup().get();
		// 1100 ms of looper time runs the countdown's first ticks before the timer text is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		TextView timer = (TextView) banner.findViewById(R.id.timer_textView);
		assertEquals("跳过 1", timer.getText().toString());

		// Skipping goes to login here, with the username emptied at the start of the test.
		timer.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(banner.isFinishing());
	}

	@Test
	public void tappingTheAdvertOpensItsPageAndTheCountdownLeavesItThere() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppPreferences.init(app);
		AppPreferences.getInstance().setUsername("");
		keepAdvertPicture(app, "advert.png");
		AdvertGroup group = new AdvertGroup();
		group.zssj = "3";
		group.tzlb = "1";
		group.tzlj = "http://127.0.0.1:18080/m/static/page/12123.html";
		BannerActivity banner = Robolectric.buildActivity(BannerActivity.class,
				new Intent(app, BannerActivity.class).putExtra(BaseActivity.ENTITY_KEY, group)).setup().get();
		View image = banner.findViewById(R.id.banner_ad_info);
		long now = SystemClock.uptimeMillis();
		// A press and release at (1, 1) make a tap on the advert image.
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(BannerWebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// The web page intent was already taken off the queue, so null here means that 4000 ms
		// more of countdown started nothing further.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void aTappedNotificationOpensTheSplashAndThenTheKeptAdvert() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppPreferences.init(app);
		// Marks the app as launched before.
		AppPreferences.getInstance().setFirstLauncher(false);
		AdvertResult kept = new AdvertResult();
		AdvertGroup group = new AdvertGroup();
		group.tpdz = "http://127.0.0.1:18080/img/advert.png";
		// The file name is derived from the advert's picture address, so it matches the picture
		// the buffered advert points to.
		keepAdvertPicture(app, FileNameUtils.toFileName(group.tpdz)); // the picture of the kept advert, downloaded before
		// kssj and jssj enclose the present, so the advert counts as current.
		group.kssj = "2000-01-01 00:00:00";
		group.jssj = "2099-12-31 23:59:59";
		kept.ggz = new ArrayList<AdvertGroup>(Collections.singletonList(group));
		BufService.get().bufdata(AdvertResult.class, kept);

		// The package is set so the broadcast reaches only this app's receivers; the action is the
		// push library's click action.
		app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICK).setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		Intent splash = shadowOf(app).getNextStartedActivity();
		// The click first opens TmriActivity as a splash.
		assertEquals(TmriActivity.class.getName(), splash.getComponent().getClassName());
		Robolectric.buildActivity(TmriActivity.class, splash).setup();
		Intent next = null;
		// Up to 50 rounds of 20 ms real sleep and 100 ms of looper time, since the advert is read
		// off the main thread.
		for (int i = 0; i < 50 && next == null; i++) { // the splash GIF plays, then the advert is read in the background
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			next = shadowOf(app).getNextStartedActivity();
		}
		assertEquals(BannerActivity.class.getName(), next.getComponent().getClassName());
	}

	private static void keepAdvertPicture(Application app, String name) throws Exception {
		StorageUtils.init(app);
		File dir = new File(StorageUtils.getInstance().getImageCacheDir());
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name));
		// A blank 40 × 40 picture; PNG is lossless, so the quality of 100 has no effect.
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		PrefsHelper.getInstance().put(ConfigKey.AdvertImgUrl.getConfigKey(), name);
	}
}
