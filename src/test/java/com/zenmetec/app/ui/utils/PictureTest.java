/*
 * Checks picture handling under Robolectric's native graphics. A gallery image served through a
 * content URI is decoded by ImageUtils.decodeSampledBitmap at a requested width. A camera JPEG is
 * shrunk by BitmapUtils.compressImage under a size limit, then read back by BitmapUtils.loadBitmap
 * within a pixel budget. Both inputs come from a seeded noise bitmap, so they are the same on
 * every run.
 */
package com.zenmetec.app.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/** A picture handed back by the gallery or the camera is decoded to the view's size and compressed for upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Every pixel gets a random colour from a generator seeded with 1. Noise compresses poorly,
	 * which keeps the camera JPEG above the 100 KB the second test needs to start from.
	 */
	private static Bitmap noisy(int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Random r = new Random(1);
		for (int x = 0; x < w; x++) {
			for (int y = 0; y < h; y++) {
				b.setPixel(x, y, Color.rgb(r.nextInt(256), r.nextInt(256), r.nextInt(256)));
			}
		}
		return b;
	}

	@Test
	public void galleryPictureIsDecodedAtTheRequestedWidth() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		noisy(400, 200).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// Each open of the picked URI gets a new stream over the PNG bytes, starting at the first
		// byte.
		shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked,
				() -> new ByteArrayInputStream(png.toByteArray()));

		Bitmap shown = ImageUtils.decodeSampledBitmap(activity, picked, 100);
		// The 400x200 source keeps its 2:1 shape, so width 100 gives height 50.
		assertEquals(100, shown.getWidth());
		assertEquals(50, shown.getHeight());
	}

	@Test
	public void cameraPhotoIsCompressedUnderTheLimitAndDecodedWithinThePixels() throws Exception {
		File photo = dir.newFile("camera.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		noisy(1600, 1200).compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		// Precondition: without a file over the limit, the next checks could pass with nothing
		// compressed.
		assertTrue(photo.length() > 100 * 1024);

		File small = new File(dir.getRoot(), "camera_comppress.jpg");
		assertTrue(BitmapUtils.compressImage(100, photo.getPath(), small.getPath()));
		assertTrue(small.length() <= 100 * 1024);

		// The budget is 200 * 150 = 30000 pixels. The 1600x1200 photo must come back no larger
		// than that and still 4:3, within 0.05.
		Bitmap preview = BitmapUtils.loadBitmap(small.getPath(), -1, 200 * 150);
		assertTrue(preview.getWidth() * preview.getHeight() <= 200 * 150);
		assertEquals(4.0 / 3, preview.getWidth() / (double) preview.getHeight(), 0.05);

		// A source file that does not exist gives false, not an exception.
		assertFalse(BitmapUtils.compressImage(100, new File(dir.getRoot(), "missing.jpg").getPath(), small.getPath()));
	}
}
