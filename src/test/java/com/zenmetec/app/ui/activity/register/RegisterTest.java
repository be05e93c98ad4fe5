/*
 * Registers a new user through the three register activities, building each one with Robolectric
 * from the intent the previous step started, and ends on the login screen carrying the new id.
 * StubServer starts and is reset once for the class, not once per test. The polling loops here
 * idle the main looper every 50 ms for up to 200 rounds, so background requests can deliver their
 * results on the main thread.
 */
package com.zenmetec.app.ui.activity.register;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.lastToast;
import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.tapText;
import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.LoginActivity;
import com.zenmetec.app.ui.view.area.AreaSelType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * A new user registers in three steps against the stand-in server: identity and the located city
 * (its row in the area picker), the car check (机动车车主), the SMS code; an empty required field
 * gets the app's message.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	/**
	 * ID comes back as the login intent's sfzmhm extra; MOBILE is the number whose SMS code is
	 * read from StubServer.
	 */
	private static final String ID = "440101198506120035";
	private static final String MOBILE = "13900139000";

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

	/** Runs the main looper until the app starts the next screen (requests go to the server). */
	static Intent nextScreen(Application app) throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < 200 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			// getNextStartedActivity consumes the intent, so the same screen is never returned
			// twice; the first activity started wins whatever its class, and the callers then
			// check that class.
			next = shadowOf(app).getNextStartedActivity();
		}
		assertNotNull(next);
		return next;
	}

	/**
	 * Casts the view to EditText, so an id that names another kind of view throws
	 * ClassCastException.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void emptyIdNumberGetsTheAppsMessage() {
		Application app = RuntimeEnvironment.getApplication();
		RegisterActivity first = Robolectric.buildActivity(RegisterActivity.class, new Intent(app, RegisterActivity.class)).setup().get();
		// With every field empty, nextStep sets its error on the id number field instead of moving
		// on.
		first.nextStep(null);
		assertEquals("请输入证件号码", ((EditText) first.findViewById(R.id.register_voucher_no_edit)).getError().toString());
	}

	@Test
	public void newUserRegistersInThreeSteps() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		RegisterActivity first = Robolectric.buildActivity(RegisterActivity.class, new Intent(app, RegisterActivity.class)).setup().get();
		type(first, R.id.register_voucher_no_edit, ID);
		type(first, R.id.register_name_edit, "李四");
		type(first, R.id.register_mobile_edit, MOBILE);
		type(first, R.id.register_login_pwd_et, "Abc12345");
		type(first, R.id.register_confirm_pwd_edit, "Abc12345");
		((CheckBox) first.findViewById(R.id.i_agree)).setChecked(true);
		first.selCity(null);
		Intent pick = shadowOf(app).getNextStartedActivity();
		assertEquals(SelAreaActivity.class.getName(), pick.getComponent().getClassName());
		// the located city (当前定位城市, the location stand-in's 北京市), once the server's cities are in
		SelAreaActivity picker = Robolectric.buildActivity(SelAreaActivity.class, pick).setup().get();
		TextView located = (TextView) picker.findViewById(R.id.province_location);
		// Waits until the located row's tag is an AreaSelType with fzjg set; unlike waitFor this
		// loop does not assert, so a timeout shows up only in the later steps.
		for (int i = 0; i < 200 && (located.getTag() == null || ((AreaSelType) located.getTag()).fzjg == null); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		located.performClick();
		// The picker's result is handed to the first step as if the picker had returned, matched
		// to the pick intent.
		shadowOf(first).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		first.nextStep(null);

		Intent second = nextScreen(app);
		assertEquals(RegisterSecondStepActivity.class.getName(), second.getComponent().getClassName());
		RegisterSecondStepActivity step2 = Robolectric.buildActivity(RegisterSecondStepActivity.class, second).setup().get();
		// as 机动车车主: a car the registry does not know is refused, then his 粤A35678
		tapText(step2, "机动车车主");
		step2.findViewById(R.id.hpzl_layout).performClick();
		tapText(step2, "小型汽车");
		step2.findViewById(R.id.hphm_layout).performClick();
		// The province grid belongs to the latest dialog; items are compared to "粤" with equals,
		// so only a String item equal to it is clicked.
		AdapterView<?> provinces = (AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.gridView2);
		for (int i = 0; i < provinces.getCount(); i++) {
			if ("粤".equals(provinces.getItemAtPosition(i))) {
				provinces.performItemClick(null, i, 0);
			}
		}
		type(step2, R.id.hphm_et, "A00000");
		step2.findViewById(R.id.register_second_bottom_btn).performClick();
		// The unknown plate A00000 must bring this toast before the known plate is typed into the
		// same field.
		waitFor(() -> "无此机动车信息".equals(lastToast()));
		type(step2, R.id.hphm_et, "A35678");
		step2.findViewById(R.id.register_second_bottom_btn).performClick();

		Intent third = nextScreen(app);
		assertEquals(RegisterThreeStepActivity.class.getName(), third.getComponent().getClassName());
		RegisterThreeStepActivity step3 = Robolectric.buildActivity(RegisterThreeStepActivity.class, third).setup().get();
		step3.getVerifyCode(null);
		// Polls until StubServer holds a code for MOBILE; the code is then typed exactly as
		// received.
		for (int i = 0; i < 200 && StubServer.lastSmsCode(MOBILE) == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		type(step3, R.id.mobile_verify_et, StubServer.lastSmsCode(MOBILE));
		step3.completeRegister(null);

		Intent login = nextScreen(app);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(ID, login.getStringExtra("sfzmhm"));
		// Completing the step finishes the third screen as well as starting the login screen.
		assertTrue(step3.isFinishing());
	}
}
