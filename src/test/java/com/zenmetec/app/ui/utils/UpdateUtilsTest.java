/*
 * Drives UpdateUtils.checkVersion against StubServer, whose data directory is picked through the
 * stubs.server.data system property. In the first test, the verupdate reply offers a newer version
 * with a patch URL. Tapping the offer dialog's confirm button must then download the patch and
 * rebuild the new bytes at PatchApkTask.newApkPath from the file registered as the installed
 * package. In the second test, the server runs without that property, no dialog appears, and the
 * static UpdateUtils.forceChecked flag turning true marks the end of the check. The work finishes
 * off the test thread, so both tests poll with waitFor.
 */
package com.zenmetec.app.ui.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.zenmetec.app.support.StubData;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.patch.PatchApkTask;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.server.PatchMaker;
import stubs.server.StubServer;

/** The app asks the stand-in server for a new version, downloads the offered patch and merges it through PatchUtils. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUtilsTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Runs after each test, so the next test starts its own server and does not inherit a data
	 * directory set here.
	 */
	@After
	public void stopServer() {
		StubServer.stop();
		System.clearProperty("stubs.server.data");
	}

	/**
	 * Polls up to 200 times at 50 ms, about 10 seconds. Between checks it runs the queued
	 * main-looper tasks so results posted from background work reach the UI. It fails if the
	 * condition is still false.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** A copy of the server's data where verupdate offers a patch from "old" to "now". */
	private Path dataOffering(byte[] old, byte[] now) throws IOException {
		Path data = StubData.copyInto(dir.newFolder("data").toPath());
		// The bbmc value here is the title the test later expects on the offer dialog. The patch
		// sits under download/app.patch, the path the xzdz value ends with.
		Files.write(data.resolve("m/sysquery/verupdate.json"), ("{\"sjzt\":1,\"nbbbh\":2,\"bbmc\":\"交管服务 2.0\","
				+ "\"msbt\":\"版本更新\",\"gxnr\":\"修复问题\",\"qzsj\":\"0\",\"xzdz\":\"${ASURL}/download/app.patch\"}")
				.getBytes(StandardCharsets.UTF_8));
		Files.createDirectories(data.resolve("download"));
		Files.write(data.resolve("download/app.patch"), PatchMaker.make(old, now));
		return data;
	}

	@Test
	public void newVersionIsOfferedAndThePatchIsMergedWithTheInstalledApk() throws Exception {
		byte[] old = "installed app, version 1".getBytes(StandardCharsets.UTF_8);
		byte[] now = "installed app, version 2 with fixes".getBytes(StandardCharsets.UTF_8);
		// Set before the server starts; stopServer clears it after the test.
		System.setProperty("stubs.server.data", dataOffering(old, now).toString());
		StubServer.start();
		File installed = dir.newFile("installed.apk");
		Files.write(installed.toPath(), old);
		PackageInfo info = new PackageInfo();
		info.packageName = PatchApkTask.TARGET_PACKAGE;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = PatchApkTask.TARGET_PACKAGE;
		info.applicationInfo.sourceDir = installed.getPath();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Registers the package with sourceDir pointing at the file that holds the old bytes, so
		// the merge can find the installed copy through the package manager.
		shadowOf(activity.getPackageManager()).installPackage(info);
		// Removes a merged file left by an earlier run, so the checks below can only pass on this
		// run's output.
		new File(PatchApkTask.newApkPath).delete();

		new UpdateUtils(activity).checkVersion(true, false);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("交管服务 2.0", ((TextView) offer.findViewById(R.id.dialog_title_tv)).getText().toString());
		offer.findViewById(R.id.dialog_ok_btn).performClick();

		File merged = new File(PatchApkTask.newApkPath);
		// Waits on the length alone, then compares every byte once the file has reached the new
		// length.
		waitFor(() -> merged.length() == now.length);
		assertArrayEquals(now, Files.readAllBytes(merged.toPath()));
	}

	@Test
	public void noOfferWhileTheServersVersionIsNotNewer() throws Exception {
		StubServer.start();
		// The flag is static and outlives each test, so it is reset before it is used as the sign
		// that the check has finished.
		UpdateUtils.forceChecked = false;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		new UpdateUtils(activity).checkVersion(true, false);
		waitFor(() -> UpdateUtils.forceChecked);
		assertNull(ShadowDialog.getLatestDialog());
	}
}
