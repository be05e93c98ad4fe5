package com.zenmetec.app.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zenmetec.app.ui.photoview.PhotoView;
import com.zenmetec.app.ui.view.signature.SignaturePad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The custom views draw and take input. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static void layout(View v, int w, int h) {
		v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, w, h);
	}

	private static MotionEvent touch(int action, float x, float y) {
		return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
	}

	@Test
	public void signingOnThePadGivesAPicture() {
		final List<String> states = new ArrayList<String>();
		FrameLayout parent = new FrameLayout(activity);
		SignaturePad pad = new SignaturePad(activity, null);
		parent.addView(pad);
		activity.setContentView(parent);
		layout(parent, 400, 200);
		pad.setOnSignedListener(new SignaturePad.StateListener() {
			public void onStart() { states.add("start"); }
			public void onDrawn() { states.add("drawn"); }
			public void onCleared() { states.add("cleared"); }
		});
		assertTrue(pad.isEmpty());
		pad.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 100));
		for (int x = 60; x <= 350; x += 10) {
			pad.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, 100 + (x % 40)));
		}
		pad.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 350, 100));
		assertFalse(pad.isEmpty());

		Bitmap signature = pad.getSignatureBitmap();
		assertEquals(400, signature.getWidth());
		assertEquals(Color.WHITE, signature.getPixel(5, 5));
		int ink = 0;
		for (int x = 0; x < 400; x++) {
			for (int y = 80; y < 150; y++) {
				if (signature.getPixel(x, y) != Color.WHITE) ink++;
			}
		}
		assertTrue("ink pixels: " + ink, ink > 300);

		pad.clear();
		assertTrue(pad.isEmpty());
		assertEquals("[start, drawn, cleared]", states.toString());
	}

	@Test
	public void photoViewZoomsOnDoubleTapAndBack() {
		PhotoView photo = new PhotoView(activity);
		FrameLayout parent = new FrameLayout(activity);
		parent.addView(photo);
		activity.setContentView(parent);
		photo.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
		layout(parent, 400, 400);
		assertEquals(1.0f, photo.getScale(), 0.01f);
		assertEquals(400f, photo.getDisplayRect().width(), 1f);

		for (float expected : new float[] { 1.75f, 3.0f, 1.0f }) {
			long t = SystemClock.uptimeMillis();
			photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
			photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 200, 0));
			photo.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, 200, 200, 0));
			photo.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 120, MotionEvent.ACTION_UP, 200, 200, 0));
			ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
			assertEquals(expected, photo.getScale(), 0.01f);
		}
		photo.setScale(2.0f);
		assertEquals(800f, photo.getDisplayRect().width(), 1f);
	}
}
