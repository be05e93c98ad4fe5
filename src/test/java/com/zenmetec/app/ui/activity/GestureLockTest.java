/*
 * Drives GestureLockActivity by feeding touch events to its GestureLockView through draw, then
 * reads the outcome from AppPreferences, the page's text views and the next started activity. The
 * first test sets a pattern by drawing it twice and unlocks with it after one miss. The second
 * checks that the wrong count kept in AppPreferences carries over to a new instance of the page.
 */
package com.zenmetec.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.view.GestureLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Setting a gesture by drawing it twice, then unlocking with it; a wrong pattern is counted.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

	/** Draws the nodes (0 top left .. 8 bottom right) on the lock view with one finger. */
	private static void draw(GestureLockView view, int... nodes) throws InterruptedException {
		// Each node sits at the centre of a cell a third of the width wide, so unit is half a
		// cell; node n is in column n % 3 and row n / 3, at (2 × column + 1) × unit. With a width
		// of 600, unit is 100 and node 5 lands at (500, 300). The y axis uses the same unit taken
		// from the width.
		int unit = view.getWidth() / 6;
		long now = SystemClock.uptimeMillis();
		float x = 0, y = 0;
		for (int i = 0; i < nodes.length; i++) {
			x = (2 * (nodes[i] % 3) + 1) * unit;
			y = (2 * (nodes[i] / 3) + 1) * unit;
			// The first node presses down and each later one moves; all events share one
			// timestamp.
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// the view clears the drawn pattern itself 1 s later, on a timer thread
		Thread.sleep(1300);
		// After the sleep, runs whatever the timer posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void gestureIsSetThenUnlocksAndWrongPatternsAreCounted() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppPreferences.init(app);
		AppPreferences.getInstance().setUsername("440101199001011234");
		AppPreferences.getInstance().setGesturePassword("");

		GestureLockActivity setting = Robolectric.buildActivity(GestureLockActivity.class,
				new Intent(app, GestureLockActivity.class).putExtra("is_first_setting", true)).setup().get();
		GestureLockView view = (GestureLockView) setting.findViewById(R.id.glv);
		// A two-node pattern is not taken: the password stays empty.
		draw(view, 0, 1);
		assertEquals("", AppPreferences.getInstance().getGesturePassword());
		draw(view, 0, 1, 2, 5);
		assertEquals("确认解锁图案", ((TextView) setting.findViewById(R.id.text1)).getText().toString());
		draw(view, 0, 1, 2, 5);
		// The stored password is the node indices in the order drawn.
		assertEquals("0125", AppPreferences.getInstance().getGesturePassword());
		assertEquals(MainTabHostActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		GestureLockActivity unlock = Robolectric.buildActivity(GestureLockActivity.class,
				new Intent(app, GestureLockActivity.class).putExtra("is_first_setting", false).putExtra("isLogin", true)).setup().get();
		view = (GestureLockView) unlock.findViewById(R.id.glv);
		draw(view, 0, 1, 2, 4);
		assertEquals("密码错误，还可以再输入4次", ((TextView) unlock.findViewById(R.id.wrong_count_tv)).getText().toString());
		assertEquals(1, AppPreferences.getInstance().getGestureWrongCount());
		draw(view, 0, 1, 2, 5);
		assertEquals(MainTabHostActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongPatternsStayCountedWhenTheLockIsOpenedAgain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppPreferences.init(app);
		AppPreferences.getInstance().setUsername("110101198203031234");
		// The set pattern 3678 differs from the 0125 drawn below, so every draw in this test is
		// wrong.
		AppPreferences.getInstance().setGesturePassword("3678");
		Intent unlock = new Intent(app, GestureLockActivity.class).putExtra("is_first_setting", false).putExtra("isLogin", true);

		GestureLockActivity first = Robolectric.buildActivity(GestureLockActivity.class, unlock).setup().get();
		draw((GestureLockView) first.findViewById(R.id.glv), 0, 1, 2, 5);
		draw((GestureLockView) first.findViewById(R.id.glv), 0, 1, 2, 5);
		first.finish();

		GestureLockActivity again = Robolectric.buildActivity(GestureLockActivity.class, unlock).setup().get();
		draw((GestureLockView) again.findViewById(R.id.glv), 0, 1, 2, 5);
		// Two misses on the first page plus one here give a count of three; the message shows 2,
		// as the 4 shown after one miss fits five tries less the count.
		assertEquals("密码错误，还可以再输入2次", ((TextView) again.findViewById(R.id.wrong_count_tv)).getText().toString());
	}
}
