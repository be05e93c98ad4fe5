/*
 * Runs PatchApkTask on a hand-built patch and records which PatchListener callback fires. The task
 * finds PatchApkTask.TARGET_PACKAGE through the package manager, applies the patch to that
 * package's sourceDir file and writes the result to PatchApkTask.newApkPath. The tests cover three
 * cases: a merge whose output is not a signed package, a missing package, and an installed file
 * too short for the patch.
 */
package com.zenmetec.app.ui.utils.patch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The update patch is merged with the installed package through PatchUtils (native stand-in). */
@RunWith(RobolectricTestRunner.class)
public class PatchApkTaskTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Callback names in arrival order. run stops waiting as soon as one is added, and the tests
	 * compare the whole list as text.
	 */
	private final List<String> results = new ArrayList<String>();

	private final PatchApkTask.PatchListener listener = new PatchApkTask.PatchListener() {
		public void onSuccess() { results.add("success"); }
		public void onSignatureMismatch() { results.add("signature"); }
		public void onCombineFailed() { results.add("combine"); }
		public void onNoSourceApk() { results.add("nosource"); }
	};

	/** A patch in the stand-in's format: copy 0..8 of the old file, insert "2", copy 9..20. */
	private File patchFile() throws Exception {
		// Worked through against "version 1 of the app" (20 bytes): copy 8 bytes from offset 0
		// gives "version ", then insert "2", then copy 11 bytes from offset 9 gives " of the app".
		// The "1" at offset 8 is skipped, and the result is "version 2 of the app", 8 + 1 + 11 =
		// 20 bytes.
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		d.writeBytes("ZMPATCH1");
		d.writeLong(20);
		d.writeByte('C'); d.writeLong(0); d.writeInt(8);
		d.writeByte('I'); d.writeInt(1); d.writeBytes("2");
		d.writeByte('C'); d.writeLong(9); d.writeInt(11);
		File p = dir.newFile("tmri.patch");
		Files.write(p.toPath(), b.toByteArray());
		return p;
	}

	/**
	 * Polls up to 250 times at 20 ms, about 5 seconds, running main-looper tasks so that posted
	 * callbacks can land in results. Unlike the waitFor helpers in the other tests, it does not
	 * fail on timeout and leaves that to the assertions.
	 */
	private void run(String patchPath) throws Exception {
		PatchApkTask task = new PatchApkTask(RuntimeEnvironment.getApplication(), patchPath);
		task.setListener(listener);
		task.execute();
		for (int i = 0; i < 250 && results.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void installOldApk(File apk) {
		PackageInfo info = new PackageInfo();
		info.packageName = PatchApkTask.TARGET_PACKAGE;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = PatchApkTask.TARGET_PACKAGE;
		info.applicationInfo.sourceDir = apk.getPath();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void patchIsMergedWithTheInstalledApkAndAnUnsignedResultIsRefused() throws Exception {
		File old = dir.newFile("installed.apk");
		Files.write(old.toPath(), "version 1 of the app".getBytes(StandardCharsets.UTF_8));
		installOldApk(old);
		// Clears earlier output so the byte check reads this run's merge.
		new File(PatchApkTask.newApkPath).delete();

		run(patchFile().getPath());

		assertArrayEquals("version 2 of the app".getBytes(StandardCharsets.UTF_8),
				Files.readAllBytes(new File(PatchApkTask.newApkPath).toPath()));
		// The merged file is written, but its plain-text bytes are not a signed package, so the
		// signature callback is the only one recorded.
		assertEquals("[signature]", results.toString());
	}

	@Test
	public void withoutTheInstalledApkOrWithABadPatchNothingIsMerged() throws Exception {
		String patch = patchFile().getPath();
		// With no package registered there is no installed file, and the task reports nosource.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(PatchApkTask.TARGET_PACKAGE);
		run(patch);
		assertEquals("[nosource]", results.toString());

		results.clear();
		File old = dir.newFile("installed.apk");
		// Five bytes cannot serve the patch's copy from offset 9, so the merge fails with combine.
		Files.write(old.toPath(), "short".getBytes(StandardCharsets.UTF_8));
		installOldApk(old);
		run(patch);
		assertEquals("[combine]", results.toString());
	}
}
