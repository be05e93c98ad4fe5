package com.zenmetec.app.ui.activity.exam.reserve;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Shared steps of the driving licence and exam tests: log in, open screens, wait, tap by text. */
public final class ExamSupport {

	private ExamSupport() {
	}

	/** Logs in with the account of stubs/server/data/users.json through LoginActivity. */
	public static void login() throws InterruptedException {
		login("110101199001011234");
	}

	public static void login(String sfzmhm) throws InterruptedException {
		LoginActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		// a remembered account is emptied by the user's first edit
		((EditText) activity.findViewById(R.id.sfzmhm_edit)).setText("");
		((EditText) activity.findViewById(R.id.sfzmhm_edit)).setText(sfzmhm);
		((EditText) activity.findViewById(R.id.password_edit)).setText("Test1234");
		activity.login(null);
		waitFor(activity::isFinishing);
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}

	/** A plain screen to start the app's tasks from, as the home page does. */
	public static Activity host() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	/** Lets the main looper run until the condition holds (background requests reach the server). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Waits until the app starts the given screen and returns the intent it used. */
	public static Intent waitForStarted(Class<?> type) throws InterruptedException {
		Intent[] found = new Intent[1];
		waitFor(() -> {
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (type.getName().equals(next.getComponent().getClassName())) {
					found[0] = next;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	public static String lastToast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : texts(toast.getView()).trim();
	}

	public static String error(Activity a, int id) {
		CharSequence e = ((EditText) a.findViewById(id)).getError();
		return e == null ? null : e.toString();
	}

	/** All texts shown under a view, in order. */
	public static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString() + " ";
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** Taps the view showing the text (or its nearest clickable parent) in the open dialog or screen. */
	public static void tapText(Activity a, String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		View v = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
		if (v == null) {
			v = find(a.getWindow().getDecorView(), text);
		}
		assertNotNull("no view shows " + text, v);
		while (!v.isClickable() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the row of a list that shows the text, as a finger on the list does. */
	public static void tapItem(Activity a, int listId, String text) {
		ListView lv = (ListView) a.findViewById(listId);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			if (texts(row).contains(text)) {
				lv.performItemClick(row, i, lv.getItemIdAtPosition(i));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("no row shows " + text);
	}

	/** The texts of all rows of a list, laid out or not. */
	public static String rows(Activity a, int listId) {
		ListView lv = (ListView) a.findViewById(listId);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			sb.append(texts(lv.getAdapter().getView(i, null, lv)));
		}
		return sb.toString();
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}
}
