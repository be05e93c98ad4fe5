/*
 * Exercises three custom views inside a plain Robolectric activity with native graphics.
 * SignaturePad records strokes from dispatched touch events and renders them to a bitmap.
 * PhotoView's scale steps on double taps. The plate keyboard of DialogSoftKeyboardVehPlate reports
 * key tags to a KeyClickListener. The first two tests host their view through show, so it has a
 * real size before touches are sent, and all results are read back through the views' public
 * methods.
 */
package com.zenmetec.app.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenmetec.app.ui.dialog.input.DialogSoftKeyboardVehPlate;
import com.zenmetec.app.ui.photoview.PhotoView;
import com.zenmetec.app.ui.view.signature.SignaturePad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The custom views draw and take input. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Shows the view as the activity's content and lets the window lay it out. */
	private void show(View v) {
		// Idling the main looper runs the pending layout, so getWidth and getHeight are set before
		// the tests read them.
		FrameLayout parent = new FrameLayout(activity);
		parent.addView(v);
		activity.setContentView(parent);
		ShadowLooper.idleMainLooper();
	}

	private static MotionEvent touch(int action, float x, float y) {
		// Every event gets down time 0 and the current uptime as its event time, with no meta
		// state.
		return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
	}

	@Test
	public void signingOnThePadGivesAPicture() {
		final List<String> states = new ArrayList<String>();
		SignaturePad pad = new SignaturePad(activity, null);
		show(pad);
		int w = pad.getWidth();
		int h = pad.getHeight();
		// Registered while the pad is still empty, so the first stroke's start is recorded.
		pad.setOnSignedListener(new SignaturePad.StateListener() {
			public void onStart() { states.add("start"); }
			public void onDrawn() { states.add("drawn"); }
			public void onCleared() { states.add("cleared"); }
		});
		assertTrue(pad.isEmpty());
		// A zigzag stroke across the middle, from x 20 to w - 20 in steps of 10. The y offset x %
		// 40 cycles through 30, 0, 10 and 20 px, so the line is not flat.
		pad.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 20, h / 2));
		for (int x = 30; x < w - 20; x += 10) {
			pad.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, h / 2 + (x % 40)));
		}
		pad.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, w - 20, h / 2));
		assertFalse(pad.isEmpty());

		Bitmap signature = pad.getSignatureBitmap();
		assertEquals(w, signature.getWidth());
		// The pixel at (5,5) lies outside the stroke, so white there shows the bitmap's background
		// is white.
		assertEquals(Color.WHITE, signature.getPixel(5, 5));
		int ink = 0;
		for (int x = 0; x < w; x++) {
			// Counts non-white pixels in a band from 10 above to 50 below the middle, which covers
			// offsets up to 30. More than 300 shows the stroke was rendered, not just a dot.
			for (int y = h / 2 - 10; y < h / 2 + 50; y++) {
				if (signature.getPixel(x, y) != Color.WHITE) ink++;
			}
		}
		assertTrue("ink pixels: " + ink, ink > 300);

		pad.clear();
		assertTrue(pad.isEmpty());
		// Exactly one of each state, in that order, over the whole draw and clear.
		assertEquals("[start, drawn, cleared]", states.toString());
	}

	@Test
	public void photoViewZoomsOnDoubleTapAndBack() {
		PhotoView photo = new PhotoView(activity);
		photo.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
		show(photo);
		float w = photo.getWidth();
		float x = w / 2;
		float y = photo.getHeight() / 2;
		// At first the image fits the view: scale 1 and a displayed width equal to the view's.
		assertEquals(1.0f, photo.getScale(), 0.01f);
		assertEquals(w, photo.getDisplayRect().width(), 1f);

		// Each pass is a double tap: two down/up pairs 100 ms apart at the centre. A second of
		// looper time then lets delayed work finish. The scale steps from 1.0 to 1.75, to 3.0 and
		// back to 1.0.
		for (float expected : new float[] { 1.75f, 3.0f, 1.0f }) {
			long t = SystemClock.uptimeMillis();
			photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
			photo.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, x, y, 0));
			photo.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 120, MotionEvent.ACTION_UP, x, y, 0));
			ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
			assertEquals(expected, photo.getScale(), 0.01f);
		}
		photo.setScale(2.0f);
		// Scale is relative to the fitted size, so 2.0 doubles the displayed width.
		assertEquals(2 * w, photo.getDisplayRect().width(), 1f);
	}

	@Test
	public void plateKeyboardHandsBackTheKeysTapped() {
		final List<Object> keys = new ArrayList<Object>();
		DialogSoftKeyboardVehPlate dialog = new DialogSoftKeyboardVehPlate(activity);
		KeyboardView keyboard = dialog.keyboardView;
		keyboard.setOnKeyClickListener(new KeyboardView.KeyClickListener() {
			@Override
			public void onKeyClick(View v) {
				keys.add(v.getTag());
			}
		});
		dialog.show();
		List<TextView> found = new ArrayList<TextView>();
		// Gathers every TextView under the keyboard. The expected 37 are the 34 character keys
		// plus the three action keys.
		collectKeys(keyboard, found);
		// 0-9 and A-Z without I and O, then delete, clear and confirm
		assertEquals(34 + 3, found.size());
		for (TextView key : found) {
			if ("8".equals(key.getText().toString()) || "Z".equals(key.getText().toString())) {
				key.performClick();
			}
		}
		// The confirm key is reached through getKeyView. After the tap, the clear key is disabled.
		keyboard.getKeyView(KeyboardView.KEY_CONFIRM).performClick();
		assertFalse(keyboard.getKeyView(KeyboardView.KEY_CLEAR).isEnabled());
		// For digits and letters the tag equals the key text, and for confirm it is the key
		// constant. The listener sees the keys in tap order.
		assertEquals("[8, Z, " + KeyboardView.KEY_CONFIRM + "]", keys.toString());
	}

	/**
	 * Depth-first walk that adds each TextView without looking inside it and recurses into other
	 * ViewGroups. Button extends TextView, so buttons count as keys too.
	 */
	private static void collectKeys(View v, List<TextView> out) {
		if (v instanceof TextView) {
			out.add((TextView) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collectKeys(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
