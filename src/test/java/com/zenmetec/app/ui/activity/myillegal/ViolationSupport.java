package com.zenmetec.app.ui.activity.myillegal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.LoginActivity;
import com.zenmetec.app.ui.activity.vehillegalhandle.VehIllegalHandle4OneCarActivity;
import com.zenmetec.app.ui.entity.vehillegalhandle.VehIllegalHandleEntity;
import com.zenmetec.app.ui.fragment.vehillegalhandle.VehIllegalCheckboxWfjlFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Shared steps of the violation, fine and business tests: log in as the stand-in server's test
 * account, wait for background requests, read what a screen shows.
 */
public class ViolationSupport {

	public static final String ID = "110101199001011234";

	/** Logs in through the app's own log-in screen. */
	public static void login() throws InterruptedException {
		login(ID);
	}

	/** Logs in as the account id (password Test1234). */
	public static void login(String id) throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
		// a remembered account is emptied by the user's first edit
		((EditText) login.findViewById(R.id.sfzmhm_edit)).setText("");
		((EditText) login.findViewById(R.id.sfzmhm_edit)).setText(id);
		((EditText) login.findViewById(R.id.password_edit)).setText("Test1234");
		login.login(null);
		waitFor(login::isFinishing);
		shadowOf(app).clearNextStartedActivities();
	}

	/** Lets the main looper run until the condition holds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Starts the activity of an intent the app has just started. */
	public static <T extends Activity> T follow(Class<T> type) {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(String.valueOf(next), next != null && type.getName().equals(next.getComponent().getClassName()));
		return Robolectric.buildActivity(type, next).setup().get();
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	/** All texts shown by a view and its children. */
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

	/** The texts of every row a list's adapter holds. */
	public static String rows(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			sb.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
		}
		return sb.toString();
	}

	/** The handling screen of 京A12345 (home grid item 5, the car): its unhandled records' page, the list loaded. */
	public static Fragment unhandled() throws InterruptedException {
		VehIllegalHandleEntity car = new VehIllegalHandleEntity();
		car.setHphm("京A12345");
		car.setHpzl("02");
		VehIllegalHandle4OneCarActivity handle = open(VehIllegalHandle4OneCarActivity.class, new Intent().putExtra("entity", car));
		Fragment unhandled = null;
		for (Fragment f : handle.getSupportFragmentManager().getFragments()) {
			unhandled = f instanceof VehIllegalCheckboxWfjlFragment ? f : unhandled;
		}
		ListView list = (ListView) unhandled.getView().findViewById(R.id.veh_illegal_checkbox_wfjl_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return unhandled;
	}

	public static String lastToast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : texts(toast.getView());
	}
}
