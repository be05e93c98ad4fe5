package com.zenmetec.app.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.junit.rules.TemporaryFolder;

import stubs.server.PatchMaker;

/**
 * PatchUtils over the native ApkPatchLibrary (copy/insert patch format, see stubs/native). Runs in
 * the Robolectric sandbox like the other tests: a JNI library binds to one class loader only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PatchUtilsTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void buildsTheNewFileFromTheOldOneAndThePatch() throws Exception {
		byte[] oldApk = "version 1 of the app, signed".getBytes(StandardCharsets.UTF_8);
		byte[] newApk = "version 2.1 of the app, signed".getBytes(StandardCharsets.UTF_8);
		File old = dir.newFile("old.apk");
		Files.write(old.toPath(), oldApk);
		File patch = dir.newFile("tmri.patch");
		Files.write(patch.toPath(), PatchMaker.make(oldApk, newApk));
		File out = new File(dir.getRoot(), "new.apk");

		assertEquals(0, PatchUtils.applyPatch(old.getPath(), out.getPath(), patch.getPath()));
		assertArrayEquals(newApk, Files.readAllBytes(out.toPath()));
	}

	@Test
	public void refusesAPatchThatDoesNotFit() throws Exception {
		File old = dir.newFile("old.apk");
		Files.write(old.toPath(), "short".getBytes(StandardCharsets.UTF_8));
		File patch = dir.newFile("bad.patch");
		File out = new File(dir.getRoot(), "new.apk");

		// copies 10 bytes of a 5-byte old file
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		d.writeBytes("ZMPATCH1");
		d.writeLong(10);
		d.writeByte('C');
		d.writeLong(0);
		d.writeInt(10);
		Files.write(patch.toPath(), b.toByteArray());
		assertEquals(2, PatchUtils.applyPatch(old.getPath(), out.getPath(), patch.getPath()));
		assertFalse(out.exists());

		Files.write(patch.toPath(), "not a patch".getBytes(StandardCharsets.UTF_8));
		assertEquals(2, PatchUtils.applyPatch(old.getPath(), out.getPath(), patch.getPath()));
		assertFalse(out.exists());
	}
}
