package com.zenmetec.app.ui.activity.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Shared steps of the account tests: log in through the app's log-in page, wait, read toasts. */
final class AccountSupport {

	static final String ID = "110101199001011234";
	static final String PHONE = "13800138000";

	private AccountSupport() {
	}

	/** Logs in with the account of stubs/server/data/users.json through LoginActivity. */
	static void login() throws Exception {
		freshPreferences();
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
		((EditText) activity.findViewById(R.id.sfzmhm_edit)).setText(ID);
		((EditText) activity.findViewById(R.id.password_edit)).setText("Test1234");
		activity.login(null);
		waitFor(activity::isFinishing);
		// the screens the log-in opened are not the ones a test looks for
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}

	/**
	 * AppPreferences keeps the preferences (and push helper) of the first application it was given;
	 * each test has a new application, so it is pointed at the current one.
	 */
	static void freshPreferences() throws ReflectiveOperationException {
		Field prefs = AppPreferences.class.getDeclaredField("prefs");
		prefs.setAccessible(true);
		prefs.set(AppPreferences.getInstance(), null);
		AppPreferences.init(RuntimeEnvironment.getApplication());
	}

	static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	/** Lets the main looper run until the condition holds (background requests reach the server). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("last toast: " + lastToast(), condition.getAsBoolean());
	}

	static String lastToast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : texts(toast.getView());
	}

	static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	static String error(Activity a, int id) {
		CharSequence e = ((EditText) a.findViewById(id)).getError();
		return e == null ? null : e.toString();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Waits until the app starts the given screen and returns the intent it used. */
	static Intent waitForStarted(Class<?> type) throws InterruptedException {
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

	static String nextStarted() {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}
}
