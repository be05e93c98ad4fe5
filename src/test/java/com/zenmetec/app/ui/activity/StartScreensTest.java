package com.zenmetec.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.zenmetec.app.common.utils.ConfigKey;
import com.zenmetec.app.common.utils.PrefsHelper;
import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.services.entity.AdvertGroup;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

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

		Intent launch = new Intent(app, AdvertisementActivity.class).putExtra("is_first_setting", true);
		AdvertisementActivity splash = Robolectric.buildActivity(AdvertisementActivity.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

		assertEquals(GestureLockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void advertCountsDownAndCanBeSkipped() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppPreferences.init(app);
		AppPreferences.getInstance().setUsername("");
		StorageUtils.init(app);
		File dir = new File(StorageUtils.getInstance().getImageCacheDir());
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, "advert.png"));
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		PrefsHelper.getInstance().put(ConfigKey.AdvertImgUrl.getConfigKey(), "advert.png");
		AdvertGroup group = new AdvertGroup();
		group.zssj = "3";

		BannerActivity banner = Robolectric.buildActivity(BannerActivity.class,
				new Intent(app, BannerActivity.class).putExtra(BaseActivity.ENTITY_KEY, group)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		TextView timer = (TextView) banner.findViewById(R.id.timer_textView);
		assertEquals("跳过 1", timer.getText().toString());

		timer.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(banner.isFinishing());
	}
}
