package com.zenmetec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmetec.app.common.auth.AuthenticateManager;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.jsonclient.DateUtils2;
import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.communication.http.HttpClientManager;
import com.zenmetec.app.communication.http.PersistentCookieStore;
import com.zenmetec.app.manager.service.CrashReportManager;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.databuffer.BufService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;

import stubs.server.StubServer;

/**
 * The Application of the manifest starting whole, and the crash log it installs.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoApplicationTest {

	@Test
	public void onCreateSetsUpEveryPart() {
		// The cast holds only while the manifest names DemoApplication as its application class.
		DemoApplication app = (DemoApplication) RuntimeEnvironment.getApplication();

		assertEquals("http://127.0.0.1:18080", AppConfig.asUrl);
		// assertSame requires the handler singleton itself to be the JVM-wide default handler, not
		// a second instance.
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		assertTrue(HttpClientManager.getInstance().getCookieStore() instanceof PersistentCookieStore);
		assertNotNull(BufService.get());
		assertNotNull(AuthenticateManager.getInstance());
		assertTrue(ImageLoader.getInstance().isInited());

		// The battery receiver is registered: a battery broadcast reaches the level and the prefs.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42));
		// The broadcast is only queued on the main looper, so idling it runs the receiver before
		// the two checks below.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(42, DemoApplication.batteryLevel);
		assertEquals(42, AppPreferences.getInstance().getBatteryLevel());
	}

	@Test
	public void crashLogMergesTodaysRecordsAndUploadKeepsOnlyToday() throws Exception {
		RuntimeEnvironment.getApplication();
		CrashHandler handler = CrashHandler.getInstance();
		File dir = new File(StorageUtils.getInstance().getCrashLogDir());
		dir.mkdirs();
		// The file name the handler should write to: the current date from DateUtils2 followed by
		// ".log".
		File today = new File(dir, DateUtils2.getCurrentDate() + ".log");
		File older = new File(dir, "2000-01-01.log");
		// The older file is written before any upload, so it is already pending when
		// uploadPendingLogs runs.
		Files.write(older.toPath(), "{}".getBytes(StandardCharsets.UTF_8));

		handler.saveLog("{\"ycxx\":[{\"fssj\":\"1\"}]}");
		handler.saveLog("{\"ycxx\":[{\"fssj\":\"2\"}]}");
		String merged = new String(Files.readAllBytes(today.toPath()), StandardCharsets.UTF_8);
		// Each saveLog call carries one ycxx record, so a count of 2 shows the second call merged
		// into the day's file instead of replacing it.
		assertEquals(2, JsonParser.parseString(merged).getAsJsonObject().getAsJsonArray("ycxx").size());

		// no server: the upload fails and the older file is kept for a later attempt
		handler.uploadPendingLogs(RuntimeEnvironment.getApplication());
		assertTrue(older.exists());

		StubServer.start();
		try {
			// The server is stopped in finally, so a failing upload does not leave it running for
			// other tests.
			handler.uploadPendingLogs(RuntimeEnvironment.getApplication());
		} finally {
			StubServer.stop();
		}
		assertFalse(older.exists());
		// Only files of other days are uploaded and deleted; the current day's file stays open for
		// further records.
		assertTrue(today.exists());
	}

	@Test
	public void crashLogGivesFreeStorageInMegabytes() {
		// Marking storage as mounted lets buildCrashLog read the registered StatFs figures for the
		// external directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 4096-byte blocks: 524288 available make 2048 MB
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1048576, 524288, 524288);
		// the cpu rate reads /proc/PID/stat: the host's own pid
		ShadowProcess.setPid((int) ProcessHandle.current().pid());

		String log = CrashReportManager.buildCrashLog(RuntimeEnvironment.getApplication(), new RuntimeException("boom"), 1);
		// buildCrashLog returns JSON text, and diskSpace sits in the first record of its ycxx
		// array.
		assertEquals("2048M", JsonParser.parseString(log).getAsJsonObject().getAsJsonArray("ycxx")
				.get(0).getAsJsonObject().get("diskSpace").getAsString());
	}
}
