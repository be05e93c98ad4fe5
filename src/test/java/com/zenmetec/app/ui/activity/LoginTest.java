/*
 * Runs LoginActivity against StubServer, which is started and reset once for the class and stopped
 * after it. Every page built through open is kept in OPENED and taken down after each test.
 * Logging in runs off the main thread, so waitFor alternates short sleeps with idling the main
 * looper until a result appears, and lastToast reads the text out of the latest toast's own view.
 * rememberedPoliceAccount and passwordAloneAsksForTheSetLock combine into the flow for an account
 * the device already knows.
 */
package com.zenmetec.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmetec.app.manager.UserLogDao;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Logging in against the stand-in server (account of stubs/server/data/users.json); the account
 * log offered in the drop-down and removable from it; the messages for a wrong password and empty
 * fields.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private static final String ID = "110101199001011234";

	private static final String POLICE = "110101198203031234";

	/**
	 * Static, so it spans the tests of the class; closeScreens empties it after each one.
	 */
	private static final List<ActivityController<LoginActivity>> OPENED = new ArrayList<ActivityController<LoginActivity>>();

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
		// accounts as in stubs/server/data/users.json, whatever ran before
		StubServer.reset();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	/** Lets the main looper run until the condition holds (background requests reach the server). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds of 50 ms, about 10 s; the condition is checked before each sleep, so
		// one already true costs no wait.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checks once more so that a timeout fails here instead of letting the test go on.
		assertTrue(condition.getAsBoolean());
	}

	/** The text of the app's latest toast (its own toast view). */
	static String lastToast() {
		Toast toast = ShadowToast.getLatestToast();
		// Null until a toast has been shown, which the wrong-password wait relies on.
		return toast == null ? null : texts(toast.getView());
	}

	/**
	 * A TextView gives its text, a ViewGroup the texts of its children joined in order, and any
	 * other view an empty string.
	 */
	private static String texts(View v) {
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

	/** Opens the log-in page; it is closed after the test, so that its login listener goes. */
	private static LoginActivity open() {
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
		OPENED.add(c);
		return c.get();
	}

	@After
	public void closeScreens() {
		for (ActivityController<LoginActivity> c : OPENED) {
			c.pause().stop().destroy();
		}
		OPENED.clear();
	}

	/** The police account of users.json has set its gesture lock and is the one remembered. */
	private static LoginActivity rememberedPoliceAccount() {
		Application app = RuntimeEnvironment.getApplication();
		AppPreferences.init(app);
		AppPreferences.getInstance().setUsername(POLICE);
		// Preferences and the log entry are written before open, as the page reads them while it
		// is built; the stored gesture makes this an account with its lock set.
		AppPreferences.getInstance().setGesturePassword("0346");
		UserLogDao.saveUserLog(app, POLICE, "Test1234");
		return open();
	}

	/** Logs in with the password alone: the set lock is asked for, not a new one. */
	private static void passwordAloneAsksForTheSetLock(LoginActivity activity) throws Exception {
		((EditText) activity.findViewById(R.id.password_edit)).setText("Test1234");
		activity.login(null);
		// The page finishes only once the server's answer has come back.
		waitFor(activity::isFinishing);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(GestureLockActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("isLogin", false));
		// Each default is the opposite of the expected value, so a missing extra fails the check.
		assertFalse(next.getBooleanExtra("is_first_setting", true));
	}

	/**
	 * Opens a fresh page for each attempt and does not wait for the answer.
	 */
	private static LoginActivity login(String id, String password) {
		LoginActivity activity = open();
		((EditText) activity.findViewById(R.id.sfzmhm_edit)).setText(id);
		((EditText) activity.findViewById(R.id.password_edit)).setText(password);
		activity.login(null);
		return activity;
	}

	@Test
	public void emptyFieldsAndWrongPasswordGetTheAppsMessages() throws Exception {
		AppPreferences.init(RuntimeEnvironment.getApplication());
		AppPreferences.getInstance().setUsername("");
		// Both fields empty: the error lands on the number field first; with a number given, an
		// empty password puts it on the password field.
		LoginActivity activity = login("", "");
		assertEquals("请输入身份证明号码", ((EditText) activity.findViewById(R.id.sfzmhm_edit)).getError().toString());

		activity = login(ID, "");
		assertEquals("请输入密码", ((EditText) activity.findViewById(R.id.password_edit)).getError().toString());

		login(ID, "wrong-password");
		waitFor(() -> lastToast() != null);
		assertTrue(lastToast(), lastToast().contains("密码"));
		// A failed login leaves the kept username empty.
		assertEquals("", AppPreferences.getInstance().getUsername());
	}

	@Test
	public void loginOpensGestureSetupAndTheAccountIsOfferedAndRemovable() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		LoginActivity activity = login(ID, "Test1234");
		waitFor(activity::isFinishing);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(GestureLockActivity.class.getName(), next.getComponent().getClassName());
		// This account has no lock yet, so the next page is opened to create one, and the number
		// is kept as the username.
		assertTrue(next.getBooleanExtra("is_first_setting", false));
		assertEquals(ID, AppPreferences.getInstance().getUsername());

		// back on the log-in page the past account is offered in the drop-down
		LoginActivity again = open();
		View arrow = again.findViewById(R.id.down_users_iv);
		assertEquals(View.VISIBLE, arrow.getVisibility());
		arrow.performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView list = (ListView) popup.getContentView().findViewById(R.id.common_listview);
		// One row: the account just logged in.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// The row text equals what maskOrEmpty gives for the number.
		assertEquals(again.maskOrEmpty(ID), ((TextView) row.findViewById(R.id.textview)).getText().toString());

		// and removed from it
		row.findViewById(R.id.imageview).performClick();
		assertEquals(0, UserLogDao.queryUserLogs(again, false).size());
		assertEquals(View.GONE, arrow.getVisibility());
	}

	@Test
	public void rememberedAccountLogsInWithThePasswordAloneUntilTheUserEditsIt() throws Exception {
		LoginActivity activity = rememberedPoliceAccount();
		EditText idField = (EditText) activity.findViewById(R.id.sfzmhm_edit);
		assertEquals(activity.maskOrEmpty(POLICE), idField.getText().toString());
		passwordAloneAsksForTheSetLock(activity);

		// an edit by the user empties the kept number
		LoginActivity again = rememberedPoliceAccount();
		((EditText) again.findViewById(R.id.sfzmhm_edit)).setText("1");
		again.login(null);
		assertEquals("请输入身份证明号码", ((EditText) again.findViewById(R.id.sfzmhm_edit)).getError().toString());
	}

	@Test
	public void pastAccountChosenFromTheDropDownIsAskedForItsOwnLock() throws Exception {
		LoginActivity activity = rememberedPoliceAccount();
		activity.findViewById(R.id.down_users_iv).performClick();
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.common_listview);
		// Picking the account in the list fills the form the same way, so the password alone leads
		// to its set lock.
		list.getAdapter().getView(0, null, list).findViewById(R.id.textview).performClick();
		passwordAloneAsksForTheSetLock(activity);
	}
}
